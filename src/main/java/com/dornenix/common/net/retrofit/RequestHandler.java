package com.dornenix.common.net.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {

    /**
     * 发起Http之前执行
     *
     * @param request 未处理Request
     * @param chain   拦截链
     * @return 返回经过处理的Request
     */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    /**
     *
     * @param response 原始响应
     * @param chain 拦截链
     * @return 经处理的Response
     */
    Response onAfterRequest(Response response, Interceptor.Chain chain) throws IOException;

}
