/*
 * Runs the watch's framed BLE protocol. Outgoing frames are queued and split into 20-byte writes
 * on one background thread. Frames starting with 0xdf hold the sender until the watch acks them or
 * a 100 s timer disconnects. Incoming notifications are reassembled into 0xdf frames,
 * checksum-checked, acked and dispatched by command id to parsers that fill shared state in
 * BleDataUtils, AppConfig and preferences, while 0xFD packets are acks that release the sender.
 * After connecting, characteristic reads and frame replies drive a sync chain through versions,
 * features, battery, bind, settings, language, units and watch face, ending with the real-time
 * step command.
 */
package com.norretro.hifitpro.ble.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brirolor.sportmodule.bean.SportBluDataBean;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.BleConstants;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.bean.WeatherBean;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.HealthUtils;
import com.norretro.hifitpro.ble.IssuedUtil;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.SportIssuedUtil;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.bean.DrinkWaterBean;
import com.norretro.hifitpro.ble.bean.HeartAutoTestBean;
import com.norretro.hifitpro.ble.bean.NotifyBean;
import com.norretro.hifitpro.ble.bean.PowerLowerBean;
import com.norretro.hifitpro.ble.bean.SedentaryRemindBean;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleDataListener;
import com.norretro.hifitpro.ble.ota.Cus5610OTANotifyWriteUtils;
import com.norretro.hifitpro.ble.ota.OTANotifyWriteUtils;
import com.norretro.hifitpro.event.DeviceSettingEvent;
import com.norretro.hifitpro.event.OtaStatusEvent;
import com.norretro.hifitpro.function.home.activity.MainActivity;
import com.norretro.hifitpro.network.bean.NetWeatherBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceNotify;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Single listener for the BLE manager that owns the outgoing queue, the send thread and the
 * receive buffer. Much of its protocol state is static, so it is shared no matter how instances
 * are obtained.
 */
public class NotifyWriteUtils implements BleDataListener {
    /**
     * Broadcast action sent when a sport-data (0x05) ack reports success. It carries the ack's key
     * as "commandKey" and its result byte as "success".
     */
    public static final String SETTING_SYNC_SUCCESS = "com.norretro.hifitpro.setting_sync_success";
    /**
     * Created lazily by getInstance. Creating it registers the listener and starts the send
     * thread, so the first call has side effects.
     */
    private static NotifyWriteUtils mInstance;

    /**
     * Registering with MBleManager is what makes onChange and onWrite receive data at all. The
     * dedicated HandlerThread gives one looper on which sendRun, the timeout, sportRunnable and
     * the sync delays run one at a time, never overlapping each other.
     */
    private NotifyWriteUtils() {
        MBleManager.getInstance().addBleDataListener(this);
        handlerThread = new HandlerThread("NotifyWriteThread");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * The first call constructs the instance. Later calls return that same instance, so every
     * caller shares one queue and one receive buffer.
     */
    public static NotifyWriteUtils getInstance() {
        if (null == mInstance) {
            mInstance = new NotifyWriteUtils();
        }
        return mInstance;
    }

    /**
     * FIFO of outgoing frames. Index 0 is the frame being sent, and it is removed only after its
     * last packet is written. write() appends from callers' threads while sendRun reads on the
     * handler thread, which a copy-on-write list tolerates without extra locking.
     */
    private static List<byte[]> commandList = new CopyOnWriteArrayList<>();
    /**
     * Buffer for the incoming frame being reassembled, or null when no frame is in progress. It is
     * sized from the frame header as declared length plus 4, and cleared after every complete or
     * rejected frame.
     */
    private static byte[] receiveBytes = null;
    /**
     * SYNCHRONOUS while the post-connection sync chain runs, GENERAL otherwise. Several reply
     * handlers continue the chain only in SYNCHRONOUS. syncLastStep, sportRunnable and restAll put
     * it back to GENERAL.
     */
    private DataType dataStatus = DataType.GENERAL;
    /**
     * True from the moment sendRun takes the head frame until resetStatus, timeoutRun or restAll
     * clears it. While it is set, write() only enqueues.
     */
    private static boolean isSending = false;
    private static boolean isTimeoutDisconnect = false;//是否超时断连

    /**
     * Both are created once in the constructor and never replaced. Every delayed task in this
     * class is posted to threadHandler, so removeCallbacks on it reliably cancels them.
     */
    private HandlerThread handlerThread = null;
    private Handler threadHandler = null;

    /**
     * Does nothing while the OTA flag is set. Otherwise it asks the manager to read a
     * characteristic, and the value comes back later through onChange, which routes it to onRead.
     */
    public void readData(String serviceuuid, String charaterUUID) {
        if (isOTA) {
            return;
        }
        LogUtils.e("read data serviceUUID: " + serviceuuid + " characteristicUUID: " + charaterUUID);
        MBleManager.getInstance().readData(serviceuuid, charaterUUID);
    }

    //设置队列
    public void write(byte[] data) {
        // While the OTA flag is set, the frame is dropped rather than queued. The null kick from
        // resetStatus is also ignored, so queued frames wait until the flag is cleared and another
        // write arrives.
        if (isOTA) {
            return;
        }
        // A null argument adds nothing. resetStatus uses it to restart sending of frames already
        // in the queue.
        if (null != data) {
            byte[] finalData = data;
            // Only frames whose first byte is 0xdf get a checksum inserted at index 3 by
            // addSumCheck, growing them by one byte. Any other frame is queued exactly as given.
            int i = data[0] & 0xFF;
            if (i == 0xdf) {
                finalData = addSumCheck(data);
            }
            // Frames are sent in the order write() was called. Replies queued by handlers
            // therefore go after anything already waiting.
            commandList.add(finalData);
        }
        // Sending is posted to the handler thread rather than done inline, so callers never block
        // on BLE writes or the sleeps between packets. If a send is in progress, the frame just
        // waits in the queue.
        if (isSending || commandList.size() == 0) {
            return;
        }
        //使用handler会有队列等待
        threadHandler.post(sendRun);
    }

    /**
     * Sends the head frame. A frame of up to 20 bytes goes out in one write, and a longer one is
     * cut into 20-byte packets plus a final remainder. For a 0xdf frame the sender then stays busy
     * until the watch's ack calls resetStatus or the 100 s timeout fires. Any other frame releases
     * the sender at once and starts the next one.
     */
    private final Runnable sendRun = () -> {
        try {
            LogUtils.e("write isSending: " + isSending);
            // Checked again on the handler thread because several posts can be pending before the
            // first one runs; later ones then return without doing anything.
            if (isSending || commandList.size() == 0) {
                return;
            }
            // Set before any write so that write() calls arriving meanwhile only enqueue.
            isSending = true;

            // The head is read but not removed yet, so it stays first in the queue during the
            // whole multi-packet send.
            byte[] data = commandList.get(0);
            // Taken from the original first byte before data is replaced by remainders below, so
            // the 0xdf check at the end still sees the frame type.
            int commandId = data[0] & 0xFF;
            if (data.length <= 20) {
                //写数据
                MBleManager.getInstance().writeData(data);
            } else {
                //分包执行，每包20字节
                while (data.length > 20) {
                    // Each pass cuts the first 20 bytes into newCommand and keeps the rest as the
                    // new data. For example, a 45-byte frame is sent as bytes 0-19, then 20-39,
                    // and the last 5 bytes go out after the loop.
                    byte[] newCommand = new byte[20];
                    System.arraycopy(data, 0, newCommand, 0, newCommand.length);
                    byte[] last = new byte[data.length - 20];
                    System.arraycopy(data, 20, last, 0, last.length);
                    data = last;
                    //写数据
                    boolean success = MBleManager.getInstance().writeData(newCommand);
                    LogUtils.e("write success: " + success);
                    // A packet is tried up to three times, 100 ms apart, before the send is
                    // abandoned.
                    if (!success) {
                        Thread.sleep(100);
                        success = MBleManager.getInstance().writeData(newCommand);
                    }
                    if (!success) {
                        Thread.sleep(100);
                        success = MBleManager.getInstance().writeData(newCommand);
                    }

                    // After the third failure, restAll empties the queue and clears all state.
                    // timeoutRun is then posted with no delay, which disconnects the link.
                    if (!success) {
                        restAll();
                        threadHandler.post(timeoutRun);
                        return;
                    }
                    // A 20 ms pause between packets paces the writes.
                    Thread.sleep(20);
                }

                //写最后一包
                boolean success = MBleManager.getInstance().writeData(data);
                // The final packet (1 to 20 bytes) gets only one retry, 20 ms later. On failure it
                // takes the same reset-and-disconnect path as the packets above.
                if (!success) {
                    Thread.sleep(20);
                    success = MBleManager.getInstance().writeData(data);
                }
                if (!success) {
                    restAll();
                    threadHandler.post(timeoutRun);
                    return;
                }
            }

            //处理队列
            if (commandList.size() > 0) {
                // The size check guards against a list that restAll emptied in the meantime.
                commandList.remove(0);
            }

            // Without a live MainActivity, no ack is awaited: the sender is released and the next
            // frame is started right away.
            if (!ActivityCollectorUtils.isActivityExist(MainActivity.class)) {
                resetStatus();
                return;
            }

            // A 0xdf frame keeps isSending true and arms a 100 s disconnect. handleAck calls
            // resetStatus, which cancels that timer and starts the next frame. Every other frame
            // is released immediately.
            if (commandId == 0xdf) {
                threadHandler.postDelayed(timeoutRun, 100 * 1000);
            } else {
                resetStatus();
            }

        } catch (Exception e) {
            // Any exception, including an interrupted sleep, is only printed here.
            e.printStackTrace();
        }
    };
    /**
     * Disconnects the link and releases the sender, but leaves the queue as it is. It is posted
     * immediately after a failed write, or with a 100 s delay while waiting for an ack.
     */
    private static final Runnable timeoutRun = () -> {
        LogUtils.e("timeoutRun send timeout ------");
        MBleManager.getInstance().disconnect();
        isSending = false;
    };

    /**
     * Cancels any pending disconnect timeout and releases the sender. If frames remain,
     * write(null) posts the next send. It is called after every ack and after every frame that
     * needs no ack.
     */
    private void resetStatus() {
        LogUtils.e("resetStatus ------");
        //移除超时
        threadHandler.removeCallbacks(timeoutRun);
        isSending = false;
        if (commandList.size() > 0) {
            write(null);//执行下一条命令
        }
    }

    /**
     * Count of bytes of the current incoming frame received so far, which is also the offset where
     * the next fragment is copied.
     */
    private int destPos = 0;

    //处理接收数据
    private synchronized void dataHandle(byte[] data) {
        // Reassembles notifications into frames. A frame starts with 0xdf, bytes 1-2 give a
        // big-endian length L, and the whole frame is L+4 bytes. Later notifications are appended
        // until that size is reached, and the complete frame is then checked, acked and dispatched
        // by byte 4. A packet starting with 0xFD is an ack and goes straight to handleAck. Bytes
        // arriving with no frame in progress that start with anything else are ignored.
        LogUtils.e("dataHandle ------" + (receiveBytes == null));
        //组装数据
        if (null == receiveBytes) {
            // Packets shorter than 3 bytes cannot carry the length field and are dropped.
            if ((data[0] & 0xFF) == 0xdf) {
                if (data.length < 3) {
                    return;
                }
                //定义接受data长度
                int receiveLength = (data[1] & 0xff) << 8;
                // For example, bytes 1-2 of 0x00 0x0A give L = 10, so a 14-byte buffer is
                // allocated.
                receiveLength = receiveLength + (data[2] & 0xff);
                LogUtils.e("receive length == " + receiveLength + " total length == " + data.length);
                // A first packet longer than the total it declares is dropped, and nothing is
                // buffered.
                if (data.length > receiveLength + 4) {
                    return;
                }
                //计算接收长度
                byte[] bytes = new byte[receiveLength + 4];
                System.arraycopy(data, 0, bytes, 0, data.length);
                receiveBytes = bytes;
                // If the first packet already holds the whole frame, destPos equals the buffer
                // length and the frame is processed in this same call.
                destPos = data.length;
            } else if ((data[0] & 0xFF) == 0xFD) {
                LogUtils.e("receive ack ------");
                handleAck(data);
                return;
            }
        } else {
            // destPos is advanced first, so the copy offset is the old position, destPos -
            // data.length. For a 30-byte frame received as 20 + 10 bytes, the second fragment is
            // copied at 20 and destPos becomes 30.
            destPos = destPos + data.length;
            if (destPos <= receiveBytes.length) {
                //接收数据长度小于接收总长度，可以直接往数组放置
                System.arraycopy(data, 0, receiveBytes, destPos - data.length, data.length);
            } else {
                // A fragment that would overrun the declared size discards the whole frame and
                // resets the position. The next 0xdf packet starts fresh.
                receiveBytes = null;
                destPos = 0;
                return;
            }
        }

        if (null == receiveBytes) {
            return;
        }
        //数据接受完毕后
        if (destPos == receiveBytes.length) {
            //解析数据
            destPos = 0;
            // Frames under 7 bytes lack the command id at index 4 and the key at index 6, so they
            // are dropped without an ack.
            if (receiveBytes.length < 7) {
                receiveBytes = null;
                return;
            }
            //做校验
            int sumCheck = 0;
            // The checksum is the low byte of the sum of every byte except index 3, which holds
            // the checksum itself. Example: DF 00 03 xx 01 02 03 sums as signed bytes to -33+9 =
            // -24, whose low byte 0xE8 must equal byte 3. Summing signed or unsigned bytes gives
            // the same low byte.
            for (int i = 0; i < receiveBytes.length; i++) {
                if (i != 3) {
                    sumCheck = sumCheck + receiveBytes[i];
                }
            }
            LogUtils.e("sumCheck: " + Integer.toHexString((byte) sumCheck & 0xff));

            // These signed copies are used only for logging. The switch below reads
            // receiveBytes[4] directly.
            int commandId = receiveBytes[4];
            int key = receiveBytes[6];

            LogUtils.e("commandId: " + Integer.toHexString(commandId) + " commandKey: " + key);

            // On a mismatch the frame is answered with an ack built from 3 and 0 instead of 0 and
            // 1, and is not dispatched.
            if (receiveBytes[3] != // 校验不相等
                    (byte) (sumCheck & 0xff)) {
                write(AckPackageConfigUtils.configAck(receiveBytes[4], receiveBytes[6], 3, 0));
                // Replaces any pending disconnect timer with a fresh 100 s one.
                resetTimeout();
                receiveBytes = null;
                return;
            }

            int successFlag = 0x01;
            // The ack is queued before dispatch, so it is sent ahead of any frames the handlers
            // below queue in reply.
            write(AckPackageConfigUtils.configAck(receiveBytes[4], receiveBytes[6], 0, successFlag));

            // Dispatch is on the command id at byte 4. The key is at byte 6, and payload fields
            // are read from byte 9 on.
            switch (receiveBytes[4]) {
                case 0x0c://设备控制
                    // A 10-byte frame carries one payload byte at index 9, which is passed along
                    // with the key. Other lengths pass the key only.
                    if (receiveBytes.length == 10){
                        BleDataUtils.setDeviceContro(receiveBytes[6],receiveBytes[9]);
                    }else {
                        BleDataUtils.setDeviceContro(receiveBytes[6]);
                    }
                    break;
                case 0x17://天气回复
                    // Key 1 answers with the saved one-day weather plus the city name, and key 2
                    // with the seven-day list. When the needed data is missing, nothing is sent.
                    // Other keys are ignored.
                    int weatherType = receiveBytes[6];
                    switch (weatherType) {
                        case 1://读取一天天气回复
                            WeatherBean aBean = SpUtils.getShareData("key_last_weather", WeatherBean.class);
                            if (aBean != null && !TextUtils.isEmpty(AppConfig.getInstance().getCityName())) {
                                getInstance().write(SettingIssuedUtils.setWeather(aBean.getWeatherBean(), AppConfig.getInstance().getCityName(), (byte) 0x17, (byte) 0x01));
                            }
                            break;
                        case 2://读取七天天气回复
                            List<NetWeatherBean.DayWeatherBean> dayWeatherBeansList = AppConfig.getInstance().getNetWeatherBean().getList();
                            if (dayWeatherBeansList != null) {
                                getInstance().write(SettingIssuedUtils.sendWeather7(dayWeatherBeansList, (byte) 0x17, (byte) 0x02));
                            }
                            break;
                    }
                    break;
                //解析运动健康数据
                case 0x05:
                    // Every health frame is parsed as it arrives.
                    HealthUtils.analusis(receiveBytes);
                    //数据停止上报5秒后执行补发与电量读取
                    threadHandler.removeCallbacks(sportRunnable);
                    // Removing and reposting debounces sportRunnable. It runs only once health
                    // frames have stopped for 5 seconds, however many arrive before that.
                    threadHandler.postDelayed(sportRunnable, 5000);
                    break;
                case 0x08://闹钟接收
                    LogUtils.e("NotifyOrWriteUtils:闹钟接收成功");
                    // A null parse result flags the alarm data for resending by sportRunnable. The
                    // list, null or not, is still handed to setAlarmClock.
                    List<AlarmClockBean> alarmClockBeanList = AlarmClockUtils.parsingAlarmClockForFive(receiveBytes);
                    if (alarmClockBeanList == null) {
                        alarmDataResend = true;
                    } else {
                        alarmDataResend = false;
                    }
                    BleDataUtils.setAlarmClock(alarmClockBeanList);
                    break;
                case 0x12://推送
                    NotifyBean bean = new NotifyBean();
                    // Bytes 9 to 20 each hold flags for two notification types. Bit 0 and bit 1
                    // give the first type's show and on flags, and bits 4 and 5 give the second
                    // type's. For example, 0x23 yields show 1 and on 1 for the first type, and
                    // show 0 and on 1 for the second.
                    int j0Data = receiveBytes[9] & 0xFF;
                    bean.setShowTelNotify(j0Data & 0x01);
                    bean.setTelNotify((j0Data & 0x02) >> 1);

                    bean.setShowSmsNotify(((j0Data & 0x10) >> 4));
                    bean.setSmsNotify(((j0Data & 0x20) >> 5));

                    int j1Data = receiveBytes[10] & 0xFF;
                    bean.setShowWechatNotify(j1Data & 0x01);
                    bean.setWechatNotify((j1Data & 0x02) >> 1);

                    bean.setShowQqNotify(((j1Data & 0x10) >> 4));
                    bean.setQqNotify(((j1Data & 0x20) >> 5));

                    int j2Data = receiveBytes[11] & 0xFF;
                    bean.setShowDingdingNotify(j2Data & 0x01);
                    bean.setDingdingNotify((j2Data & 0x02) >> 1);

                    bean.setShowWeiboNotify(((j2Data & 0x10) >> 4));
                    bean.setWeiboNotify(((j2Data & 0x20) >> 5));

                    int j3Data = receiveBytes[12] & 0xFF;
                    bean.setShowZfbNotify(j3Data & 0x01);
                    bean.setZfbNotify((j3Data & 0x02) >> 1);

                    bean.setShowTeamsNotify(((j3Data & 0x10) >> 4));
                    bean.setTeamsNotify(((j3Data & 0x20) >> 5));

                    int j4Data = receiveBytes[13] & 0xFF;
                    bean.setShowFacebookNotify(j4Data & 0x01);
                    bean.setFacebookNotify((j4Data & 0x02) >> 1);

                    bean.setShowTwitterNotify(((j4Data & 0x10) >> 4));
                    bean.setTwitterNotify(((j4Data & 0x20) >> 5));

                    int j5Data = receiveBytes[14] & 0xFF;
                    bean.setShowWhatsappNotify(j5Data & 0x01);
                    bean.setWhatsappNotify((j5Data & 0x02) >> 1);

                    bean.setShowSnapchatNotify(((j5Data & 0x10) >> 4));
                    bean.setSnapchatNotify(((j5Data & 0x20) >> 5));

                    int j6Data = receiveBytes[15] & 0xFF;
                    bean.setShowInstagramNotify(j6Data & 0x01);
                    bean.setInstagramNotify((j6Data & 0x02) >> 1);

                    bean.setShowMessengerNotify(((j6Data & 0x10) >> 4));
                    bean.setMessengerNotify(((j6Data & 0x20) >> 5));

                    int j7Data = receiveBytes[16] & 0xFF;
                    bean.setShowLinkedInNotify(j7Data & 0x01);
                    bean.setLinkedInNotify((j7Data & 0x02) >> 1);

                    bean.setShowSkypeNotify(((j7Data & 0x10) >> 4));
                    bean.setSkypeNotify(((j7Data & 0x20) >> 5));

                    int j8Data = receiveBytes[17] & 0xFF;
                    bean.setShowKakaoTalkNotify(j8Data & 0x01);
                    bean.setKakaoTalkNotify((j8Data & 0x02) >> 1);

                    bean.setShowTelegramNotify(((j8Data & 0x10) >> 4));
                    bean.setTelegramNotify(((j8Data & 0x20) >> 5));

                    int j9Data = receiveBytes[18] & 0xFF;
                    bean.setShowVkNotify(j9Data & 0x01);
                    bean.setVkNotify((j9Data & 0x02) >> 1);

                    bean.setShowZaloNotify(((j9Data & 0x10) >> 4));
                    bean.setZaloNotify(((j9Data & 0x20) >> 5));

                    int j10Data = receiveBytes[19] & 0xFF;
                    bean.setShowViberNotify(j10Data & 0x01);
                    bean.setViberNotify((j10Data & 0x02) >> 1);

                    bean.setShowLineNotify(((j10Data & 0x10) >> 4));
                    bean.setLineNotify(((j10Data & 0x20) >> 5));

                    int j11Data = receiveBytes[20] & 0xFF;
                    bean.setShowOtherNotify(j11Data & 0x01);
                    bean.setOtherNotify((j11Data & 0x02) >> 1);

                    bean.setShowOutlookNotify(((j11Data & 0x10) >> 4));
                    bean.setOutlookNotify(((j11Data & 0x20) >> 5));

                    // The parsed settings are kept in three places: the static field, shared
                    // preferences, and an EventBus post for listeners.
                    BleDataUtils.notifyBean = bean;

                    SharePreferenceNotify.saveShareNotify(MyApp.getApplication(), bean);//保存消息提醒

                    LogUtils.e("消息提醒信息" + JsonUtils.toJson(BleDataUtils.notifyBean));
                    EventBus.getDefault().post(BleDataUtils.notifyBean);

                    break;
                case 0x0f://表盘
                    LogUtils.e("0x0F 表盘相关指令");
                    // The payload is everything from index 9 on, handed over together with the key
                    // in byte 6.
                    byte[] data_0f = new byte[receiveBytes.length - 9];
                    System.arraycopy(receiveBytes, 9, data_0f, 0, receiveBytes.length - 9);

                    BleDataUtils.handleWatchFaceInfo(receiveBytes[6], data_0f);

                    int watchFaceType = receiveBytes[6];
                    // Keys 2 and 9 continue the sync chain. A watch that supports custom faces is
                    // asked for 0x0F/0x04. Otherwise the unit setting is sent if supported, or
                    // syncLastStep ends the chain. Outside SYNCHRONOUS they change nothing here.
                    if (watchFaceType == 0x02) {
                        if (dataStatus == DataType.SYNCHRONOUS) {
                            if (BleDataUtils.isSupportWatchFaceCustomize) {
                                write(IssuedUtil.getSendByte((byte) 0x0F, (byte) 0x04));
                            } else if (BleDataUtils.isShowUnitSwitch) {
                                // The stored unit defaults to 1, and settingUnit gets true only
                                // for 1.
                                int unit = (int) SpUtils.getData("key_device_unit", 1);
                                write(SettingIssuedUtils.settingUnit(unit == 1));
                            } else {
                                syncLastStep();
                            }
                        }
                    } else if (watchFaceType == 0x05) {
                        // Key 5 continues the chain without the custom-face step: unit setting if
                        // supported, otherwise syncLastStep.
                        if (dataStatus == DataType.SYNCHRONOUS) {
                            if (BleDataUtils.isShowUnitSwitch) {
                                int unit = (int) SpUtils.getData("key_device_unit", 1);
                                write(SettingIssuedUtils.settingUnit(unit == 1));
                            } else {
                                syncLastStep();
                            }
                        }
                    } else if (watchFaceType == 0x06) {
                        // Keys 6 and 8 notify listeners only when the first payload byte is 1. Key
                        // 6 uses a broadcast and key 8 an EventBus string.
                        if (receiveBytes[9] == 0x01) {
                            MyApp.getApplication().sendBroadcast(new Intent("com.norretro.hifitpro.custom_watch_face_update"));
                        }
                    } else if (watchFaceType == 0x09) {
                        if (dataStatus == DataType.SYNCHRONOUS) {
                            if (BleDataUtils.isSupportWatchFaceCustomize) {
                                write(IssuedUtil.getSendByte((byte) 0x0F, (byte) 0x04));
                            } else if (BleDataUtils.isShowUnitSwitch) {
                                int unit = (int) SpUtils.getData("key_device_unit", 1);
                                write(SettingIssuedUtils.settingUnit(unit == 1));
                            } else {
                                syncLastStep();
                            }
                        }
                    } else if (watchFaceType == 0x08) {
                        if (receiveBytes[9] == 0x01) {
                            EventBus.getDefault().post("com.norretro.hifitpro.custom_dial_update");
                        }
                    }
                    break;
                case 0x0E://3.0蓝牙信息
                    // Payload from index 9. Exactly 6 payload bytes are treated as a MAC address,
                    // and any other length is passed on with isThirdMac false.
                    byte[] data_mac = new byte[receiveBytes.length - 9];
                    System.arraycopy(receiveBytes, 9, data_mac, 0, receiveBytes.length - 9);
                    LogUtils.e("0x0E 3.0蓝牙: " + HexUtil.encodeHexStr(data_mac));
                    boolean isThirdMac = false;
                    //用兼容性判断MAC 长度
                    if (receiveBytes.length - 9 == 6)
                        isThirdMac = true;
                    // An all-zero address is never saved. Only a 6-byte, nonzero payload updates
                    // "key_bt_mac".
                    if (!"00:00:00:00:00:00".equals(HexUtil.toHexString(data_mac))) {
                        if (isThirdMac)
                            SpUtils.saveData("key_bt_mac", HexUtil.toHexString(data_mac));//存储连接设备的mac地址
                    }
                    BleDataUtils.handleMountBTInfo(receiveBytes[6], data_mac, isThirdMac);
                    break;
                case 0x09://读取回复
                    try {
                        // A false parse result flags the settings for resending by sportRunnable.
                        // If the parser throws, the flag keeps its earlier value.
                        boolean parsed = UserInfoAndRemindUtils.parsingUseInfoAndRemind(receiveBytes);
                        if (!parsed) {
                            settingDataResend = true;
                        } else {
                            settingDataResend = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BleDataUtils.setUserUpdate();

                    // Only during sync does this reply lead on. It requests the new-message and
                    // drink-water settings when the feature flags allow, then takes the language
                    // step.
                    if (dataStatus == DataType.SYNCHRONOUS) {

                        //new message remind
                        if (BleDataUtils.isNewMsgPushSetting) {
                            getInstance().write(GeneralUtils.requestNewMessageRemindSetting());
                        }

                        //get drink water remind
                        if (BleDataUtils.isDrinkWater) {
                            getInstance().write(GeneralUtils.requestDrinkReminder());
                        }

                        //setting language
                        boolean isAutoLanguage = (boolean) SpUtils.getData("key_language_auto", true);
                        // In auto-language mode, the first sync pushes units, temperature unit and
                        // the 12-hour setting, then clears "sync_last_one_date" so this happens
                        // once.
                        if (isAutoLanguage) {
                            boolean isSetLastInfo = (boolean) SpUtils.getData("sync_last_one_date", true);
                            if (isSetLastInfo) {
                                if (BleDataUtils.isShowUnitSwitch) {
                                    //同步公制、温度单位
                                    int unit = (int) SpUtils.getData("key_device_unit", 1);
                                    int temperatureUnit = (int) SpUtils.getData("key_device_temperature_unit", 0);
                                    write(SettingIssuedUtils.settingUnit(unit == 1));
                                    write(SettingIssuedUtils.settingTemperatureUnit(temperatureUnit));
                                }
                                // is12HourUnit holds the masked feature bit (0 or 2), so 0 here
                                // means the bit was clear or the feature byte was absent.
                                if (BleDataUtils.is12HourUnit == 0) {
                                    write(SettingIssuedUtils.settingHourUnit(false));
                                    BleDataUtils.isHour24 = false;
                                    new SportBluDataBean().setHour24(BleDataUtils.isHour24);
                                }
                                SpUtils.saveData("sync_last_one_date", false);
                            }
                            // When the phone's language is supported and differs from the watch's,
                            // the language is sent and auto mode is switched off, and syncProcess
                            // is not called here. When it matches, the chain goes straight on.
                            int languageCode = DeviceLanguageUtils.getLanguageCode(PhoneDeviceUtil.getSystemLanguage());
                            if (DeviceLanguageUtils.isSupportLanguage(languageCode)) {
                                int lastlanguageCod = BleDataUtils.languageCode;
                                if (lastlanguageCod != languageCode) {
                                    write(SettingIssuedUtils.setLanguage(DeviceLanguageUtils.getLanguageCode(PhoneDeviceUtil.getSystemLanguage())));
                                    SpUtils.saveData("key_language_auto", false);
                                } else {
                                    syncProcess();
                                }
                            } else {
                                // An unsupported phone language also turns auto mode off, so later
                                // syncs take the plain syncProcess branch.
                                SpUtils.saveData("key_language_auto", false);
                                syncProcess();
                            }
                        } else {
                            syncProcess();
                        }
                    }
                    break;
                case 0x11://接收喝水提醒
                    LogUtils.e("NotifyOrWriteUtils:喝水提醒接收成功");
                    DrinkWaterBean waterBean = new DrinkWaterBean();
                    // Fixed payload positions 9 to 14 are read directly.
                    waterBean.setLunchBreak(receiveBytes[9] & 0xFF);
                    waterBean.setSwitchCtr(receiveBytes[10] & 0xFF);
                    // The interval byte counts steps of 15: a byte of 4 gives 60. The repeat field
                    // keeps only the low 7 bits.
                    waterBean.setTime((receiveBytes[11] & 0xFF) * 15);
                    waterBean.setStartTime(receiveBytes[12] & 0xFF);
                    waterBean.setEndTime(receiveBytes[13] & 0xFF);
                    waterBean.setRepeat(receiveBytes[14] & 0x7F);
                    BleDataUtils.waterBean = waterBean;
                    LogUtils.e("喝水信息" + BleDataUtils.waterBean.toString());
                    EventBus.getDefault().post("key_drink_water_remind");
                    break;
                case 0x13://OTA
                    // A key-2 frame is an OTA status report. Byte 9 values 1, 2 and 3 become
                    // OtaStatusEvent 2, 4 and 3, and any other value is only logged.
                    if (receiveBytes.length > 7 && receiveBytes[6] == 0x02) {
                        int otaState = receiveBytes[9];
                        if (otaState == 0x01) {
                            EventBus.getDefault().post(new OtaStatusEvent(2));
                        } else if (otaState == 0x02) {
                            EventBus.getDefault().post(new OtaStatusEvent(4));
                        } else if (otaState == 0x03) {
                            EventBus.getDefault().post(new OtaStatusEvent(3));
                        } else {
                            LogUtils.d("COMMAND_ID_OTA_NEW: 开始升级");
                        }
                        break;
                    }
                    if (receiveBytes.length < 13) {
                        break;
                    }
                    // The version and name fields are only logged. Their exceptions are caught so
                    // the unique code below is still stored.
                    try {
                        int otaVersionLength = receiveBytes[13];
                        byte[] otaVersionBytes = new byte[otaVersionLength];
                        System.arraycopy(receiveBytes, 14, otaVersionBytes, 0, otaVersionLength);
                        LogUtils.d("versionBytes: " + new String(otaVersionBytes));
                        int otaNameLength = receiveBytes[otaVersionLength + 14];
                        byte[] otaNameBytes = new byte[otaNameLength];
                        System.arraycopy(receiveBytes, otaVersionLength + 15, otaNameBytes, 0, otaNameLength);
                        LogUtils.d("name: " + new String(otaNameBytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The unique code is the whole payload from index 9 as uppercase hex.
                    // Listeners learn it is ready through the OTA_INFO_READY event.
                    String otaUniqueCode = HexUtil.formatHexString(Arrays.copyOfRange(receiveBytes, 9, receiveBytes.length), false).toUpperCase();
                    LogUtils.d("otaUniqueCode: " + otaUniqueCode);
                    AppConfig.getInstance().setOtaUniqueCode(otaUniqueCode);
                    EventBus.getDefault().post("OTA_INFO_READY");
                    break;
                case 0x14://久坐提醒
                    try {
                        SedentaryRemindBean remindBean = new SedentaryRemindBean();
                        remindBean.setLunchBreak(receiveBytes[9] & 0xFF);
                        remindBean.setSwitchCtr(receiveBytes[10] & 0xFF);
                        // The threshold comes from bytes 11 and 12 combined by byte2IntLR.
                        remindBean.setThreshold(HexUtil.byte2IntLR(receiveBytes[11], receiveBytes[12]));
                        // Time is 30 plus 15 per step, so a byte of 2 gives 60. Any exception in
                        // this block drops only this update.
                        remindBean.setTime((30) + (receiveBytes[13] & 0xFF) * 15);
                        remindBean.setStartTime(receiveBytes[14] & 0xFF);
                        remindBean.setEndTime(receiveBytes[15] & 0xFF);
                        remindBean.setRepeat(receiveBytes[16] & 0x7F);
                        BleDataUtils.remindBean = remindBean;
                        LogUtils.e("SedentaryRemindBean: " + JsonUtils.toJson(remindBean));
                        EventBus.getDefault().post("event_update_sedentaryremindbean");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0x19:
                    // Set before parsing so that the matching 0x19 ack in handleAck does not
                    // trigger a second feature read from the characteristic.
                    setFeatureUpload(true);
                    byte[] featureBytes = Arrays.copyOfRange(receiveBytes, 9, receiveBytes.length);
                    readFeatures(featureBytes);
                    break;
                // The cast is needed because byte 4 is a signed byte, so 0xF3 arrives as -13.
                case (byte) 0xF3://固件版本号与项目名
                    if (receiveBytes.length < 10) {
                        break;
                    }
                    // Layout: byte 9 gives version length V, the version follows, then a name
                    // length N and the name. Both lengths are bounds-checked, so V = 5 and N = 3
                    // need at least 19 bytes.
                    int versionLength = receiveBytes[9];
                    if (versionLength < 0 || versionLength + 11 > receiveBytes.length) {
                        break;
                    }
                    byte[] versionBytes = new byte[versionLength];
                    System.arraycopy(receiveBytes, 10, versionBytes, 0, versionLength);
                    int nameLength = receiveBytes[versionLength + 10];
                    if (nameLength < 0 || versionLength + 11 + nameLength > receiveBytes.length) {
                        break;
                    }
                    byte[] nameBytes = new byte[nameLength];
                    System.arraycopy(receiveBytes, versionLength + 11, nameBytes, 0, nameLength);
                    String firmwareVersion = new String(versionBytes);
                    String firmwareName = new String(nameBytes);
                    LogUtils.w("版本号：" + firmwareVersion + "  项目名：" + firmwareName);
                    AppConfig.getInstance().setFirmwareVersion(firmwareVersion);
                    AppConfig.getInstance().setFirmwareName(firmwareName);
                    RequestUtils.getFirmwareConfig(firmwareVersion, firmwareName);
                    // After the firmware info is stored and the remote config requested, the bind
                    // command is queued.
                    write(GeneralUtils.bandleDevice());
                    break;
            }
            // Clearing the buffer after every complete frame, handled or not, makes the next 0xdf
            // packet start a new frame.
            receiveBytes = null;//释放没用的资源
        }
    }

    /**
     * Fills the feature flags from a bitmap. Byte 0 must be 0xAA, or every flag falls back to its
     * default. Each bit is tested by mask, and some flags are inverted so that a set bit disables
     * them. Most bytes after 3 are read only when the array is long enough, with defaults
     * otherwise. Afterwards the sync chain starts by reading a characteristic.
     */
    private void readFeatures(byte[] featureBytes) {
        LogUtils.e("手表功能：" + HexUtil.encodeHexStr(featureBytes));
        if ((featureBytes[0] & 0xFF) == 0xAA) {
            //byte1
            BleDataUtils.isBLE3 = (featureBytes[1] & 0x80) == 0x80;
            // Byte 1 is always present in this branch. Each flag here is its bit being set.
            BleDataUtils.isShowContact = (featureBytes[1] & 0x40) == 0x40;
            BleDataUtils.isShowTemperature = (featureBytes[1] & 0x10) == 0x10;
            BleDataUtils.isShowHourUnitSwitch = (featureBytes[1] & 0x08) == 0x08;
            BleDataUtils.isShowUnitSwitch = (featureBytes[1] & 0x04) == 0x04;
            BleDataUtils.isLanguageEnable = (featureBytes[1] & 0x02) == 0x02;
            BleDataUtils.isSupportBloodOxygen = (featureBytes[1] & 0x01) == 0x01;

            //byte2
            if (featureBytes.length >= 3) {
                // Byte 2 holds watch-face capabilities in the high nibble and a resolution code in
                // the low nibble.
                BleDataUtils.isSupportWatchFaceSet = (featureBytes[2] & 0x80) == 0x80;
                BleDataUtils.isSupportWatchFaceCustomize = (featureBytes[2] & 0x40) == 0x40;
                BleDataUtils.isSupportWatchFacePush = (featureBytes[2] & 0x20) == 0x20;
                // Inverted: bit 0x10 set means isChoosePaper is false.
                BleDataUtils.isChoosePaper = (featureBytes[2] & 0x10) != 0x10;
                BleDataUtils.deviceResolutionRatio = featureBytes[2] & 0x0F;
                LogUtils.e("手表功能 表盘：" + BleDataUtils.isSupportWatchFaceSet +
                        " " + BleDataUtils.isSupportWatchFaceCustomize + " " + BleDataUtils.isSupportWatchFacePush
                        + " 分辨率  " + BleDataUtils.deviceResolutionRatio);
            } else {
                BleDataUtils.isSupportWatchFaceSet = false;
                BleDataUtils.isSupportWatchFaceCustomize = false;
                BleDataUtils.isSupportWatchFacePush = false;
                BleDataUtils.isChoosePaper = true;
            }


            //byte3
            if (featureBytes.length >= 4) {
                // Byte 3 gives one support bit and a screen shape in its low nibble.
                BleDataUtils.isSupportViber = (featureBytes[3] & 0x40) == 0x40;//支持Viber
                BleDataUtils.deviceScreenShape = featureBytes[3] & 0x0F;
                LogUtils.e("手表屏幕形状：" + BleDataUtils.deviceScreenShape + " viber: " + BleDataUtils.isSupportViber);
            } else {
                BleDataUtils.isSupportViber = false;
                BleDataUtils.deviceScreenShape = 0;
            }

            // When language support is flagged, bytes 4 to 11 form a language bitmap decoded by
            // getLanguage. Otherwise a default bitmap byte of 0xc0 and the default list are used.
            if (BleDataUtils.isLanguageEnable) {
                AppConfig.getInstance().setDeviceSupportLanguageBytes(featureBytes[4], featureBytes[5], featureBytes[6], featureBytes[7]
                        , featureBytes[8], featureBytes[9], featureBytes[10], featureBytes[11]);
                AppConfig.getInstance().setDeviceLanguageList(getLanguage(featureBytes[4], featureBytes[5], featureBytes[6], featureBytes[7]
                        , featureBytes[8], featureBytes[9], featureBytes[10], featureBytes[11]));
            } else {
                AppConfig.getInstance().setDeviceSupportLanguageBytes((byte) 0xc0);//默认中英
                AppConfig.getInstance().setDefaultDeviceLanguageList();
            }


            // Byte 13 is kept raw as the supported sport-mode value.
            if (featureBytes.length >= 14) {
                BleDataUtils.supportSportMode = featureBytes[13];
            } else {
                BleDataUtils.supportSportMode = 0;
            }

            if (featureBytes.length >= 15) {
                // The first two bits of byte 14 are inverted: set means heart rate or blood
                // pressure is hidden.
                BleDataUtils.isShowHeartRate = (featureBytes[14] & 0x80) == 0;
                BleDataUtils.isShowBloodPressure = (featureBytes[14] & 0x40) == 0;
                BleDataUtils.isPushCall = (featureBytes[14] & 0x20) == 0x20;//是否回复来电回复功能
                BleDataUtils.isSupportSOS = (featureBytes[14] & 0x10) == 0x10;//是否SOS
                BleDataUtils.isSupport200Contact = (featureBytes[14] & 0x08) == 0x08;//是否支持200个联系人
                BleDataUtils.isSupportZalo = (featureBytes[14] & 0x01) == 0x01;//是否支持zalo
            } else {
                BleDataUtils.isShowHeartRate = true;
                BleDataUtils.isShowBloodPressure = true;
                BleDataUtils.isPushCall = false;
                BleDataUtils.isSupportSOS = false;
                BleDataUtils.isSupport200Contact = false;
                BleDataUtils.isSupportZalo = false;
            }

            if (featureBytes.length >= 16) {
                // Inverted as well: bit 0x80 set means raise-to-wake is not supported.
                BleDataUtils.isSupportRaiseWake = (featureBytes[15] & 0x80) != 0x80;
                BleDataUtils.isSupportPair = (featureBytes[15] & 0x40) == 0x40;//是否支持配对
                BleDataUtils.isSupportDeviceInfo = (featureBytes[15] & 0x20) == 0x20;//是否支持发送额外设备信息
                LogUtils.e("isSupportDeviceInfo: " + BleDataUtils.isSupportDeviceInfo);
                BleDataUtils.isDrinkWater = (featureBytes[15] & 0x04) == 0x04;
                BleDataUtils.isNewMsgPushSetting = (featureBytes[15] & 0x02) == 0x02;
                LogUtils.e("手表功能：isWorkout---" + (featureBytes[15] & 0x01) + "--0x01--" + 0x01);
                BleDataUtils.isWorkout = (featureBytes[15] & 0x01) == 0x01;
            } else {
                BleDataUtils.isSupportRaiseWake = true;
                BleDataUtils.isSupportPair = false;
                BleDataUtils.isSupportDeviceInfo = false;
                BleDataUtils.isDrinkWater = false;
                BleDataUtils.isNewMsgPushSetting = false;
                BleDataUtils.isWorkout = false;
            }
            if (featureBytes.length >= 17) {
                BleDataUtils.isScanConnnect = (featureBytes[16] & 0x80) == 0x80;
                BleDataUtils.isOTA = (featureBytes[16] & 0x40) == 0x40;
                // The low 6 bits h of byte 16, when nonzero, override the resolution: resolution =
                // h and deviceResolutionRatio = h+15. For 0x45, isOTA is true, h = 5 and the ratio
                // is 20.
                if ((featureBytes[16] & 0x3F) != 0) {
                    BleDataUtils.deviceResolutionRatio = (featureBytes[16] & 0x3F) + 15;//高度+15
                    BleDataUtils.resolution = featureBytes[16] & 0x3F;//分辨率高度
                }
                LogUtils.d("isScanConnnect: " + BleDataUtils.isScanConnnect + " isOTA: " + BleDataUtils.isOTA
                        + " resolution: " + BleDataUtils.resolution);
                //判断OTA方式
                EventBus.getDefault().post("CONNECT_QUERY_OTA");
            } else {
                BleDataUtils.isScanConnnect = false;
                BleDataUtils.isOTA = false;
                BleDataUtils.resolution = 0;
            }

            if (featureBytes.length >= 18) {
                BleDataUtils.codeFormat = featureBytes[17] & 0xFF;
                LogUtils.d("codeFormat: " + BleDataUtils.codeFormat);
            } else {
                BleDataUtils.codeFormat = 0;
            }

            if (featureBytes.length >= 19) {
                BleDataUtils.isSupport7Weather = (featureBytes[18] & 0x08) == 0x08;
                BleDataUtils.isSupportUserName = (featureBytes[18] & 0x04) == 0x04;
                BleDataUtils.isSupportDiyOnlineWpaper = (featureBytes[18] & 0x02) == 0x02;//是否支持其它图片的表盘
                BleDataUtils.isSupportDiyRdefault = (featureBytes[18] & 0x01) == 0x01;//是否支持设置预览图和默认图
                LogUtils.d("isSupportDiyOnlineWpaper: " + BleDataUtils.isSupportDiyOnlineWpaper + " " +
                        "isSupportDiyRdefault: " + BleDataUtils.isSupportDiyRdefault
                );
                // Bits 7 to 5 of byte 18 are read only when codeFormat from byte 17 is 8.
                // Otherwise those three flags keep their earlier values.
                if (BleDataUtils.codeFormat == 8) {
                    BleDataUtils.is565Bmp = (featureBytes[18] & 0x80) == 0x80;//是否支持565位图
                    BleDataUtils.is8Bytes = (featureBytes[18] & 0x40) == 0x40;//是否支持自定义表盘8bytes
                    BleDataUtils.binPreviewFlag = (featureBytes[18] & 0x20) == 0x20;//是否支持自定义文件预览图
                    LogUtils.d("is565Bmp: " + BleDataUtils.is565Bmp + " is8Bytes: " + BleDataUtils.is8Bytes
                            + " binPreviewFlag: " + BleDataUtils.binPreviewFlag);
                }
            } else {
                BleDataUtils.isSupport7Weather = false;
                BleDataUtils.isSupportUserName = false;
                BleDataUtils.isSupportDiyOnlineWpaper = false;
                BleDataUtils.isSupportDiyRdefault = false;//是否支持设置预览图和默认图
                BleDataUtils.is565Bmp = false;
                BleDataUtils.is8Bytes = false;
                BleDataUtils.binPreviewFlag = true;
            }

            if (featureBytes.length >= 20) {
                BleDataUtils.isSedentaryRemind = (featureBytes[19] & 0x80) == 0x80;//是否支持震动久坐提醒功能
                LogUtils.e("isSedentaryRemind: " + BleDataUtils.isSedentaryRemind);
                BleDataUtils.supportMacXor55 = (featureBytes[19] & 0x10) == 0x10;//支持mac异或55
                BleDataUtils.supportPaymentCode = (featureBytes[19] & 0x20) == 0x20;//是否支持支付二维码
                BleDataUtils.supportSocialCode = (featureBytes[19] & 0x08) == 0x08;//是否支持社交二维码名片
                BleDataUtils.supportVibrateDis = (featureBytes[19] & 0x04) == 0x04;//是否支持不同震动提醒方式
                // Stored as the masked value, 0 or 2, not as a boolean. Readers compare it with 0.
                int mIs12HourUnit = featureBytes[19] & 0x02;
                BleDataUtils.is12HourUnit = mIs12HourUnit;
            } else {
                BleDataUtils.isSedentaryRemind = false;
                BleDataUtils.supportMacXor55 = false;
                BleDataUtils.supportPaymentCode = false;
                BleDataUtils.supportSocialCode = false;
                BleDataUtils.supportVibrateDis = false;
                BleDataUtils.is12HourUnit = 0;
            }

            if (featureBytes.length >= 23) {
                BleDataUtils.is5610AlgSleep = (featureBytes[22] & 0x01) == 0x01;//睡眠用表数据算法
                LogUtils.d("is5610AlgSleep: " + BleDataUtils.is5610AlgSleep);
            } else {
                BleDataUtils.is5610AlgSleep = false;
            }

            if (featureBytes.length >= 24) {
                // Inverted: bit 0x40 set hides sleep.
                BleDataUtils.isShowSleep = (featureBytes[23] & 0x40) != 0x40;
                LogUtils.e("isShowSleep: " + BleDataUtils.isShowSleep);
                BleDataUtils.isSleepMonitor = (featureBytes[23] & 0x10) == 0x10;//是否支持睡眠监测
                LogUtils.d("isSleepMonitor: " + BleDataUtils.isSleepMonitor);
            } else {
                BleDataUtils.isShowSleep = true;
                BleDataUtils.isSleepMonitor = false;
            }

            if (featureBytes.length >= 28){
                BleDataUtils.isStrava = (featureBytes[27] & 0x40) == 0x40;//strava
            }else {
                BleDataUtils.isStrava = false;
            }

        } else {
            // Without the 0xAA marker, the listed flags get defaults. Flags not assigned here,
            // such as isSupportDeviceInfo or isSupportSOS, keep whatever an earlier feature read
            // set.
            BleDataUtils.isBLE3 = false;
            BleDataUtils.isShowContact = false;
            BleDataUtils.isShowTemperature = false;
            BleDataUtils.isShowHourUnitSwitch = false;
            BleDataUtils.isShowUnitSwitch = false;
            BleDataUtils.isLanguageEnable = false;

            BleDataUtils.isSupportWatchFaceSet = false;
            BleDataUtils.isSupportWatchFaceCustomize = false;
            BleDataUtils.isSupportWatchFacePush = false;
            BleDataUtils.isChoosePaper = true;

            BleDataUtils.isSupportBloodOxygen = false;
            BleDataUtils.supportSportMode = 0;
            BleDataUtils.isShowHeartRate = true;
            BleDataUtils.isShowBloodPressure = true;
            BleDataUtils.isSupport200Contact = false;
            BleDataUtils.isSupportZalo = false;
            BleDataUtils.isSupportRaiseWake = true;
            BleDataUtils.isSupportPair = false;
            BleDataUtils.isDrinkWater = false;
            BleDataUtils.isNewMsgPushSetting = false;
            BleDataUtils.isSupport7Weather = false;
            BleDataUtils.isSupportUserName = false;
            BleDataUtils.isSupportDiyOnlineWpaper = false;
            BleDataUtils.isSupportDiyRdefault = false;
            BleDataUtils.isOTA = false;
            BleDataUtils.resolution = 0;//分辨率高度
            BleDataUtils.codeFormat = 0;
            BleDataUtils.is565Bmp = false;
            BleDataUtils.is8Bytes = false;//是否支持自定义表盘8bytes
            BleDataUtils.binPreviewFlag = true;//是否支持自定义文件预览图
            BleDataUtils.isSedentaryRemind = false;//是否支持震动久坐提醒功能
            BleDataUtils.isWorkout = false;
            BleDataUtils.supportPaymentCode = false;
            BleDataUtils.supportSocialCode = false;
            BleDataUtils.supportVibrateDis = false;
            BleDataUtils.isShowSleep = true;
            BleDataUtils.supportVibrateDis = false;
            BleDataUtils.is12HourUnit = 0;
            BleDataUtils.is5610AlgSleep = false;
            BleDataUtils.isSleepMonitor = false;
            BleDataUtils.isStrava = false;
        }

        // Both paths end here. The home view is told to refresh, and dataStatus becomes
        // SYNCHRONOUS, which starts the sync chain.
        MyApp.getApplication().sendBroadcast(new Intent("com.norretro.hifitpro.home_view_update"));
        dataStatus = DataType.SYNCHRONOUS;
        // With watch-face push, the serial-string characteristic 2A25 is read first, and its reply
        // then reads the battery. Otherwise the standard Battery Level characteristic is read
        // directly. In sync, the battery reply leads to the bind or device-info request.
        if (BleDataUtils.isSupportWatchFacePush) {
            readData("0000180A-0000-1000-8000-00805F9B34FB", "00002A25-0000-1000-8000-00805F9B34FB");
        } else {
            readData("0000180F-0000-1000-8000-00805F9B34FB", "00002A19-0000-1000-8000-00805F9B34FB");
        }
        AppConfig.getInstance().setIs5610TypeAndDFU(false);
    }

    /**
     * Set by the alarm (0x08) and settings (0x09) parsers. sportRunnable reads and clears them.
     */
    private boolean alarmDataResend = false;//是否需要再次发送闹钟数据
    private boolean settingDataResend = false;//是否需要再发送设备设置数据

    /**
     * Runs 5 s after the last health frame. It forces GENERAL, which ends any sync in progress. It
     * resends the saved alarm frame and the saved setting frames when their flags are set, then
     * reads the battery if connected. Because dataStatus is now GENERAL, that battery reply does
     * not trigger binding.
     */
    private Runnable sportRunnable = () -> {//定时读取数据，防丢失
        dataStatus = DataType.GENERAL;
        //If time is up, resend the data
        if (alarmDataResend) {
            alarmDataResend = false;
            // The alarm frame is replayed from the hex stored under "alarm_clock".
            write(HexUtil.hexStringToBytes((String) SpUtils.getData("alarm_clock", "")));
        }
        if (settingDataResend) {
            settingDataResend = false;
            // Each setting below follows one pattern: a stored hex frame is replayed as is, and an
            // empty entry falls back to a frame built from default values.
            String wearingWay = (String) SpUtils.getData("wearing_way", "");
            if (TextUtils.isEmpty(wearingWay)) {
                write(SettingIssuedUtils.setWearingWay(true));
            } else {
                write(HexUtil.hexStringToBytes(wearingWay));
            }

            String settting_basis = (String) SpUtils.getData("setting_device_basis", "");
            if (TextUtils.isEmpty(settting_basis)) {
                write(SettingIssuedUtils.settingDeviceBasis(true));
            } else {
                write(HexUtil.hexStringToBytes(settting_basis));
            }

            String mLaguage = (String) SpUtils.getData("key_set_language", "");
            if (TextUtils.isEmpty(mLaguage)) {
                write(SettingIssuedUtils.setLanguage(0));
            } else {
                write(HexUtil.hexStringToBytes(mLaguage));
            }

            //Call message
            String notify = (String) SpUtils.getData("key_notify_remind", "");
            if (TextUtils.isEmpty(notify)) {
                write(SettingIssuedUtils.settingNotify(new NotifyBean()));
            } else {
                write(HexUtil.hexStringToBytes(notify));
            }

            //bright screen Wearing systems
            String brihtScreen = (String) SpUtils.getData("key_hand_bright", "");
            if (TextUtils.isEmpty(brihtScreen)) {
                write(SettingIssuedUtils.settingDeviceBasisHandBriht(new PowerLowerBean(0, 8, 0, 22, 0)));
            } else {
                write(HexUtil.hexStringToBytes(brihtScreen));
            }

            //do not disturb
            String doNotDisturb = (String) SpUtils.getData("key_disturb_mode", "");
            if (TextUtils.isEmpty(doNotDisturb)) {
                write(SettingIssuedUtils.settingDisturbMode(new PowerLowerBean(0, 22, 0, 8, 0)));
            } else {
                write(HexUtil.hexStringToBytes(doNotDisturb));
            }

            //sleep monitoring
            String sleepMonitoring = (String) SpUtils.getData("key_sleep_monitoring", "");
            if (TextUtils.isEmpty(sleepMonitoring)) {
                write(SettingIssuedUtils.settingSleepNonitring(new PowerLowerBean(1, 22, 0, 8, 0)));
            } else {
                write(HexUtil.hexStringToBytes(sleepMonitoring));
            }


            //h heart rate
            String heartAuto = (String) SpUtils.getData("key_heart_auto", "");
            if (TextUtils.isEmpty(heartAuto)) {
                HeartAutoTestBean heartTestBtn = new HeartAutoTestBean(0, 8, 0, 22, 0);
                heartTestBtn.setCycle(60);
                heartTestBtn.setHeartSleep(1);
                write(SettingIssuedUtils.setHeartAuto(heartTestBtn));
            } else {
                write(HexUtil.hexStringToBytes(heartAuto));
            }

            //key sedentary remind
            String sedentary = (String) SpUtils.getData("key_sedentary_remind", "");
            if (TextUtils.isEmpty(sedentary)) {
                write(SettingIssuedUtils.settingSedentaryRemind(new SedentaryRemindBean(0, 0, 15,
                        45, 8, 22, 0x7f)));
            } else {
                write(HexUtil.hexStringToBytes(sedentary));
            }

            //key drink water remind
            String drinkWater = (String) SpUtils.getData("key_drink_water_remind", "");
            if (TextUtils.isEmpty(drinkWater)) {
                write(SettingIssuedUtils.settingDrinkWater(new DrinkWaterBean(0, 0, 15,
                        8, 22, 0x7f)));
            } else {
                write(HexUtil.hexStringToBytes(drinkWater));
            }

            //设置基础信息
            write(SettingIssuedUtils.setProfile());

            //设置自定义名
            UserInfoBean userInfoBean = SpUtils.getShareData("key_user_info", UserInfoBean.class);
            // The nickname is sent only when user info is stored and the watch reports name
            // support.
            if (userInfoBean != null && BleDataUtils.isSupportUserName) {
                getInstance().write(SettingIssuedUtils.settingUserName(userInfoBean.getNickname()));
            }
        }
        //读取电量
        if (MBleManager.getInstance().isConnect()) {
            // Battery is read only while connected. Its value lands in BleConstants.battery
            // through onRead.
            LogUtils.e("read battery --");
            readData("0000180F-0000-1000-8000-00805F9B34FB", "00002A19-0000-1000-8000-00805F9B34FB");
        }
    };

    /**
     * Set to true when a 0x19 feature frame arrives. handleAck reads it to skip the characteristic
     * read of the same features.
     */
    public void setFeatureUpload(boolean featureUpload) {
        this.featureUpload = featureUpload;
    }

    private boolean featureUpload = false;

    /**
     * 同步流程：依次请求表盘信息、设置单位，最后发送实时步数指令
     */
    private void syncProcess() {
        // Picks one next request from the feature flags: the watch-face query 0x0F/0x01, or the
        // unit setting, or the final step. The watch-face reply and the set ack continue from
        // there.
        if (BleDataUtils.isSupportWatchFaceSet) {
            write(IssuedUtil.getSendByte((byte) 0x0f, (byte) 0x01));
        } else if (BleDataUtils.isShowUnitSwitch) {
            int unit = (int) SpUtils.getData("key_device_unit", 1);
            write(SettingIssuedUtils.settingUnit(unit == 1));
        } else {
            syncLastStep();
        }
    }

    /**
     * Handles one ack packet, which is never buffered or checksum-checked. The id is at byte 4,
     * the key at byte 5 (not 6 as in data frames), and the result at byte 8, where 1 means
     * success.
     */
    private synchronized void handleAck(byte[] data) {
        int id = data[4] & 0xff;
        byte key = data[5];
        int result = data[8] & 0xff;
        boolean success = result == 1;
        // Every ack releases the sender and cancels the timeout first, whatever its id, so the
        // next queued frame starts.
        resetStatus();
        switch (id) {
            case 0x02://set info state（set ack）
                // During sync, acks with key 0x15 or 0x1b advance the chain and skip the success
                // bookkeeping below.
                if (dataStatus == DataType.SYNCHRONOUS && key == 0x15) {
                    syncProcess();
                    break;
                }
                if (dataStatus == DataType.SYNCHRONOUS && key == 0x1b) {
                    syncLastStep();
                    break;
                }
                LogUtils.e("handleAck：setting commandKey == " + key);
                if (success){
                    BleDataUtils.setSettingSuccess(key, result);
                }
                // This compares with decimal 15 (0x0F), unlike the hex keys above. The event
                // carries byte 9 when present, or 0.
                if (key == 15) {
                    int despByte = data.length > 9 ? data[9] : 0;
                    EventBus.getDefault().post(new DeviceSettingEvent(key,success,despByte));
                }
                break;
            case 0x03://bind state
                LogUtils.e("状态：响应绑定设备");
                break;
            case 0x0f:
                // Only key 5 of a watch-face ack is broadcast.
                if (key == 0x05) {
                    MyApp.getApplication().sendBroadcast(new Intent("com.norretro.hifitpro.custom_watch_face_ack"));
                }
                break;
            case 0x05:
                LogUtils.e("状态：运动数据");
                // A successful sport-data ack is rebroadcast with its key and raw result byte.
                if (success) {
                    //同步数据成功,发送广播
                    Intent intent = new Intent(SETTING_SYNC_SUCCESS);
                    intent.putExtra("commandKey", key);
                    byte success2 = (byte) (data[8] & 0xff);
                    intent.putExtra("success", success2);
                    MyApp.getApplication().sendBroadcast(intent);
                }

                break;
            case 0x04://unband
                LogUtils.e("状态：响应解绑设备");
                // An unbind ack clears the push flag, drops the link and tells the app through a
                // broadcast.
                BleDataUtils.isSupportWatchFacePush = false;
                MBleManager.getInstance().disconnect();
                Intent mIntent = new Intent("com.norretro.hifitpro.unbandle_device");
                MyApp.getApplication().sendBroadcast(mIntent);
                break;
            case 0x09:
                LogUtils.e("状态：响应请求设置信息");
                break;
            case 0x19://get features
                LogUtils.d(success + " featureUpload: " + featureUpload);
                // A successful features ack leads to reading the features characteristic only when
                // they did not already arrive as a 0x19 frame.
                if (success && !featureUpload) {
                    //读取手表功能
                    getInstance().readData("0000180A-0000-1000-8000-00805F9B34FB", "00002A28-0000-1000-8000-00805F9B34FB");
                }
                break;
        }
    }

    /**
     * Inserts a checksum at index 3 and shifts the rest right. The checksum is the low byte of the
     * sum of all original bytes, which matches the check in dataHandle, since that skips index 3.
     * Example: DF 00 03 01 02 03 becomes DF 00 03 E8 01 02 03. The input needs at least 3 bytes.
     */
    private byte[] addSumCheck(byte[] data) {
        int sumCheck = 0;
        for (byte datum : data) {
            sumCheck = sumCheck + datum;
        }
        byte[] newData = new byte[data.length + 1];
        System.arraycopy(data, 0, newData, 0, 3);
        newData[3] = (byte) (sumCheck & 0xFF);
        System.arraycopy(data, 3, newData, 4, data.length - 3);
        return newData;
    }

    public DataType getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(DataType dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Full reset used after failed writes: sync ended, timeout cancelled, sender released, queue
     * emptied, and any partial frame dropped. destPos is left alone because the next 0xdf packet
     * sets it.
     */
    public void restAll() {
        LogUtils.e("重置所有状态");
        dataStatus = DataType.GENERAL;
        threadHandler.removeCallbacks(timeoutRun);
        isSending = false;
        commandList.clear();
        receiveBytes = null;
    }

    /**
     * 重置断连时间
     */
    private void resetTimeout() {
        // Replaces any pending timeout with a fresh 100 s one, which restarts the wait before
        // disconnecting.
        LogUtils.e("send timeout resetTimeout");
        threadHandler.removeCallbacks(timeoutRun);
        threadHandler.postDelayed(timeoutRun, 100 * 1000);
    }

    @Override
    public void onChange(String uuid, byte[] bytes) {
        // Routes by characteristic UUID. The main notify characteristic feeds dataHandle, the two
        // OTA notify UUIDs go to their OTA helpers, and anything else is treated as a read reply.
        if (uuid.equals("6E400003-B5A3-F393-E0A9-E50E24DCCA9F")) {
            //正常回复
            try {
                // Exceptions are caught so one malformed frame stops only its own handling.
                dataHandle(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("Exception ------" + e.toString());
            }
        } else if (uuid.equalsIgnoreCase(BleConstants.OTANotifyUuid)) {
            OTANotifyWriteUtils.getInstance().onChange(bytes);
        } else if (uuid.equalsIgnoreCase(BleConstants.OTANotifyUuid5610)) {
            Cus5610OTANotifyWriteUtils.getInstance().onChange(bytes);
        } else {
            //读取回复
            try {
                onRead(uuid, bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches UUIDs as exact uppercase strings, unlike the case-insensitive checks in onChange.
     * Each reply starts the next read or write of the chain.
     */
    public void onRead(String uuid, byte[] bytes) {
        LogUtils.e("onRead: " + uuid + " data:" + HexUtil.formatHexString(bytes));
        switch (uuid) {
            // Byte 0 is the level. During sync, 500 ms later the device-info request is queued if
            // supported, or the bind command otherwise.
            case "00002A19-0000-1000-8000-00805F9B34FB"://电量读取回复
                LogUtils.e("电量：：" + (bytes[0] & 0xFF));
                BleConstants.battery = (bytes[0] & 0xFF);
                if (dataStatus == DataType.SYNCHRONOUS){
                    threadHandler.postDelayed(() -> {
                        LogUtils.e("onRead 发送绑定命令");
                        if (BleDataUtils.isSupportDeviceInfo) {
                            write(GeneralUtils.requestDeviceInfo());
                        } else {
                            write(GeneralUtils.bandleDevice());
                        }
                    }, 500);
                }
                break;
            case "00002A27-0000-1000-8000-00805F9B34FB":
                //获取协议版本
                String versionName = new String(bytes);
                // The string is parsed as the protocol version.
                LogUtils.e("vesion:PROTOCOL_VERSION原始数据：" + versionName);

                // A leading V or v is stripped, then everything from the first dot. For example,
                // "V3.1" becomes "3" and sets PROTOCOL_VERSION to 3. A non-numeric remainder makes
                // Integer.valueOf throw, which onChange catches, so the next read is not made.
                if (versionName.startsWith("V") || versionName.startsWith("v")){
                    versionName = versionName.substring(1);
                }
                if (versionName.contains(".")){
                    versionName = versionName.substring(0, versionName.indexOf("."));
                }

                LogUtils.e("vesion:versionNameCode ：" + versionName);
                IssuedUtil.PROTOCOL_VERSION = (byte) (Integer.valueOf(versionName) & 0xFF);
                //读取版本
                readData("0000180A-0000-1000-8000-00805F9B34FB", "00002A26-0000-1000-8000-00805F9B34FB");
                LogUtils.e("vesion:PROTOCOL_VERSION：" + IssuedUtil.PROTOCOL_VERSION);
                break;
            case "00002A25-0000-1000-8000-00805F9B34FB":
                String platform = "";
                // Only the first 8 bytes form the platform string. Fewer than 8 bytes leave it
                // unmatched, so no code is saved.
                if (bytes.length == 8) {
                    platform = new String(bytes);
                } else if (bytes.length > 8) {
                    byte[] ban = new byte[8];
                    System.arraycopy(bytes, 0, ban, 0, ban.length);
                    platform = new String(ban);
                }
                // Four known strings map to stored platform codes, and any other value saves
                // nothing. The battery read follows either way.
                switch (platform) {
                    case "10000002":
                        SpUtils.saveData("key_platform_code", "4");
                        break;
                    case "10000003":
                        SpUtils.saveData("key_platform_code", "3");
                        break;
                    case "10000004":
                        SpUtils.saveData("key_platform_code", "7");
                        break;
                    case "10000005":
                        SpUtils.saveData("key_platform_code", "8");
                        break;
                    default:
                        break;
                }
                //读取电量
                readData("0000180F-0000-1000-8000-00805F9B34FB", "00002A19-0000-1000-8000-00805F9B34FB");
                break;
            case "00002A26-0000-1000-8000-00805F9B34FB":
                //获取软件版本
                SettingIssuedUtils.FRIMWARE_REVISION = new String(bytes);
                // The firmware revision is stored, then the feature request is queued. Its 0x19
                // ack leads to the features read.
                LogUtils.e("vesion:版本号：" + SettingIssuedUtils.FRIMWARE_REVISION);
                getInstance().write(SettingIssuedUtils.getDeviceFeatures());
                break;
            case "00002A28-0000-1000-8000-00805F9B34FB":
                readFeatures(bytes);
                break;
        }
    }

    @Override
    public void onWrite(String uuid, boolean value) {
        // Only OTA write results are routed. Confirmations for every other characteristic are just
        // logged.
        LogUtils.e("onWrite UUID: " + uuid + " success == " + value);
        if (uuid.equalsIgnoreCase(BleConstants.OTAWriteUuid)) {
            OTANotifyWriteUtils.getInstance().onWrite(value);
        } else if (uuid.equalsIgnoreCase(BleConstants.OTAWriteUuid5610)) {
            Cus5610OTANotifyWriteUtils.getInstance().onWrite(value);
        }
    }

    private void syncLastStep() {
        // Runs 1 s later on the send thread. The real-time step command gets false without a live
        // MainActivity, otherwise MainActivity.isNeedSync. Then dataStatus returns to GENERAL,
        // ending the sync chain.
        threadHandler.postDelayed(() -> {
            if (!ActivityCollectorUtils.isActivityExist(MainActivity.class)) {
                write(SportIssuedUtil.realTimeStep(false));
            } else {
                write(SportIssuedUtil.realTimeStep(MainActivity.isNeedSync));
            }
            dataStatus = DataType.GENERAL;
        }, 1000);
    }

    /**
     * Reads the bitmap most-significant bit first: bit k of byte i (k = 0 is 0x80) selects name
     * i*8+k from the resource array. With bytes[0] = 0xC0, names 0 and 1 are selected. Positions
     * past the array are skipped.
     */
    private List<String> getLanguage(byte... bytes) {
        String[] totalLanguageStr = MyApp.getApplication().getResources().getStringArray(R.array.language_arr);
        List<String> languageStrList = new ArrayList<>();
        // Null or more than 8 bytes yields an empty list.
        if (bytes == null || bytes.length > 8) {
            return languageStrList;
        }
        for (int i = 0; i < bytes.length; i++) {
            for (int k = 0; k < 8; k++) {
                int position = i * 8 + k;
                // The shift sign-extends negative bytes, but masking with 0x01 still isolates the
                // intended bit for k in 0 to 7.
                int find = (bytes[i] >> (7 - k)) & 0x01;
                if (find == 1 && position < totalLanguageStr.length) {
                    languageStrList.add(totalLanguageStr[position]);
                }
            }
        }
        return languageStrList;
    }

    /**
     * When true, readData and write do nothing at all. This is separate from the
     * BleDataUtils.isOTA feature flag.
     */
    private boolean isOTA = false;

    public boolean isOTA() {
        return isOTA;
    }

    public void setOTA(boolean OTA) {
        isOTA = OTA;
    }
}
