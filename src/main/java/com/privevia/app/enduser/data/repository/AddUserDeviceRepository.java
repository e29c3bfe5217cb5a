/*
 * Injectable pass-through from callers to AddUserDeviceApiManager that adds no logic of its own.
 */
package com.privevia.app.enduser.data.repository;

import com.privevia.app.enduser.data.model.UserDevice;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApiManager;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class AddUserDeviceRepository {
    private final AddUserDeviceApiManager addUserDeviceApiManager;

    @Inject
    public AddUserDeviceRepository(AddUserDeviceApiManager addUserDeviceApiManager) {
        this.addUserDeviceApiManager = addUserDeviceApiManager;
    }

    /**
     * The token goes out unchanged as the Authorization header. The callback first gets onLoading,
     * then whatever ApiResourceCallback reports for the response.
     */
    public void addUserDevice(String token, UserDevice userDevice, RequestCallback<ApiResource> callback) {
        addUserDeviceApiManager.addUserDevice(token, userDevice, callback);
    }
}
