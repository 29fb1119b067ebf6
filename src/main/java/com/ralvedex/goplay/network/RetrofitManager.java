/*
 * Holds a single Retrofit, built on first use with a fixed base URL, an OkHttp client from
 * HttpClientConfig, RxJava call adapters and a Gson converter, and creates service interfaces from
 * it. The client carries the HttpLoggingInterceptor owned by LoggingConfig, so setLogLevel keeps
 * working after the Retrofit exists because it changes that same interceptor.
 */
package com.ralvedex.goplay.network;

import com.google.gson.GsonBuilder;

import com.ralvedex.goplay.network.config.HttpClientConfig;
import com.ralvedex.goplay.network.config.LoggingConfig;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: retrofit网络配置类
 */

public class RetrofitManager {

    private static RetrofitManager instance;

    public enum ConverterType {
        GSON, XML
    }

    public enum InterceptorLevel {
        NONE, BASIC, HEADERS, BODY
    }

    private Converter.Factory converterFactory;
    private LoggingConfig loggingConfig;
    private final HttpClientConfig clientConfig = new HttpClientConfig();

    private Retrofit retrofit;

    /**
     * Sets an 8 second connect timeout; it only counts if set before the first createService
     * builds the client.
     */
    private RetrofitManager() {
        clientConfig.setTimeout(8);
        loggingConfig = new LoggingConfig();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private Retrofit buildRetrofit(ConverterType converterType) {
        switch (converterType) {
            case GSON:
                converterFactory = GsonConverterFactory.create();
                break;
            default:
                break;
        }
        // Built once; later calls return the same Retrofit whatever converterType is passed.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://mapi.example/api9/Home/")
                    .client(clientConfig.buildClient(loggingConfig.getInterceptor()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .build();
        }
        return retrofit;
    }

    public <T> T createService(Class<T> serviceClass) {
        return buildRetrofit(ConverterType.GSON).create(serviceClass);
    }

    /**
     * A null level means BODY, the most detailed logging; the change reaches an already built
     * client through LoggingConfig's shared interceptor.
     */
    public void setLogLevel(InterceptorLevel level) {
        if (level == null) {
            loggingConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            switch (level) {
                case NONE:
                    loggingConfig.setLevel(HttpLoggingInterceptor.Level.NONE);
                    break;
                case BASIC:
                    loggingConfig.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    break;
                case HEADERS:
                    loggingConfig.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    break;
                case BODY:
                    loggingConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
                    break;
            }
        }
    }
}
