/*
 * Starts the configs request, telling the callback onLoading before the asynchronous call is
 * enqueued.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.ApiResourceCallback;
import com.privevia.app.enduser.helper.api.RequestCallback;

public class GetConfigsApiManager {
    private final GetConfigsApi getConfigsApi;

    public GetConfigsApiManager(GetConfigsApi getConfigsApi) {
        this.getConfigsApi = getConfigsApi;
    }

    public void getConfigs(RequestCallback<ApiResource> callback) {
        callback.onLoading();
        // getConfigs builds a new call each time, so every request is enqueued fresh.
        getConfigsApi.getConfigs().enqueue(new ApiResourceCallback<>(callback));
    }
}
