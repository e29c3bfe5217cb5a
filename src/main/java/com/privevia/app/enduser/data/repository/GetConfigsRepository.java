/*
 * Injectable wrapper that forwards getConfigs to GetConfigsApiManager unchanged.
 */
package com.privevia.app.enduser.data.repository;

import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class GetConfigsRepository {
    private final GetConfigsApiManager getConfigsApiManager;

    @Inject
    public GetConfigsRepository(GetConfigsApiManager getConfigsApiManager) {
        this.getConfigsApiManager = getConfigsApiManager;
    }

    /**
     * Nothing is cached here: every call starts a new request, and the callback sees onLoading
     * before the result.
     */
    public void getConfigs(RequestCallback<ApiResource> callback) {
        getConfigsApiManager.getConfigs(callback);
    }
}
