// Host SDK stand-in.
package com.torritor.sy.sdk.core;

import android.app.Application;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.torritor.sy.sdk.core.http.ReqServer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SyGlobalUtils {
    private static final SyGlobalUtils INSTANCE = new SyGlobalUtils();
    private String appKey;

    public static void init(Application application, String appKey) {
        Utils.init(application);
        INSTANCE.appKey = appKey;
    }

    public static SyGlobalUtils base() {
        return INSTANCE;
    }

    public static SyGlobalUtils syUtil() {
        return INSTANCE;
    }

    public static Gson gson() {
        return GsonUtils.getGson();
    }

    public String appKey() {
        if (this.appKey == null) {
            throw new IllegalStateException("no app key");
        }
        return this.appKey;
    }

    public <T> T create(ReqServer server, Class<T> api) {
        return new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(gson())).build().create(api);
    }
}
