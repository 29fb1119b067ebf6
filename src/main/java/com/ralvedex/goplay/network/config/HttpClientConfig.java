/*
 * Builds and caches one OkHttpClient with a connect timeout and a caller-supplied interceptor,
 * either plain with URL rewriting through UrlBuilder.toServer or with an SSLSocketFactory from
 * SslContextFactory. Both builders share the client field, so whichever is called first decides
 * the client and the other then returns it unchanged, ignoring its own interceptor argument.
 */
package com.ralvedex.goplay.network.config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.ralvedex.goplay.common.UrlBuilder;

import com.ralvedex.goplay.network.ssl.SslContextFactory;

/**
 * Description: OkHttp配置类 <br/>
 */
public class HttpClientConfig {

    /**
     * Used only as the connect timeout, in seconds; changing it after a client is built has no
     * effect.
     */
    private int timeoutSeconds = 8;

    public int getTimeout() {
        return timeoutSeconds;
    }

    public void setTimeout(int timeout) {
        this.timeoutSeconds = timeout;
    }

    private OkHttpClient client;

    /**
     * Sends each call to UrlBuilder.toServer's address: the base URL and the absolute URLs some
     * services name.
     */
    private final Interceptor serverInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(UrlBuilder.toServer(request.url().toString())).build());
        }
    };

    /**
     * serverInterceptor is added first, so the passed interceptor (the logger in RetrofitManager)
     * sees the rewritten URL.
     */
    public OkHttpClient buildClient(Interceptor interceptor) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(serverInterceptor)
                    // 拦截器
                    .addInterceptor(interceptor)
                    // 支持重连
                    .retryOnConnectionFailure(true)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 使用自定义SSLContext的https客户端
     */
    public OkHttpClient buildSslClient(Interceptor interceptor) {
        // This client does not add serverInterceptor, so request URLs are sent as given.
        if (client == null) {
            SslContextFactory sslContextFactory =
                    new SslContextFactory();
            SSLContext sslContext = sslContextFactory.createSslContext();
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            client = new OkHttpClient.Builder()
                    // 此行是设置https的关键
                    .sslSocketFactory(socketFactory)
                    // 支持重连
                    .retryOnConnectionFailure(true)
                    // 拦截器
                    .addInterceptor(interceptor)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
