/*
 * Retrofit interface for the login check: create builds it against the SY server through the
 * shared utility, and loginAuth posts the request as the body.
 */
package com.torritor.sy.am.vm.mumu.lib;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReqApi {

    static ReqApi create() {
        return SyGlobalUtils.syUtil().create(ReqServer.SY_SERVER, ReqApi.class);
    }


    @POST("/third-service/thirdlogin/43")
    Call<SyResp<MumuLoginAuthResp>> loginAuth(@Body MumuLoginAuthReq request);



}
