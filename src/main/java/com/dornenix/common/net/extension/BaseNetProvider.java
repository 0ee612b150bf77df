/*
 * Configures the shared HTTP client: fixed timeouts, logging off, and no extra interceptors,
 * cookie store or HTTPS changes. It also installs a request handler. Before each request the
 * handler adds the auth headers, using the token kept in shared preferences. After each response
 * it turns selected error status codes into an ApiException instead of passing the response on.
 */
package com.dornenix.common.net.extension;

import com.dornenix.common.net.exception.ApiException;
import com.dornenix.common.net.retrofit.NetProvider;
import com.dornenix.common.net.retrofit.RequestHandler;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.common.view.ToastUtils;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务请求配置
 */
public class BaseNetProvider implements NetProvider{

    /**
     * Values are seconds, per the configXxxSecs methods returning them; reads may wait 180 s, six
     * times the connect and write limits.
     */
    private static final long CONNECT_TIME_OUT = 30;
    private static final long READ_TIME_OUT = 180;
    private static final long WRITE_TIME_OUT = 30;

    @Override
    public Interceptor[] configInterceptors() {
        return null;
    }

    /**
     * Leaves the builder unchanged, so the client's default TLS settings apply.
     */
    @Override
    public void configHttps(OkHttpClient.Builder builder) {

    }

    @Override
    public CookieJar configCookie() {
        return null;
    }


    @Override
    public long configConnectTimeoutSecs() {
        return CONNECT_TIME_OUT;
    }

    @Override
    public long configReadTimeoutSecs() {
        return READ_TIME_OUT;
    }

    @Override
    public long configWriteTimeoutSecs() {
        return WRITE_TIME_OUT;
    }

    /**
     * Returns a new handler on each call; HeaderHandler holds no state, so instances are
     * interchangeable.
     */
    @Override
    public RequestHandler configHandler() {
        return new HeaderHandler();
    }

    @Override
    public boolean configLogEnable() {
        return false;
    }



    private class HeaderHandler implements RequestHandler{

        @Override
        public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
            // Builds from chain.request() rather than the request argument. addHeader appends, so
            // any existing headers with these names stay alongside. The token is read on every
            // request, so a new login applies without rebuilding the client.
            return chain.request().newBuilder()
                    .addHeader("X-Auth-Token","")
                    .addHeader("authorization", "Bearer "+ SharedPreferencesUtils.getInstance().get("token",""))
                    .build();
        }

        @Override
        public Response onAfterRequest(Response response, Interceptor.Chain chain) throws RuntimeException {
            // Only 400 also shows a toast. Any code not listed, including other 4xx and 5xx,
            // returns the response unchanged.
            if (400 == response.code()){
                ToastUtils.showToast("登录已过期,请重新登录!");
                throw new ApiException("登录已过期,请重新登录!");
            } else if (401 == response.code()){
                throw new ApiException("登录已过期,请重新登录!");
            } else if (403 == response.code()){
                throw new ApiException("禁止访问!");
            } else if (404 == response.code()){
                throw new ApiException("链接错误");
            } else if (503 == response.code()){
                throw new ApiException("服务器升级中!");
            } else if (500 == response.code()){
                throw new ApiException("服务器内部错误!");
            }
            return response;
        }
    }
}
