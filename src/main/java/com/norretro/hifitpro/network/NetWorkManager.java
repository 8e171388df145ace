package com.norretro.hifitpro.network;

import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.network.request.Request;
import com.norretro.hifitpro.network.response.Response;
import com.norretro.hifitpro.network.schedulers.SchedulerProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The way to the server. Its address is one setting, the system property "hifit.server"
 * (default http://127.0.0.1:8090/); the request interface is rebuilt when the setting changes.
 */
public class NetWorkManager {

    public static final String BASE_URL_PROPERTY = "hifit.server";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    private static Request request;
    private static String requestBaseUrl;

    public static synchronized Request getRequest() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (request == null || !baseUrl.equals(requestBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            request = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Request.class);
            requestBaseUrl = baseUrl;
        }
        return request;
    }

    /**
     * Sends the request on an IO thread and hands its data to onNext on the main thread. An error
     * answer of the server, or any failure on the way, reaches onError as an ApiException.
     */
    public static <T> Disposable toSubscribe(Observable<Response<T>> observable, Consumer<? super T> onNext,
                                             Consumer<Throwable> onError) {
        return observable
                .map(response -> {
                    if (!response.isSuccess()) {
                        throw new ApiException(response.getCode(), response.getMsg());
                    }
                    return response.getData();
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handle(e)))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(onNext, onError);
    }
}
