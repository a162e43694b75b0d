/*
 * Content of the login-check reply: the plugin accepts a login only when code is the string "200"
 * and fails it otherwise.
 */
package com.torritor.sy.am.vm.mumu.lib;

public class MumuLoginAuthResp {
    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public MumuLoginAuthResp setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MumuLoginAuthResp setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
