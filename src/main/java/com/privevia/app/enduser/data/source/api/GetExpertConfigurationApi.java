/*
 * Retrofit GET on expert-configuration, relative to the base URL, typed to
 * ExpertConfigurationResult.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.data.model.ExpertConfigurationResult;
import com.privevia.app.enduser.helper.api.PriveviaCall;

import retrofit2.http.GET;

public interface GetExpertConfigurationApi {
    @GET("expert-configuration")
    PriveviaCall<ExpertConfigurationResult> getExpertConfiguration();
}
