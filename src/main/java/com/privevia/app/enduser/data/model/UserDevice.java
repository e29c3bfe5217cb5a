/*
 * Gson writes this as a single deviceId key, and a null id is left out under Gson's default of
 * skipping nulls.
 */
package com.privevia.app.enduser.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an add-device request: the push registration of this device.
 */
public class UserDevice {
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public UserDevice(String deviceId) {
        this.deviceId = deviceId;
    }
}
