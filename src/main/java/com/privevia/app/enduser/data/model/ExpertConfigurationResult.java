/*
 * Holds a configuration response that Gson fills from JSON, read back through getters. Each field
 * is bound to a JSON key by @SerializedName and marked @Expose, so it takes part in parsing even
 * when Gson is set to require that annotation. A key missing from the JSON leaves its field null,
 * and that includes the three lists. Fields typed Object take whatever Gson builds for the JSON
 * value: a string, a Double for numbers, a map or a list. The setters and toString add no checks
 * or conversion.
 */
package com.privevia.app.enduser.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertConfigurationResult {
    /**
     * Parsed as a nested ResponseStatus object, not a primitive.
     */
    @SerializedName("responseStatus")
    @Expose
    private ResponseStatus responseStatus;
    /**
     * Typed Object, so callers must check the runtime type before use. A JSON number arrives as a
     * Double.
     */
    @SerializedName("gtoday")
    @Expose
    private Object gtoday;
    @SerializedName("servertime")
    @Expose
    private Object servertime;
    @SerializedName("jtoday")
    @Expose
    private Object jtoday;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Untyped like gtoday, so a numeric code arrives as a Double, not an int.
     */
    @SerializedName("reqCode")
    @Expose
    private Object reqCode;
    /**
     * The code arrives as a string, so it must be compared as text. For example, "200" and 200 are
     * different values here.
     */
    @SerializedName("responseStatusCode")
    @Expose
    private String responseStatusCode;
    /**
     * Stays null when the key is missing, while an empty JSON array gives an empty list. Callers
     * need a null check before iterating.
     */
    @SerializedName("lstLocationId")
    @Expose
    private List<Integer> lstLocationId = null;
    /**
     * Category ids are strings here, while location ids are Integers. Gson also accepts a JSON
     * number for a String element.
     */
    @SerializedName("lstSrvCategoryId")
    @Expose
    private List<String> lstSrvCategoryId = null;
    /**
     * Element type Object, so each entry is whatever Gson builds for that JSON value.
     */
    @SerializedName("lstQueueName")
    @Expose
    private List<Object> lstQueueName = null;
    @SerializedName("expertTopic")
    @Expose
    private String expertTopic;
    @SerializedName("endUserTopic")
    @Expose
    private String endUserTopic;

    /**
     * Untyped, so a JSON object here becomes a map rather than a model class.
     */
    @SerializedName("appInfo")
    @Expose
    private Object appInfo;
    @SerializedName("locationStr")
    @Expose
    private String locationStr;
    @SerializedName("srvCatStr")
    @Expose
    private String srvCatStr;
    /**
     * Boxed so that a missing userid stays null instead of 0. Unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getGtoday() {
        return gtoday;
    }

    public void setGtoday(Object gtoday) {
        this.gtoday = gtoday;
    }

    public Object getServertime() {
        return servertime;
    }

    public void setServertime(Object servertime) {
        this.servertime = servertime;
    }

    public Object getJtoday() {
        return jtoday;
    }

    public void setJtoday(Object jtoday) {
        this.jtoday = jtoday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getReqCode() {
        return reqCode;
    }

    public void setReqCode(Object reqCode) {
        this.reqCode = reqCode;
    }

    public String getResponseStatusCode() {
        return responseStatusCode;
    }

    public void setResponseStatusCode(String responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
    }

    public List<Integer> getLstLocationId() {
        return lstLocationId;
    }

    public void setLstLocationId(List<Integer> lstLocationId) {
        this.lstLocationId = lstLocationId;
    }

    /**
     * Returns the stored list itself, so the caller's changes affect this object.
     */
    public List<String> getLstSrvCategoryId() {
        return lstSrvCategoryId;
    }

    public void setLstSrvCategoryId(List<String> lstSrvCategoryId) {
        this.lstSrvCategoryId = lstSrvCategoryId;
    }

    public List<Object> getLstQueueName() {
        return lstQueueName;
    }

    public void setLstQueueName(List<Object> lstQueueName) {
        this.lstQueueName = lstQueueName;
    }

    public String getExpertTopic() {
        return expertTopic;
    }

    public void setExpertTopic(String expertTopic) {
        this.expertTopic = expertTopic;
    }

    public String getEndUserTopic() {
        return endUserTopic;
    }

    public void setEndUserTopic(String endUserTopic) {
        this.endUserTopic = endUserTopic;
    }

    public Object getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(Object appInfo) {
        this.appInfo = appInfo;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getSrvCatStr() {
        return srvCatStr;
    }

    public void setSrvCatStr(String srvCatStr) {
        this.srvCatStr = srvCatStr;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    /**
     * Values of String fields are wrapped in single quotes and the rest are printed through their
     * own toString. A null token prints as token='null', and a null userid as userid=null.
     */
    @Override
    public String toString() {
        return "ExpertConfigurationResult{" +
                "responseStatus=" + responseStatus +
                ", gtoday=" + gtoday +
                ", servertime=" + servertime +
                ", jtoday=" + jtoday +
                ", token='" + token + '\'' +
                ", desc='" + desc + '\'' +
                ", reqCode=" + reqCode +
                ", responseStatusCode='" + responseStatusCode + '\'' +
                ", lstLocationId=" + lstLocationId +
                ", lstSrvCategoryId=" + lstSrvCategoryId +
                ", lstQueueName=" + lstQueueName +
                ", expertTopic='" + expertTopic + '\'' +
                ", endUserTopic='" + endUserTopic + '\'' +
                ", appInfo=" + appInfo +
                ", locationStr='" + locationStr + '\'' +
                ", srvCatStr='" + srvCatStr + '\'' +
                ", userid=" + userid +
                '}';
    }
}
