// Host SDK stand-in.
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.exception.SyHttpIoException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EntityCallback<T> implements Callback<T> {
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
    }
}
