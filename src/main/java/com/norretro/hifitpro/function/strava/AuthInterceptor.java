/*
 * An OkHttp interceptor that stamps each request with a bearer token fixed at construction and
 * then passes the request down the chain. When the application reports debug mode, it also logs
 * the outgoing URL and headers, the form fields of POST form bodies, the elapsed time and up to 1
 * MiB of the response body.
 */
package com.norretro.hifitpro.function.strava;

import com.norretro.hifitpro.MyApp;
import com.ys.module.log.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {

    private final String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Request customization: add request headers
        Request.Builder builder = originalRequest.newBuilder()
                .header("Authorization", "Bearer " + this.token)
                .method(originalRequest.method(), originalRequest.body());
        Request newRequest = builder.build();
        if (MyApp.getApplication().isDebug()) {
            long nanos = System.nanoTime();
            // POST bodies that are not forms, such as the JSON uploads, are not logged at all.
            if ("POST".equals(newRequest.method())) {
                StringBuilder sb = new StringBuilder();
                if (newRequest.body() instanceof FormBody) {
                    FormBody body = (FormBody) newRequest.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                    }
                    // Drops the trailing comma, so fields a and b log as a=1,b=2.
                    if (sb.length() > 0) sb.delete(sb.length() - 1, sb.length());
                    LogUtils.w(String.format("发送请求 %s on %s %n%s %nRequestParams:{%s}", newRequest.url(), chain.connection(), newRequest.headers(), sb.toString()));
                }
            } else {
                LogUtils.w(String.format("发送请求 %s on %s%n%s", newRequest.url(), chain.connection(), newRequest.headers()));
            }
            Response response = chain.proceed(newRequest);
            // Nanoseconds divided by 1e6 give milliseconds, so 2500000 ns logs as 2.5ms.
            double responseNanos = (System.nanoTime() - nanos) / 1e6;
            // peekBody copies up to 1 MiB and leaves the real body unread for the caller.
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            LogUtils.w(String.format(Locale.CHINA, "接收响应: [%s] %n返回json:【%s】 %.1fms %n%s",
                    response.request().url(),
                    responseBody.string(),
                    responseNanos,
                    response.headers()));
            return response;
        }

        return chain.proceed(newRequest);
    }
}
