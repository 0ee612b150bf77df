/*
 * Contract that supplies the settings used to build an OkHttp client: logging on or off, extra
 * interceptors, a request handler, cookie storage, three timeouts in seconds, and a hook that
 * adjusts the builder for HTTPS. Implementations return values and do not build the client
 * themselves.
 */
package com.dornenix.common.net.retrofit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    /**
     * 配置是否开启Log
     */
    boolean configLogEnable();

    /**
     * 配置拦截器
     */
    Interceptor[] configInterceptors();

    /**
     * 配置Http请求处理器
     */
    RequestHandler configHandler();

    /**
     * 配置CookieJar
     */
    CookieJar configCookie();

    /**
     * 配置超时时间
     * 连接超时时间
     */
    long configConnectTimeoutSecs();

    /**
     * 配置超时时间
     * 写超时
     */
    long configWriteTimeoutSecs();

    /**
     * 配置超时时间
     * 读超时
     */
    long configReadTimeoutSecs();

    /**
     * 配置Https
     */
    void configHttps(OkHttpClient.Builder builder);
}
