// Host SDK stand-in.
package com.torritor.sy.sdk.core.http;

public enum ReqServer {
    SY_SERVER;

    public String url() {
        return System.getProperty("sy.server.url", "http://127.0.0.1:8080/");
    }
}
