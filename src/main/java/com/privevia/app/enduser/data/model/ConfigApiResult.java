/*
 * Gson model for the configs response: website maps from the JSON key website and stays null when
 * that key is absent. toString shows only this field.
 */
package com.privevia.app.enduser.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigApiResult {
    @SerializedName("website")
    @Expose
    private String website;

    public String getWebsite() {
        return website;
    }

    @Override
    public String toString() {
        return "ConfigApiResult{" +
                "website='" + website + '\'' +
                '}';
    }
}
