/*
 * Base for network use cases. A subclass names a Retrofit interface as its type argument, and
 * ApiClient builds that interface once per instance on top of a single OkHttpClient shared by all
 * instances. Every request, and every URL passed to toServer, is redirected to the address in the
 * server system property when that property is set. normalSchedulers moves a call's work onto the
 * io scheduler and its results onto the Android main thread.
 */
package com.dornenix.common.net.cases.base;

import com.dornenix.common.net.extension.BaseNetProvider;
import com.dornenix.common.net.retrofit.NetProvider;
import com.dornenix.common.net.retrofit.RequestHandler;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求基类：T 为 Retrofit 接口，由子类的泛型参数决定
 */
public abstract class UseCase<T> {

    /**
     * Passed through toServer before Retrofit uses it, so the property can replace its scheme,
     * host and port.
     */
    private static final String BASE_URL = "https://app.example/";
    //服务器设置：系统属性，设置后所有请求都发往该地址
    private static final String SERVER_PROPERTY = "dornenix.server";

    /**
     * Built once, under the class lock in client(), and shared by every subclass and instance.
     */
    private static OkHttpClient client;

    /**
     * Built on the first ApiClient call and reused by this instance afterwards.
     */
    private T api;

    /**
     * 把 url 的 scheme://host:port 换成服务器设置的地址，路径和参数不变；未设置时原样返回
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset or empty property, or a null url, returns url unchanged. So does either value
        // failing to parse below.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    @SuppressWarnings("unchecked")
    protected T ApiClient() {
        if (api == null) {
            // Precondition: the runtime class extends UseCase<SomeApi> directly, with a concrete
            // interface as the argument. Otherwise this cast fails.
            Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The base URL is resolved only once, here. Later changes to the property still apply,
            // because the client's interceptor rewrites each request.
            api = new Retrofit.Builder()
                    .baseUrl(toServer(BASE_URL))
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(service);
        }
        return api;
    }

    /**
     * 所有请求共用一个 OkHttpClient（服务器设置在每次请求时由拦截器读取）
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = createClient(new BaseNetProvider());
        }
        return client;
    }

    private static OkHttpClient createClient(NetProvider provider) {
        // The rewriting interceptor is added before the provider's interceptors. OkHttp runs
        // application interceptors in the order they were added, so all later ones see the
        // rewritten URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(provider.configConnectTimeoutSecs(), TimeUnit.SECONDS)
                .readTimeout(provider.configReadTimeoutSecs(), TimeUnit.SECONDS)
                .writeTimeout(provider.configWriteTimeoutSecs(), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(toServer(request.url().toString())).build());
                });
        Interceptor[] interceptors = provider.configInterceptors();
        // A null interceptor array, and below a null cookie jar, leave the builder's defaults in
        // place.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        provider.configHttps(builder);
        RequestHandler handler = provider.configHandler();
        if (handler != null) {
            // Added last, so it runs innermost. onBeforeRequest may replace the request before it
            // proceeds, and onAfterRequest gets the response before the earlier interceptors do.
            builder.addInterceptor(chain -> handler.onAfterRequest(chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
        }
        return builder.build();
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    protected <R> Observable.Transformer<R, R> normalSchedulers() {
        // Apply with compose(). subscribeOn runs the upstream work on io, and observeOn delivers
        // items on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
