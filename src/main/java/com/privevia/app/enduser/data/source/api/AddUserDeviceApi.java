/*
 * Retrofit endpoint that posts a UserDevice body to user-devices with the caller's token as the
 * Authorization header. The path has no leading slash, so it resolves against the base URL.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.data.model.AddUserApiResult;
import com.privevia.app.enduser.data.model.UserDevice;
import com.privevia.app.enduser.helper.api.PriveviaCall;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddUserDeviceApi {
    @POST("user-devices")
    PriveviaCall<AddUserApiResult> addUserDevice(@Header("Authorization") String token, @Body UserDevice userDevice);
}
