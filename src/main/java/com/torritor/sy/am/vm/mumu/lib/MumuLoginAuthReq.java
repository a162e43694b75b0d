/*
 * Request body for the server-side login check. Gson writes each field under the snake_case name
 * given by its SerializedName annotation. Setters return this, so the plugin builds the whole
 * request in one chained expression.
 */
package com.torritor.sy.am.vm.mumu.lib;

import com.google.gson.annotations.SerializedName;

public class MumuLoginAuthReq {

    /**
     * 渠道用户的token
     */
    @SerializedName("channel_token")
    private String channelToken;

    /**
     * Filled with the app key from base(); user_id carries the SDK uid.
     */
    @SerializedName("appkey")
    private String appKey;

    @SerializedName("user_id")
    private String userId;

    public String getChannelToken() {
        return channelToken;
    }

    public MumuLoginAuthReq setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public MumuLoginAuthReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public MumuLoginAuthReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
