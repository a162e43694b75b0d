// Host SDK stand-in.
package com.torritor.sy.sdk.core.plugin.am;

public class AmLoginInfo {
    private final String userId;
    private String errorMsg;

    public AmLoginInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AmLoginInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
