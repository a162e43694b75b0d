// Stand-in for the host SDK.
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import com.torritor.sy.sdk.core.exception.SyHttpIoException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful body to onResponse(T); an HTTP error, an empty body or what onResponse(T)
 * throws goes to onFailure.
 */
public abstract class EntityCallback<T> implements Callback<T> {
    private static final String TAG = "sy-http";

    public abstract void onResponse(T body) throws Exception;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new SyHttpIoException("HTTP " + response.code() + " " + response.message());
            }
            onResponse(response.body());
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w(TAG, "onFailure: " + t);
    }
}
