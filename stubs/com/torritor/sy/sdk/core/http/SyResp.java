// Host SDK stand-in.
package com.torritor.sy.sdk.core.http;

public class SyResp<T> {
    private int code;
    private String msg;
    private T content;

    public T getContent() {
        return content;
    }
}
