/*
 * Starts the add-device request: the callback is told onLoading synchronously, then enqueue runs
 * the call asynchronously and ApiResourceCallback adapts its outcome.
 */
package com.privevia.app.enduser.data.source.api;

import com.privevia.app.enduser.data.model.UserDevice;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.ApiResourceCallback;
import com.privevia.app.enduser.helper.api.RequestCallback;

public class AddUserDeviceApiManager {
    private final AddUserDeviceApi addUserDeviceApi;

    public AddUserDeviceApiManager(AddUserDeviceApi addUserDeviceApi) {
        this.addUserDeviceApi = addUserDeviceApi;
    }

    public void addUserDevice(String token, UserDevice userDevice, RequestCallback<ApiResource> callback) {
        // Called before enqueue so that the loading state always comes before any result.
        callback.onLoading();
        addUserDeviceApi.addUserDevice(token, userDevice).enqueue(new ApiResourceCallback<>(callback));
    }
}
