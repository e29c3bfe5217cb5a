/*
 * Injectable wrapper that forwards getExpertConfiguration to GetExpertConfigurationApiManager
 * unchanged.
 */
package com.privevia.app.enduser.data.repository;

import com.privevia.app.enduser.data.source.api.GetExpertConfigurationApiManager;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class GetExpertConfigurationRepository {
    private final GetExpertConfigurationApiManager getExpertConfigurationApiManager;

    @Inject
    public GetExpertConfigurationRepository(GetExpertConfigurationApiManager getExpertConfigurationApiManager) {
        this.getExpertConfigurationApiManager = getExpertConfigurationApiManager;
    }

    /**
     * Every call makes the manager create and enqueue a new request. The callback gets onLoading
     * first and then the outcome reported through ApiResourceCallback.
     */
    public void getExpertConfiguration(RequestCallback<ApiResource> callback) {
        getExpertConfigurationApiManager.getExpertConfiguration(callback);
    }
}
