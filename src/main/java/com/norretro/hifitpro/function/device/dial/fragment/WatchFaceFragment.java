/*
 * Shows the device's watch faces and sends the user's choice to the device. init picks one of two
 * list layouts by BleDataUtils.deviceResolutionRatio: value 7 uses a horizontal adapter over every
 * code slot, and other values use an adapter over the non-zero slots plus a customized dial.
 * onResume and three EventBus actions all rerun initShow, which reloads the saved WatchFaceBean
 * and rebuilds the rows. Thumbnails arrive asynchronously: for value 7 a Handler chain fetches one
 * slot at a time, otherwise previewMap is filled from a batch query and a single detail query.
 * Selecting a row sets the current code, writes it to the device and saves the bean.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.CustomizeWatchFaceBean;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.function.device.adapter.WatchFaceAdapter;
import com.norretro.hifitpro.function.device.adapter.WatchFaceHorizontalAdapter;
import com.norretro.hifitpro.function.device.bean.FaceManagementBean;
import com.norretro.hifitpro.function.device.bean.HorizontalDialBean;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.DialLocalListBean;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.Utils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFaceFragment extends BaseFragment {
    @BindView(R.id.watch_face_list)
    ListView watchFaceList;
    /**
     * Created only when the ratio is not 7 at init; setOtherResolutionRatioView and the preview
     * callbacks use it on that path.
     */
    private WatchFaceAdapter adapter;
    private WatchFaceHorizontalAdapter horizontalAdapter;
    private WatchFaceBean watchFaceBean;
    private FaceManagementBean mFaceManagementBean;
    /**
     * Thumbnail URL per lowercase hex dial code, filled by getDialLocal and getDetail and passed
     * whole to the adapter; a missing or empty entry makes setOtherResolutionRatioView fetch the
     * pushed dial again.
     */
    private Map<String, String> previewMap = new HashMap<>();
    /**
     * Color resource ids paired by index with colorValues; setCustomizeDial takes colors[i] for a
     * match at colorValues[i], so both need the same order and length.
     */
    private int[] colors;
    private int[] swatchesColors;
    /**
     * Base time colors as 24-bit values; setCustomizeDial converts each with Utils.getRGB565
     * before comparing it with the saved custom dial color.
     */
    private final int[] colorValues = {16777215, 526344, 16242455, 16224079, 16215935, 12027879, 6793207, 8382431, 8382359};

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_watch_face;
    }

    /**
     * Set in onPause and cleared in onResume; a late thumbnail response checks it so it does not
     * continue the chain while the fragment is paused.
     */
    private boolean isPause = false;

    @Override
    protected void init() {
        // Unregistered only in onDestroy, so actions still arrive while paused and still rebuild
        // the list.
        EventBus.getDefault().register(this);

        // The layout is chosen once here; ratio 7 lists every slot, zero codes included, so a row
        // position indexes the code array directly.
        if (BleDataUtils.deviceResolutionRatio == 7) {
            horizontalAdapter = new WatchFaceHorizontalAdapter(mActivity);
            watchFaceList.setAdapter(horizontalAdapter);
            horizontalAdapter.setOnWatchFaceSelected(position -> {
                // A position past the end of the saved code array is ignored.
                if (position < watchFaceBean.getWatchFaceCodeArr().length) {
                    watchFaceBean.setCurrentCode(watchFaceBean.getWatchFaceCodeArr()[position]);
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setWatchFace(watchFaceBean.getWatchFaceCodeArr()[position]));
                    SpUtils.saveJsonData("key_watch_face_setting", watchFaceBean);
                }
            });
        } else {
            adapter = new WatchFaceAdapter(mActivity);
            watchFaceList.setAdapter(adapter);
            adapter.setOnWatchFaceSelected(position -> {
                // Rows list only the non-empty slots, so a row's code is found among those.
                int[] listedCodes = Arrays.stream(watchFaceBean.getWatchFaceCodeArr()).filter(code -> code != 0).toArray();
                // Example: codes {0x1a, 0, 0x2b} give listedCodes {0x1a, 0x2b}, so row 1 selects
                // 0x2b.
                if (position < listedCodes.length) {
                    watchFaceBean.setCurrentCode(listedCodes[position]);
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setWatchFace(listedCodes[position]));
                    SpUtils.saveJsonData("key_watch_face_setting", watchFaceBean);
                }
            });
            // Order must match colorValues, since a match at colorValues[i] stores colors[i].
            colors = new int[]{
                    R.color.watch_face_text_white,
                    R.color.watch_face_text_black,
                    R.color.watch_face_text_yellow,
                    R.color.watch_face_text_orange,
                    R.color.watch_face_text_red,
                    R.color.watch_face_text_purple,
                    R.color.watch_face_text_blue,
                    R.color.watch_face_text_indigo,
                    R.color.watch_face_text_green,
            };
            // Fallback colors for a saved color that is not a base one; setCustomizeDial stores
            // these as raw values, not resource ids.
            swatchesColors = getResources().getIntArray(R.array.watch_face_time_swatches_arr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Runs on every resume, so the list reflects settings saved while another screen was
        // shown.
        initShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAction(String action) {
        LogUtils.w("setCustomPosition===========handleAction: " + action);
        if ("com.norretro.hifitpro.watch_face_update".equals(action)) {
            initShow();
        } else if ("com.norretro.hifitpro.dial_push_success".equals(action)) {
            initShow();
        } else if ("com.norretro.hifitpro.customize_watch_face_update".equals(action)) {
            initShow();
        }
    }


    @Override
    public void onPause() {
        // Set before removing posts so a request already in flight also stops the chain when it
        // returns.
        isPause = true;
        //停止更新预览图片任务
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initShow() {
        // Nothing is shown when no watch face setting has been saved.
        watchFaceBean = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
        if (watchFaceBean != null) {
            if (BleDataUtils.deviceResolutionRatio != 7) {
                setOtherResolutionRatioView();
            } else {
                //防止连续进入移除掉之前的任务
                handler.removeCallbacksAndMessages(null);
                setResolutionRatio7View();
                //开始
                detailRound++;
                // detailRound was just bumped so any in-flight response of the previous chain is
                // dropped; index restarts the fetch at slot 0.
                index = 0;
                handler.post(getDetailRun);
            }
        }
    }

    /**
     * Rebuilds the rows only when their count differs from the slot count; otherwise it replaces
     * just the rows whose code changed. The selected position is the last slot whose code equals
     * the current code, or 0 when none does.
     */
    private void setResolutionRatio7View() {
        List<HorizontalDialBean> dataList = new ArrayList<>();
        int length = watchFaceBean.getWatchFaceCodeArr().length;
        int position = 0;
        if (horizontalAdapter.getCount() == 0 || horizontalAdapter.getCount() != length) {
            for (int i = 0; i < length; i++) {
                int dialCode = watchFaceBean.getWatchFaceCodeArr()[i];
                HorizontalDialBean bean = new HorizontalDialBean();
                if (watchFaceBean.getCurrentCode() == dialCode) {
                    position = i;
                }
                bean.setDialCode(dialCode);
                dataList.add(bean);
            }
            horizontalAdapter.updateData(dataList, position);
        } else {
            for (int i = 0; i < length; i++) {
                int dialCode = watchFaceBean.getWatchFaceCodeArr()[i];
                if (((HorizontalDialBean) horizontalAdapter.getItem(i)).getDialCode() != dialCode) {
                    horizontalAdapter.setData(i, dialCode);
                }
            }
        }

    }

    /**
     * Builds a FaceManagementBean from the non-zero slots: a slot matching the saved custom dial,
     * when customization is supported, gets a bundled mipmap preview and the custom position, and
     * every other slot gets a hex-keyed preview and joins codeStr for the batch query. Positions
     * are row indexes, not slot indexes, since zero slots are skipped.
     */
    private void setOtherResolutionRatioView() {
        CustomizeWatchFaceBean customizeWatchFaceBean = SpUtils.getShareData("key_customize_watch_face_setting", CustomizeWatchFaceBean.class);
        int length = watchFaceBean.getWatchFaceCodeArr().length;
        mFaceManagementBean = new FaceManagementBean();
        // -1 means no custom dial is saved, so no slot is treated as custom.
        int customWatchFaceCode = -1;
        if (customizeWatchFaceBean != null) {
            customWatchFaceCode = customizeWatchFaceBean.getFaceCode();
            setCustomizeDial(customizeWatchFaceBean);
        }
        StringBuilder builder = new StringBuilder();
        String codeStr = "";
        if (length > 0) {
            List<FaceManagementBean.PreviewImage> dataList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                int watchFaceCode = watchFaceBean.getWatchFaceCodeArr()[i];
                // Integer.toHexString gives lowercase digits without leading zeros, e.g. 26 gives
                // "1a", matching the lowercased keys in previewMap.
                String hexStr = Integer.toHexString(watchFaceCode);

                if (watchFaceCode != 0) {
                    if (watchFaceBean.getCurrentCode() == watchFaceCode) {
                        mFaceManagementBean.setSelectPosition(dataList.size());
                    }
                    if (customWatchFaceCode == -1 || watchFaceCode != customWatchFaceCode || !BleDataUtils.isSupportWatchFaceCustomize) {
                        builder.append(hexStr).append(",");
                        dataList.add(new FaceManagementBean.PreviewImage(hexStr));
                    } else {
                        mFaceManagementBean.setCustomPosition(dataList.size());
                        String fileName = "";
                        // Example for code 0x1a: ratio 1 gives watch_face_1a, ratio 2 gives
                        // watch_face_80_1a, ratio 3 gives watch_face_3_1a.
                        switch (BleDataUtils.deviceResolutionRatio) {
                            case 1:
                                fileName = "watch_face_" + hexStr;
                                break;
                            case 2:
                                fileName = "watch_face_80_" + hexStr;
                                break;
                            default:
                                fileName = "watch_face_" + BleDataUtils.deviceResolutionRatio + "_" + hexStr;
                                break;
                        }
                        // getIdentifier returns 0 when no mipmap has that name.
                        int resId = getResources().getIdentifier(fileName, "mipmap", mActivity.getPackageName());
                        dataList.add(new FaceManagementBean.PreviewImage(resId));
                    }
                }
            }

            // With a single listed dial, the selection is forced to index 0, and the listed dial's
            // code is sent to the device and saved.
            if (dataList.size() == 1) {
                if (mFaceManagementBean.getSelectPosition() != 0) {
                    mFaceManagementBean.setSelectPosition(0);
                    // One row means exactly one non-zero slot, so findFirst always finds a code
                    // here.
                    int listedCode = Arrays.stream(watchFaceBean.getWatchFaceCodeArr()).filter(code -> code != 0).findFirst().getAsInt();
                    watchFaceBean.setCurrentCode(listedCode);
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setWatchFace(listedCode));
                    SpUtils.saveJsonData("key_watch_face_setting", watchFaceBean);
                }
            }

            mFaceManagementBean.setDataList(dataList);
            codeStr = builder.toString();
        }

        if (BleDataUtils.isSupportWatchFacePush) {
            // The last slot holds a pushed dial; the loop above listed it as the last row. Its
            // thumbnail is fetched only if it is not cached.
            if (length > 0 && watchFaceBean.getWatchFaceCodeArr()[length - 1] != 0) {
                mFaceManagementBean.setLastPush(true);
                String hexStr = Integer.toHexString(watchFaceBean.getWatchFaceCodeArr()[length - 1]);
                // Looked up by the same hex form the batch query stores, so a dial already cached
                // is not requested again.
                if (TextUtils.isEmpty(previewMap.get(hexStr))) {
                    getDetail(hexStr);
                }
            } else {
                mFaceManagementBean.setLastPush(false);
            }
        } else {
            mFaceManagementBean.setLastPush(false);
        }
        // The adapter gets the rows before thumbnails arrive; getDialLocal and getDetail later
        // deliver them through setPreviewImgMap.
        adapter.updateData(mFaceManagementBean);
        if (!TextUtils.isEmpty(codeStr)) {
            // Drops the trailing comma: "1a,2b," becomes "1a,2b". The limit is the slot count,
            // which is never below the number of codes queried.
            getDialLocal(codeStr.substring(0, codeStr.length() - 1), length);
        }
    }

    /**
     * Requests thumbnails for a comma-separated list of hex codes as one page of up to len results
     * for the device's resolution value.
     */
    private void getDialLocal(String localCode, int len) {
        Map<String, String> params = Constans.getPubQueryMap();
        params.put("local_code", localCode);
        params.put("limit", String.valueOf(len));
        params.put("page", "1");
        params.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        // The sign is computed from the map as filled so far, so it goes in after every other
        // parameter.
        params.put("sign", SignUtils.getSign(params, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialLocalList(params), dialLocalListBean -> {
            // Failures and empty results leave previewMap unchanged; the error callback does
            // nothing.
            if (dialLocalListBean != null && dialLocalListBean.getData().size() > 0) {
                for (DialLocalListBean.DataDTO dataDTO : dialLocalListBean.getData()) {
                    // Lowercased so keys match the Integer.toHexString form used for lookups.
                    previewMap.put(dataDTO.getLocalCode().toLowerCase(), dataDTO.getThumb());
                }
                adapter.setPreviewImgMap(previewMap);
            }
        }, throwable -> {
        });
    }

    /**
     * Slot whose thumbnail the chain fetches next; reset by initShow and advanced only by the
     * runnable.
     */
    private int index = 0;
    /**
     * Incremented by initShow for each new chain; a response whose captured round differs is
     * dropped.
     */
    private int detailRound = 0;
    /**
     * Main-looper handler, so the posted fetch steps and removeCallbacksAndMessages in onPause and
     * initShow act on one queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fetches slots one at a time: each response sets one thumbnail and posts the next step, so a
     * chain has at most one request outstanding. Zero slots are requested too, as "0".
     */
    private final Runnable getDetailRun = new Runnable() {
        @Override
        public void run() {
            final int round = detailRound;
            RequestUtils.getDialDetail(Integer.toHexString(watchFaceBean.getWatchFaceCodeArr()[index]), dialDetailBean -> {
                // A response can arrive after onPause has removed pending posts, or after initShow
                // has started a new chain; this check keeps it from continuing the chain.
                if (isPause || round != detailRound) {
                    return;
                }
                LogUtils.w("horizontalAdapter.setThumbUrl: " + index + "    " + dialDetailBean.getThumb());
                horizontalAdapter.setThumbUrl(index, dialDetailBean.getThumb());
                index++;
                // The chain ends after the last slot.
                if (index < watchFaceBean.getWatchFaceCodeArr().length) {
                    handler.post(getDetailRun);
                }
            });

        }
    };


    /**
     * Fetches one dial's detail with its hex code as title and caches its thumbnail; used for the
     * pushed dial in the last slot. Errors are ignored, so the next rebuild retries while the
     * entry is still missing.
     */
    private void getDetail(String localCode) {
        Map<String, String> params = Constans.getPubQueryMap();
        params.put("title", localCode);
        params.put("sign", SignUtils.getSign(params, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialDetail(params), dialDetailBean -> {
            previewMap.put(localCode, dialDetailBean.getThumb());
            adapter.setPreviewImgMap(previewMap);
        }, throwable -> {
        });
    }

    /**
     * Copies the saved custom dial's layout into mFaceManagementBean and resolves its color, first
     * against base colors, giving a color resource id, then against swatches, giving the raw color
     * value and marking it not a base color.
     */
    private void setCustomizeDial(CustomizeWatchFaceBean bean) {
        mFaceManagementBean.setBgUpdate(bean.getBgUpdate());
        mFaceManagementBean.setAboveTime(bean.getAboveTime());
        mFaceManagementBean.setBelowTime(bean.getBelowTime());
        mFaceManagementBean.setTimeX(bean.getTimeX());
        mFaceManagementBean.setTimeY(bean.getTimeY());

        for (int i = 0; i < colorValues.length; i++) {
            if (bean.getColor() == Utils.getRGB565(colorValues[i])) {
                mFaceManagementBean.setTimeTextColor(colors[i]);
                break;
            }
        }
        // -1 is taken as the no-match value left by the base color search.
        if (mFaceManagementBean.getTimeTextColor() == -1) {
            mFaceManagementBean.setBaseColor(false);
            // If no swatch matches either, the text color is left unchanged.
            for (int value : swatchesColors) {
                if (bean.getColor() == Utils.getRGB565(value)) {
                    mFaceManagementBean.setTimeTextColor(value);
                    break;
                }
            }
        }
    }

}
