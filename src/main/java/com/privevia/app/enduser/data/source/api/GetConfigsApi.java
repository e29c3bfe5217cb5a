/*
 * Retrofit GET on configs, relative to the base URL, typed to ConfigApiResult.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.data.model.ConfigApiResult;
import com.privevia.app.enduser.helper.api.PriveviaCall;

import retrofit2.http.GET;

public interface GetConfigsApi {
    @GET("configs")
    PriveviaCall<ConfigApiResult> getConfigs();
}
