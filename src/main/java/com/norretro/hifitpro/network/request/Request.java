/*
 * Retrofit turns these annotated methods into HTTP calls: each @GET sends its map as the query
 * string, each @FormUrlEncoded @POST sends it as form fields, and paths resolve against the
 * Retrofit base URL. All but download answer an Observable of the Response envelope, so callers
 * test isSuccess before reading getData.
 */
package com.norretro.hifitpro.network.request;

import com.norretro.hifitpro.network.bean.BindStravaBindBean;
import com.norretro.hifitpro.network.bean.CurrentWeatherBean;
import com.norretro.hifitpro.network.bean.DialDetailBean;
import com.norretro.hifitpro.network.bean.DialListBean;
import com.norretro.hifitpro.network.bean.DialLocalListBean;
import com.norretro.hifitpro.network.bean.DialPreviewBean;
import com.norretro.hifitpro.network.bean.FirmwareConfigBean;
import com.norretro.hifitpro.network.bean.LoginBean;
import com.norretro.hifitpro.network.bean.MemberCashBean;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.network.bean.OrderBean;
import com.norretro.hifitpro.network.bean.StravaAppIdBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.network.bean.VerifyCodeBean;
import com.norretro.hifitpro.network.response.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's endpoints. Each takes the signed parameter map its caller builds (Constans'
 * public parameters, the request's own ones and "sign").
 */
public interface Request {

    // Weather
    @GET("api/weather/seven_day")
    Observable<Response<NetWeatherBean>> get7DayWeather(@QueryMap Map<String, String> map);

    /**
     * Shares NetWeatherBean with get7DayWeather; only the query fields the caller puts in the map
     * differ.
     */
    @GET("api/weather/by_coor")
    Observable<Response<NetWeatherBean>> getWeatherByCoor(@QueryMap Map<String, String> map);

    /**
     * The current conditions come in their own CurrentWeatherBean, not the NetWeatherBean of the
     * two calls above.
     */
    @GET("api/weather/current")
    Observable<Response<CurrentWeatherBean>> getCurrentWeather(@QueryMap Map<String, String> map);

    // Watch-face store
    @GET("api/dial/list")
    Observable<Response<DialListBean>> getDialList(@QueryMap Map<String, String> map);

    /**
     * RequestUtils.getDialDetail looks a dial up here by its "title" parameter and hands the bean
     * to its consumer, only logging failures.
     */
    @GET("api/dial/detail")
    Observable<Response<DialDetailBean>> getDialDetail(@QueryMap Map<String, String> map);

    @GET("api/dial/local_list")
    Observable<Response<DialLocalListBean>> getDialLocalList(@QueryMap Map<String, String> map);

    /**
     * The data is a JSON array, so Gson builds a List of DialPreviewBean instead of a single bean.
     */
    @GET("api/dial/preview")
    Observable<Response<List<DialPreviewBean>>> getPreviewDial(@QueryMap Map<String, String> map);

    /**
     * Uses DialListBean like getDialList, and getOwnerDetail uses DialDetailBean like
     * getDialDetail, so both kinds of list and detail parse alike.
     */
    @GET("api/dial/owner_list")
    Observable<Response<DialListBean>> getOwnerList(@QueryMap Map<String, String> map);

    @GET("api/dial/owner_detail")
    Observable<Response<DialDetailBean>> getOwnerDetail(@QueryMap Map<String, String> map);

    /**
     * Typed Response<Object>: the data is not bound to a bean, so callers can rely only on code
     * and msg.
     */
    @GET("api/dial/owner_delete")
    Observable<Response<Object>> getDeleteDial(@QueryMap Map<String, String> map);

    /** The online backgrounds of the custom face: a picture and its file for the watch each. */
    @GET("api/dial/paper_list")
    Observable<Response<DialListBean>> getPaperList(@QueryMap Map<String, String> map);

    @GET("api/dial/order_ranking")
    Observable<Response<DialListBean>> getOrderRanking(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dial/down")
    Observable<Response<Object>> postDialDown(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/create")
    Observable<Response<OrderBean>> postCreateOrder(@FieldMap Map<String, String> map);

    /** Answers the files of the dials paid by the order; none while it is unpaid. */
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<Response<List<DialDetailBean>>> postPayOrder(@FieldMap Map<String, String> map);

    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);

    // Account
    @GET("api/user/verify_code")
    Observable<Response<VerifyCodeBean>> getVerifyCode(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/register_email")
    Observable<Response<LoginBean>> postRegisterEmail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/login_email")
    Observable<Response<LoginBean>> postLoginEmail(@FieldMap Map<String, String> map);

    @GET("api/user/info")
    Observable<Response<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/update_info")
    Observable<Response<UserInfoBean>> postUpdateUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/delete")
    Observable<Response<Object>> postDelete(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/feedback")
    Observable<Response<Object>> postFeedback(@FieldMap Map<String, String> map);

    @GET("api/member/cash")
    Observable<Response<MemberCashBean>> getMemberCash(@QueryMap Map<String, String> map);

    /**
     * RequestUtils.getFirmwareConfig sends "name" and "version" here and flags a new version when
     * the answer's version is non-null and differs.
     */
    @GET("api/firmware/config")
    Observable<Response<FirmwareConfigBean>> getFirmwareConfig(@QueryMap Map<String, String> map);

    // Strava binding
    @GET("api/strava/app_id")
    Observable<Response<StravaAppIdBean>> getStravaAppId(@QueryMap Map<String, String> map);

    /**
     * The data is a bare JSON string rather than an object.
     */
    @GET("api/strava/code_cache")
    Observable<Response<String>> getCodeByCache(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/strava/bind")
    Observable<Response<BindStravaBindBean>> postBindStrava(@FieldMap Map<String, String> map);

    /**
     * Same path as postBindStrava, told apart only by the HTTP method; this one answers the nested
     * StravaBean, as refreshStravaToken does.
     */
    @GET("api/strava/bind")
    Observable<Response<BindStravaBindBean.StravaBean>> getBindStrava(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/strava/unbind")
    Observable<Response<Object>> postUnbindStrava(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/strava/refresh")
    Observable<Response<BindStravaBindBean.StravaBean>> refreshStravaToken(@FieldMap Map<String, String> map);
}
