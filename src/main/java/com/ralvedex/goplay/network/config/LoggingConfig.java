/*
 * Keeps one HttpLoggingInterceptor and its level, defaulting to BODY when none is set; setLevel
 * updates the interceptor once it exists, so a built client picks up the change.
 */
package com.ralvedex.goplay.network.config;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

/**
 * Description: 请求日志拦截 <br/>
 */
public class LoggingConfig {

    private Level level;

    /**
     * A null level, including after setLevel(null), reads as BODY.
     */
    private Level getLevel() {
        if(level == null){
            level = Level.BODY;
        }
        return level;
    }
    public void setLevel(Level level) {
        this.level = level;
        if (interceptor != null) {
            interceptor.setLevel(getLevel());
        }
    }

    private HttpLoggingInterceptor interceptor;

    public HttpLoggingInterceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = new HttpLoggingInterceptor();
        }
        interceptor.setLevel(getLevel());
        return interceptor;
    }
}
