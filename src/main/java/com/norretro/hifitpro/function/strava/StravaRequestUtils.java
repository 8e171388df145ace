/*
 * Sends finished workouts to Strava's API one at a time and can revoke the stored authorization.
 * upload2Strava filters by the stored binding and the chosen sports, adds the workout to a shared
 * queue and calls start. start polls one entry and posts it; a successful reply marks and saves
 * the workout and calls start for the next one, while a failure puts the workout back at the tail.
 * A single lazily built instance owns the HTTP client, whose bearer token is read once in the
 * constructor, so reset must be called for a new binding to take effect.
 */
package com.norretro.hifitpro.function.strava;

import com.google.gson.reflect.TypeToken;
import com.brirolor.sportmodule.utils.SportUtils;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutEntity;
import com.norretro.hifitpro.databaseMoudle.workout.WorkoutServiceImpl;
import com.norretro.hifitpro.function.home.activity.adapter.SportTypeItem;
import com.norretro.hifitpro.network.bean.BindStravaBindBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.log.LogUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StravaRequestUtils
{
    public static final String STRAVA_HOST = "https://www.strava.com/";
    /** The setting (a system property) that overrides STRAVA_HOST. */
    public static final String BASE_URL_PROPERTY = "strava.server";
    private final OkHttpClient client;
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile StravaRequestUtils instance;
    /**
     * Clears the instance, so the next getInstance builds a new client with the binding stored at
     * that moment. Workouts queued in the old instance are not carried over.
     */
    public static void reset() {
        instance = null;
    }

    public static StravaRequestUtils getInstance() {
        if (instance == null) {
            synchronized (StravaRequestUtils.class) {
                if (instance == null) {
                    instance = new StravaRequestUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Holds the last built request and is overwritten by each upload or deauthorize call.
     */
    private Request request;
    /**
     * A concurrent queue, because OkHttp callbacks add to it from background threads while callers
     * add to it from their own threads.
     */
    private Queue<WorkoutEntity> uploadQueue = new ConcurrentLinkedQueue<>();
    private StravaRequestUtils()
    {
        BindStravaBindBean bindBean = SpUtils.getShareData("key_bind_stravabind_bean", BindStravaBindBean.class);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Dispatcher dispatcher = new Dispatcher();
        // Allowing one request at a time keeps the queued uploads strictly sequential.
        dispatcher.setMaxRequests(1);
        builder.dispatcher(dispatcher);
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // If no binding exists at construction, no interceptor is added and requests go out
        // without an Authorization header.
        if (bindBean!=null && bindBean.getStrava()!=null)
            builder.addInterceptor(new AuthInterceptor(bindBean.getStrava().getAccess_token()));
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Queues and sends the workout only when a binding exists and its mode matches a checked code in
     * the stored sport list. Otherwise it does nothing.
     */
    public static void upload2Strava(WorkoutEntity db) {
        BindStravaBindBean bindBean = SpUtils.getShareData("key_bind_stravabind_bean", BindStravaBindBean.class);
        if (bindBean == null) return;
        List<SportTypeItem> list = SpUtils.getShareData("key_strava_sport_list", new TypeToken<List<SportTypeItem>>() {
        }.getType());
        if (list != null) {
            for (SportTypeItem item : list) {
                // The break queues the workout once, even when the list holds several matching
                // entries.
                if (item.getCode() == db.getMode() && item.isCheck()) {
                    StravaRequestUtils.getInstance().uploadsActivityQueue(db);
                    StravaRequestUtils.getInstance().start();
                    break;
                }
            }
        }
    }
    public void uploadsActivityQueue(WorkoutEntity activity){
        uploadQueue.add(activity);
    }

    public void start(){
        if (uploadQueue.size() > 0){
            try {
                // poll removes the workout before sending; a failed upload is put back at the end
                // of the queue.
                WorkoutEntity activity = uploadQueue.poll();
                if (activity != null) getInstance().uploadsActivity(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void uploadsActivity(final WorkoutEntity activity) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        String iso8601Time =activity.getDateStr()+"T"+ SportUtils.formatDuration(activity.getStartTime())+"Z";
        LogUtils.d("iso8601Time: "+iso8601Time);

        // The same label goes into name, type and sport_type. A mode code that sportType does not
        // map leaves all three empty.
        String type = sportType(activity.getMode());
        jsonObject.put("name", type);
        jsonObject.put("type", type);
        jsonObject.put("sport_type", type);
        jsonObject.put("start_date_local", iso8601Time);
        jsonObject.put("elapsed_time", activity.getDuration());
        jsonObject.put("distance", activity.getDistance());
        jsonObject.put("calories", activity.getCalorie());
        // trainer is 1 only for mode 69, which sportType also labels Run; mode 98 gives Run with
        // trainer 0.
        jsonObject.put("trainer", activity.getMode() == 69 ? 1:0);
        jsonObject.put("scope", "activity:write,read");
        RequestBody bodyPost = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        // When the system property is set, it replaces the host. The path is appended directly, so
        // the property's value needs a trailing slash.
        request = new Request.Builder().url(System.getProperty(BASE_URL_PROPERTY, STRAVA_HOST)+"api/v3/activities").post(bodyPost).build();
        client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                LogUtils.d("onFailure");
                uploadQueue.add(activity);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The body is read and logged before the status check, which consumes it.
                LogUtils.d(response.body().string());
                if (response.isSuccessful()) {
                    activity.setStrava(true);
                    WorkoutServiceImpl.getInstance().saveOrUpdate(activity);
                    // Moves on to the next upload only after a success. After a failure, the
                    // workout waits in the queue for a later start call.
                    start();
                } else {
                    uploadQueue.add(activity);
                }

            }
        });
    }

    /**
     * Maps device mode codes to activity labels. Several codes share a label, and any other code
     * returns the initial empty value.
     */
    private String sportType(int sportType){
        String type = "";switch (sportType){
            case 5:
                type = "Walk";
                break;
            case 40:
            case 50:
            case 64:
                type = "Workout";
                break;
            case 42:
                type = "Badminton";
                break;
            case 47:
                type = "Soccer";
                break;
            case 56:
                type = "Ride";
                break;
            case 67:
                type = "Hike";
                break;
            case 69:
            case 98:
                type = "Run";
                break;
            default:
                break;
        }
        return type;
    }
    /**
     * Needs a stored binding with a Strava part, because its token is read without checks. The
     * reply is only logged, and nothing stored locally is cleared.
     */
    public void deauthorize() throws JSONException {
        BindStravaBindBean bindBean = SpUtils.getShareData("key_bind_stravabind_bean", BindStravaBindBean.class);
        //https://www.strava.com/oauth/deauthorize
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("access_token", bindBean.getStrava().getAccess_token());
        RequestBody bodyPost = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        request = new Request.Builder().url(System.getProperty(BASE_URL_PROPERTY, STRAVA_HOST)+"oauth/deauthorize").post(bodyPost).build();
        client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                LogUtils.d("onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                LogUtils.d(response.body().string());

            }
        });
    }


}
