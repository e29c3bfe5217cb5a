/*
 * Starts the expert configuration request, telling the callback onLoading before the asynchronous
 * call is enqueued.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.ApiResourceCallback;
import com.privevia.app.enduser.helper.api.RequestCallback;

public class GetExpertConfigurationApiManager {
    private final GetExpertConfigurationApi getExpertConfigurationApi;

    public GetExpertConfigurationApiManager(GetExpertConfigurationApi getExpertConfigurationApi) {
        this.getExpertConfigurationApi = getExpertConfigurationApi;
    }

    public void getExpertConfiguration(RequestCallback<ApiResource> callback) {
        callback.onLoading();
        // A new call object is built for every request, and ApiResourceCallback turns its response
        // or failure into callback calls.
        getExpertConfigurationApi.getExpertConfiguration().enqueue(new ApiResourceCallback<>(callback));
    }
}
