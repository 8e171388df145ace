/*
 * Gathers the string keys and action names that the app shares: SharedPreferences keys, broadcast
 * actions, event names and advert limit keys. It also builds the common query parameters for
 * requests. Stored data is found by each constant's string value, so a constant can be renamed
 * freely, but changing its value leaves data saved under the old string unreachable.
 * CONTACT_FILE_PATH is computed once, when the class is first loaded, from the application's files
 * directory path.
 */
package com.norretro.hifitpro;

import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Constans {

    /**
     * SharedPreferences 文件名
     */
    public static final String SHAREDPREFERENCES_FILENAME = "acme_small_shar";
    /**
     * SharedPreferences  是否登录
     */
    public static final String SHAREDPREFERENCES_KEY_IS_LOGIN = "key_is_login";

    /**
     * SharedPreferences  云端秘钥
     */
    public static final String SHAREDPREFERENCES_KEY_LOGIN_AUTHCODE = "key_login_authcode";
    /**
     * SharedPreferences  云端秘钥过期时间
     */
    public static final String SHAREDPREFERENCES_KEY_LOGIN_EXPIRE_TIME = "key_login_expire_time";
    /**
     * SharedPreferences   UserId
     */
    public static final String SHAREDPREFERENCES_KEY_LOGIN_UUID = "key_login_uuid";
    /**
     * SharedPreferences   上次登录时间
     */
    public static final String SHAREDPREFERENCES_KEY_LAST_LOGIN_TIME = "key_last_login_time";

    /**
     * SharedPreferences  用户账号
     */
    public static final String SHAREDPREFERENCES_KEY_USER_ACCOUNT = "key_user_account";
    /**
     * SharedPreferences  用户信息
     */
    public static final String SHAREDPREFERENCES_KEY_USER_INFO = "key_user_info";

    /**
     * SharedPreferences   选择的表盘下标
     */
    public static final String SHAREDPREFERENCES_KEY_SKIN_CODE = "key_skin_code";

    /**
     * SharedPreferences   存储表盘存储逻辑类型 index
     */
    public static final String SHAREDPREFERENCES_KEY_PLATFORM_CODE = "key_platform_code";

    /**
     * SharedPreferences   存储表盘编辑 index
     */
    public static final String SHAREDPREFERENCES_KEY_HOME_DIAL_BANNER_NUM = "key_home_dial_banner_num";

    /**
     * SharedPreferences   存储表盘更新图片
     */
    public static final String SHAREDPREFERENCES_KEY_WATCH_FACE_PAPER = "key_watch_face_paper";
    /**
     * SharedPreferences   存储表盘临时变量
     */
    public static final String SHAREDPREFERENCES_KEY_WATCH_FACE_PAPER_TEMP = "key_watch_face_paper_temp";

    /**
     * SharedPreferences   用户ID
     */
    public static final String SHAREDPREFERENCES_KEY_USER_ID = "key_user_id";
    /**
     * SharedPreferences   用户头像
     */
    public static final String SHAREDPREFERENCES_KEY_USER_HEAD_PATH = "key_user_head_path";
    /**
     * SharedPreferences   设备单位
     */
    public static final String SHAREDPREFERENCES_KEY_DEVICE_UNIT = "key_device_unit";

    /**
     * SharedPreferences   设备温度单位
     */
    public static final String SHAREDPREFERENCES_KEY_DEVICE_TEMPERATURE_UNIT = "key_device_temperature_unit";

    /**
     * SharedPreferences   温度单位
     */
    public static final String SHAREDPREFERENCES_KEY_TEMPERATURE_UNIT = "key_temperature_unit";

    /**
     * SharedPreferences   绑定设备MAC地址
     */
    public static final String SHAREDPREFERENCES_KEY_BT_MAC = "key_bt_mac";

    /**
     * SharedPreferences   绑定设备名称
     */
    public static final String SHAREDPREFERENCES_KEY_DEVICE_NAME = "key_device_name";

    /**
     * SharedPreferences  SHARE_ID
     */
    public static final String SHAREDPREFERENCES_USERID_CODE = "userid_code";

    /**
     * SharedPreferences  联系人MD5
     */
    public static final String SHAREDPREFERENCES_KEY_CONTACT_MD5 = "key_contact_md5";

    /**
     * SharedPreferences  选择的联系人
     */
    public static final String SHAREDPREFERENCES_KEY_SELECT_CONTACT = "key_select_contact";

    /*** SharedPreferences   语言选择状态 */
    public static final String SHAREDPREFERENCES_KEY_LANGUAGE_AUTO = "key_language_auto";

    /*** SharedPreferences   是否显示隐私设置界面 */
    public static final String SHAREDPREFERENCES_KEY_PRIVACY_SHOW = "key_privacy_show";

    /***SharedPreferences  用户是否查看过时间设置指导页面 */
    public static final String SHAREDPREFERENCES_KEY_TIME_EDIT_GUIDE_SHOW = "key_time_edit_guide_show";

    /***SharedPreferences   存储表盘状态 */
    public static final String SHAREDPREFERENCES_KEY_WATCH_FACE_SETTING = "key_watch_face_setting";

    /***SharedPreferences   存储自定义表盘状态 */
    public static final String SHAREDPREFERENCES_KEY_CUSTOMIZE_WATCH_FACE_SETTING = "key_customize_watch_face_setting";

    /***SharedPreferences   请勿打扰模式 */
    public static final String SHAREDPREFERENCES_KEY_DISTURB_MODE = "key_disturb_mode";

    /***SharedPreferences     上次请求权限时间 */
    public static final String SHAREDPREFERENCES_KEY_LAST_REQUEST_PERMISSION = "key_last_request_permission";

    /***SharedPreferences     上次请求 升级
     * 时间*/
    public static final String SHAREDPREFERENCES_KEY_LAST_REQUEST_GET_UPDATE = "KEY_LAST_REQUEST_GET_UPDATE";

    /***SharedPreferences     上次 更新 信息 */
    public static final String SHAREDPREFERENCES_KEY_LAST_REQUEST_UPDATE_INFO = "key_last_request_update_info";

    /***SharedPreferences    缓存 七日天气 */
    public static final String SHAREDPREFERENCES_KEY_7_DAYS_WEATHER = "key_7_days_weather";
    /**
     * 版本检测时间
     */
    public static final String SHAREDPREFERENCES_KEY_CHECK_UPDATE_DATE = "key_check_update_date";

    /**
     * These keys cover language, heart rate, last measurements, reminders, goals and card order.
     * SpUtils stores each value under the literal string.
     */
    public static final String SHAREDPREFERENCES_KEY_SET_LANGUAGE = "key_set_language";

    public static final String SHAREDPREFERENCES_KEY_HEART_AUTO = "key_heart_auto";

    public static final String SHAREDPREFERENCES_KEY_BLOOD_OXYGEN_TODAY = "key_blood_oxygen_today";

    /**
     * Each last-record key follows the pattern key_last_ plus the record type, so every cached
     * reading has its own entry.
     */
    public static final String SHAREDPREFERENCES_KEY_LAST_HEART_RATE = "key_last_heart_rate";
    public static final String SHAREDPREFERENCES_KEY_LAST_BLOOD_PRESSURE = "key_last_blood_pressure";
    public static final String SHAREDPREFERENCES_KEY_LAST_GLU_DATA = "key_last_glu_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_TEMPERATURE_DATA = "key_last_temperature_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_ROPE_SKIPPING_DATA = "key_last_rope_skipping_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_SITUP_DATA = "key_last_situp_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_RUN_DATA = "key_last_run_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_CYCLING_DATA = "key_last_cycling_data";
    public static final String SHAREDPREFERENCES_KEY_LAST_SLEEP_DATA = "key_last_sleep_data";
    /**
     * The drink-water constant's string ends in _remind although its name does not, so search by
     * the string value when tracing saved data.
     */
    public static final String SHAREDPREFERENCES_KEY_SLEEP_MONITORING = "key_sleep_monitoring";
    public static final String SHAREDPREFERENCES_KEY_STEP_AIM = "key_step_aim";
    public static final String SHAREDPREFERENCES_KEY_SEDENTARY_REMIND = "key_sedentary_remind";
    public static final String SHAREDPREFERENCES_KEY_DRINK_WATER = "key_drink_water_remind";
    public static final String SHAREDPREFERENCES_KEY_NOTIFY_REMIND = "key_notify_remind";
    public static final String SHAREDPREFERENCES_KEY_CARD_ORDER = "key_card_order";
    /**
     * The Strava keys keep the bound account bean, the access token, the code and the sport list
     * as separate entries. The token key is mixed case, and preference keys are case sensitive.
     */
    public static final String SHAREDPREFERENCES_KEY_BIND_STRAVABIND_BEAN = "key_bind_stravabind_bean";
    public static final String SHAREDPREFERENCES_KEY_STRAVA_ACCESSTOKEN = "key_strava_accessToken";
    public static final String SHAREDPREFERENCES_KEY_STRAVA_CODE = "key_strava_code";
    public static final String SHAREDPREFERENCES_KEY_STRAVA_SPORT_LIST = "key_strava_sport_list";


    /**
     * 设备绑定手表设置状态保持
     */
    public static final String SHAREDPREFERENCES_SETTING_DEVICE_BASIS = "setting_device_basis";

    /**
     * 蓝牙广播
     */
    public static final String ACTION_CREATE_BOND = "com.norretro.hifitpro.createBond";
    /**
     * Every broadcast action begins with the package name. Intent actions are matched by exact
     * string, so senders and receivers must use these constants unchanged.
     */
    public static final String ACTION_NO_LOGIN = "com.norretro.hifitpro.no_login";
    public static final String ACTION_EXIT_FIND_DEVICE = "com.norretro.hifitpro.exitFindDevice";
    public static final String ACTION_FIND_DEVICE = "com.norretro.hifitpro.findDevice";
    /**
     * The string spells unbandle the same way the constant does; both must stay as they are for
     * senders and receivers to keep matching.
     */
    public static final String ACTION_UNBANDLE_DEVICE = "com.norretro.hifitpro.unbandle_device";
    public static final String ACTION_SYNC_CONTACT = "com.norretro.hifitpro.syncContact";
    public static final String ACTION_FIND_NOTIFICATION_DELETE = "com.norretro.hifitpro.notification_delete";

    /**
     * 表盘及首页更新广播
     */
    public static final String ACTION_WATCH_FACE_UPDATE = "com.norretro.hifitpro.watch_face_update";
    /**
     * These actions share the same package prefix and are matched by exact string, like the
     * actions above.
     */
    public static final String ACTION_HOME_VIEW_UPDATE = "com.norretro.hifitpro.home_view_update";
    public static final String ACTION_CUSTOM_WATCH_FACE_UPDATE = "com.norretro.hifitpro.custom_watch_face_update";
    public static final String ACTION_CUSTOM_DIAL_UPDATE = "com.norretro.hifitpro.custom_dial_update";

    /**
     * 广播, 表盘或custom表盘 图片尺寸过大无法发送
     */
    public static final String ACTION_WATCH_FACE_PIC_TOO_LARGE = "com.norretro.hifitpro.watch_face_pic_too_large";
    /**
     * The ack and push-success actions follow the same prefix rule as the other actions.
     */
    public static final String ACTION_CUSTOM_WATCH_FACE_ACK = "com.norretro.hifitpro.custom_watch_face_ack";
    public static final String ACTION_DIAL_PUSH_SUCCESS = "com.norretro.hifitpro.dial_push_success";

    /**
     * 广告配置
     */
    public static final String ADVERT_CONFIG_KEY = "advert_config_key";

    /**
     * 打开广告限制时间
     */
    public static final String ADVERT_LIMIT_OPEN_HIDE_TIME = "advert_limit_open_hide_time";
    /**
     * Open ads and interstitial ads each have a HIDE_TIME key and a NEXT_TIME key, stored as
     * separate entries.
     */
    public static final String ADVERT_LIMIT_OPEN_NEXT_TIME = "advert_limit_open_next_time";
    /**
     * 插屏广告限制时间
     */
    public static final String ADVERT_LIMIT_INTERSTITIAL_HIDE_TIME = "advert_limit_interstitial_hide_time";
    public static final String ADVERT_LIMIT_INTERSTITIAL_NEXT_TIME = "advert_limit_interstitial_next_time";
    /**
     * 激励广告
     */
    public static final String ADVERT_REWARD_HIDE_TIME = "advert_reward_hide_time";
    /**
     * Reward ads add an IS_LIMIT key beside their own hide and next time keys.
     */
    public static final String ADVERT_REWARD_NEXT_TIME = "advert_reward_next_time";
    public static final String ADVERT_REWARD_IS_LIMIT = "advert_reward_is_limit";
    /**
     * 激励广告加载失败
     */
    public static final String ADVERT_LIMIT_REWARD_LOAD_FAST_TIMES = "reward_load_fast_times";
    /**
     * The reward failure keys come in three groups: load, error and show. Each group has a fast
     * pair and a total pair, each made of a times key and a cycle key. The stored strings drop the
     * advert_limit_ prefix that the constant names carry, for example reward_load_fast_times.
     */
    public static final String ADVERT_LIMIT_REWARD_LOAD_FAST_CYCLE = "reward_load_fast_cycle";
    public static final String ADVERT_LIMIT_REWARD_LOAD_TOTAL_TIMES = "reward_load_total_times";
    public static final String ADVERT_LIMIT_REWARD_LOAD_TOTAL_CYCLE = "reward_load_total_cycle";
    /**
     * 激励广告显示失败
     */
    public static final String ADVERT_LIMIT_REWARD_ERROR_FAST_TIMES = "reward_error_fast_times";
    /**
     * Display errors use the same four-key layout as load failures.
     */
    public static final String ADVERT_LIMIT_REWARD_ERROR_FAST_CYCLE = "reward_error_fast_cycle";
    public static final String ADVERT_LIMIT_REWARD_ERROR_TOTAL_TIMES = "reward_error_total_times";
    public static final String ADVERT_LIMIT_REWARD_ERROR_TOTAL_CYCLE = "reward_error_total_cycle";
    /**
     * 激励广告播放失败
     */
    public static final String ADVERT_LIMIT_REWARD_SHOW_FAST_TIMES = "reward_show_fast_times";
    /**
     * Playback failures use the same layout again; the three groups differ only in the load, error
     * or show part of the string.
     */
    public static final String ADVERT_LIMIT_REWARD_SHOW_FAST_CYCLE = "reward_show_fast_cycle";
    public static final String ADVERT_LIMIT_REWARD_SHOW_TOTAL_TIMES = "reward_show_total_times";
    public static final String ADVERT_LIMIT_REWARD_SHOW_TOTAL_CYCLE = "reward_show_total_cycle";


    /**
     * 加密秘钥
     */
    public static final String SECRET_STRING = "this is secret string";

    /**
     * 距离单位 KM 转 mile
     */
    public static final double KM_TO_MILE = 0.621;

    /**
     * 联系人在本地存储的地址
     */
    public static final String CONTACT_FILE_PATH = MyApp.getApplication().getFilesDirPath() + File.separator + "XOfit/contact/contact.bin";


    /**
     * 广告错误事件
     */
    public static final String EVENT_ADVERT_ERROR = "event_advert_error";

    /**
     * 久坐提醒更新事件
     */
    public static final String EVENT_UPDATE_SEDENTARYREMINDBEAN = "event_update_sedentaryremindbean";

    /**
     * 最后一次时间同步日期
     */
    public static final String SYNC_LAST_ONE_DATE = "sync_last_one_date";
    /**
     * 佩戴方式
     * 1是左手，2是右手
     */
    public static final String SHAREDPREFERENCES_WEARING_WAY = "wearing_way";
    /**
     * 抬手亮度
     */
    public static final String SHAREDPREFERENCES_KEY_HAND_BRIGHT = "key_hand_bright";
    /**
     * 低电省电
     */
    public static final String SHAREDPREFERENCES_KEY_POWER_SAVING = "key_power_saving";
    /**
     * 保存最后一次天气状态
     */
    public static final String KEY_LAST_WEATHER = "key_last_weather";
    /**
     * 自定义表盘背景图片保存
     */
    public static final String KEY_CUSTOM_ID_PIC = "key_custom_id_pic";
    /**
     * 自定义表盘背景图片广播
     */
    public static final String EVENT_CUSTOM_ID_PIC_UPDATE = "event_custom_id_pic_update";
    /**
     * 闹钟数量
     */
    public static final String SHAREDPREFERENCES_ALARM_CLOCK = "alarm_clock";

    /**
     * Read by the AppConfig constructor with false as the default, and written by
     * setPushCallReminder.
     */
    public static final String SHAREDPREFERENCES_KEY_CALL_REMINDER = "key_call_reminder";

    /**
     * Paired with the call reminder key: read with false as the default, and written by
     * setPushIncomingInfo.
     */
    public static final String SHAREDPREFERENCES_KEY_SHOW_INCOMING_CALL_INFO = "key_show_incoming_call_info";

    /**
     * Holds the task state map as JSON, mapping each task id to a status string, where only "1" is
     * read as finished.
     */
    public static final String KEY_TASK_STATE_MAP = "key_task_state_map";


    /**
     * 获取公用 请求参数
     */
    public static Map<String, String> getPubQueryMap() {
        // Uses a fixed app id; callers that need a different id can call getQueryMap directly.
        String appId = "YOUR_APP_ID";
        return getQueryMap(appId);
    }

    /**
     * Builds a new mutable HashMap on each call, so a caller can add its own parameters without
     * affecting other callers.
     */
    public static Map<String, String> getQueryMap(String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("bundle_id", "3");
        // Language and nonce are computed on each call by PhoneDeviceUtil and StringUtils, so two
        // maps built one after another can differ in these entries, while appid and bundle_id stay
        // fixed.
        map.put("lang", PhoneDeviceUtil.getSystemLanguage());
        map.put("nonce", StringUtils.getRandomNum());
        return map;
    }

}
