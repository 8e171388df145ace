/*
 * Shows one watch dial, fetched by the id in the launching intent's "value" extra, and on a button
 * tap gets that dial onto the connected watch. The tap first checks the watch face codes saved in
 * preferences, then either creates and pays an order (not yet owned) or fetches the owner's file
 * link (already owned). Either path ends in downloadDial, which streams the bin file into app
 * storage and shows 0–30% progress, then startPush, which sends it through OTAUtils for 30–100%.
 * Every success or failure ends in resetBtn, which clears isGettingDial so the back key can close
 * the screen again.
 */
package com.norretro.hifitpro.function.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.ota.OTAUtils;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.network.schedulers.SchedulerProvider;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.DialDownloadProgress;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class DialDetailActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar titleBar;
    @BindView(R.id.dial_detail_title)
    LinearLayout titleLl;
    @BindView(R.id.dial_detail_preview_img)
    QMUIRadiusImageView2 previewImg;
    @BindView(R.id.dial_detail_id_img)
    ImageView idImg;
    @BindView(R.id.dial_detail_title_tv)
    TextView titleTv;
    @BindView(R.id.dial_detail_size_tv)
    TextView dialSizeTv;
    @BindView(R.id.dial_detail_points_img)
    ImageView pointsImg;
    @BindView(R.id.dial_detail_market_price_tv)
    TextView marketPriceTv;
    @BindView(R.id.dial_detail_price_tv)
    TextView priceTv;
    @BindView(R.id.dial_detail_get_btn)
    Button getBtn;
    @BindView(R.id.dial_detail_empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.dial_detail_id_rl)
    RelativeLayout detailIdRl;
    @BindView(R.id.dial_detail_download_progress)
    DialDownloadProgress downloadProgress;
    @BindView(R.id.dial_detail_progress_tv)
    TextView progressTv;
    @BindView(R.id.down_progress_text)
    TextView downText;
    @BindView(R.id.new_down_progress)
    ProgressBar newDownloadProgress;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept so onDestroy can cancel a running download; disposing makes the emitter's isCancelled()
     * true, which stops the copy loop.
     */
    private Disposable downloadDisposable;
    private QMUITipDialog mTipDialog;
    private String dialId = "";
    /**
     * Copied from getIs_onwer() in getDetail; nonzero means the dial is already owned, so getDial
     * skips ordering and asks for the owner's file link.
     */
    private long isOwner = 0;
    /**
     * Lowercased dial title, compared with the hex watch face codes in click and parsed into a
     * numeric code in OTAFinish.
     */
    private String dialTitle = "";
    /**
     * True from the tap until resetBtn; while true, onKeyDown swallows the back key without
     * finishing.
     */
    private boolean isGettingDial = false;
    /**
     * Set once a download link is known, together with downloadTitle, so a later getDial goes
     * straight to downloadDial without another order or owner request.
     */
    private String downloadUrl = "";
    private String downloadTitle = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dial_detail;
    }

    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_green_13));
        titleBar.setTitle(R.string.text_dial_detail, Color.WHITE);
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);

        // Sizes are scaled from a 1080-wide design and later treated as dp; e.g. a 1080-pixel-wide
        // screen with fitH 1 gives 350, 263 and 140.
        float fitH = Utils.fitWithScreenHeight(this);
        int dialDetailH = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 350 * fitH);
        int dialDetailW = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 263 * fitH);
        int dialDownH = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 140 * fitH);

        // If the scaled width in pixels would be wider than the screen, the sizes are recomputed
        // without the fitH factor.
        if (QMUIDisplayHelper.dp2px(this, dialDetailW) > QMUIDisplayHelper.getScreenWidth(this)) {
            dialDetailH = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 350);
            dialDetailW = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 263);
            dialDownH = (int) (QMUIDisplayHelper.getScreenWidth(this) / 1080.0 * 140 * 1f);
        } else if (QMUIDisplayHelper.getScreenWidth(this) / 4f > dialDetailW) {
            dialDetailH = 350;
            dialDetailW = 263;
            dialDownH = 140;
        }


        // The same dp size is given to the dial frame and its image, so the preview fills the
        // frame exactly.
        LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, dialDetailW), QMUIDisplayHelper.dp2px(this, dialDetailH));
        idParams.gravity = Gravity.CENTER_HORIZONTAL;
        detailIdRl.setLayoutParams(idParams);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, dialDetailW), QMUIDisplayHelper.dp2px(this, dialDetailH));
        idImg.setLayoutParams(imgParams);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, dialDownH), QMUIDisplayHelper.dp2px(this, dialDownH));
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        downloadProgress.setLayoutParams(progressParams);
        // The circular progress and its text start hidden; resetBtn hides them again after each
        // attempt.
        downloadProgress.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.BELOW, R.id.dial_detail_download_progress);
        textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressTv.setLayoutParams(textViewParams);
        progressTv.setVisibility(View.INVISIBLE);

        // The market price is drawn struck through so it reads as the old price next to priceTv.
        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTv.getPaint().setAntiAlias(true);//抗锯齿

        // Shows the loading state until getDetail either fills the page or replaces it with a
        // retry prompt.
        emptyView.show(true);
        // If the extra is missing or empty, getDetail returns at once and the loading state stays.
        dialId = getIntent().getStringExtra("value");

        mTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();

        getDetail();
    }

    /**
     * Requests the dial detail and fills the preview, title, size and prices; on failure the empty
     * view offers a retry that calls this method again.
     */
    private void getDetail() {
        if (TextUtils.isEmpty(dialId)) return;
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("id", dialId);
        // The sign is computed over the map built so far, so it has to be the last entry added.
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialDetail(map),
                dialDetailBean -> {
                    Glide.with(this)
                            .load(dialDetailBean.getThumb())
                            .into(previewImg);
                    // Any system language containing "zh" gets the alias; every other language
                    // gets alias_en.
                    if (PhoneDeviceUtil.getSystemLanguage().contains("zh")) {
                        titleTv.setText(dialDetailBean.getAlias());
                    } else {
                        titleTv.setText(dialDetailBean.getAlias_en());
                    }

                    // Bytes are shown as megabytes with two decimals; e.g. 1572864 / 1024 / 1024 =
                    // 1.5, shown as "1.50MB".
                    dialSizeTv.setText(Utils.getDecimalFormat("0.00").format(dialDetailBean.getBin_size() / 1024.0 / 1024.0) + "MB");
                    // Lowercased because Integer.toHexString, used in click, writes hex digits in
                    // lowercase.
                    dialTitle = dialDetailBean.getTitle().toLowerCase();

                    marketPriceTv.setText(dialDetailBean.getMarket_price());
                    priceTv.setText(dialDetailBean.getPrice());

                    emptyView.hide();
                    // Assigns isOwner and tests it in one step; owned dials show the download
                    // label and hide the points icon and both prices.
                    if ((isOwner = dialDetailBean.getIs_onwer()) != 0) {
                        getBtn.setText(R.string.download_dail_text);
                        pointsImg.setVisibility(View.GONE);
                        marketPriceTv.setVisibility(View.GONE);
                        priceTv.setVisibility(View.GONE);
                    }
                },
                throwable -> {
                    // Passing true again to show() restores the loading state before the request
                    // is repeated.
                    emptyView.show(false, getString(R.string.load_more_fail),
                            null, getString(R.string.text_click_retry),
                            view -> {
                                emptyView.show(true);
                                getDetail();
                            });
                });
    }

    @OnClick({R.id.dial_detail_get_btn})
    public void click(View view) {
        // When the dial is already installed the tap stops here; otherwise it locks the UI and
        // starts getDial.
        if (view.getId() == R.id.dial_detail_get_btn) {   //获取

            WatchFaceBean watchFaceBean = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
            if (watchFaceBean != null) {
                StringBuilder builder = new StringBuilder();
                int[] watchFaceCodeArr = watchFaceBean.getWatchFaceCodeArr();
                // Each saved code is written in hex and joined with spaces; e.g. {41394, 16} gives
                // "a1b2 10".
                for (int dialTemp : watchFaceCodeArr) {
                    builder.append(Integer.toHexString(dialTemp)).append(" ");
                }
                // contains tests for a substring of the joined text, so dialTitle "a1b2" matches
                // the example above and the dial counts as already pushed.
                if (builder.toString().trim().contains(dialTitle)) {
                    ToastTool.showNormalLong(this, R.string.dial_already_pushed);
                    return;
                }
            }

            // Hiding and disabling the button and setting isGettingDial block a second tap and the
            // back key until resetBtn runs.
            getBtn.setEnabled(false);
            getBtn.setVisibility(View.GONE);
            isGettingDial = true;
            downloadProgress.setProgress(0);
            newDownloadProgress.setProgress(0);
            progressTv.setText("0%");
            downText.setText("0%");

            getDial();
        }
    }

    /**
     * Routes to the step that still has to be done, based on what is already known: a cached link,
     * then ownership.
     */
    private void getDial() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            downloadDial(downloadTitle, downloadUrl);
            return;
        }
        if (isOwner == 0) {
            createOrder();
        } else {
            getOwnerDetail();
        }
    }

    /**
     * Creates a one-item order for this dial; on success payOrder is called with the returned
     * order id.
     */
    private void createOrder() {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("buy_num", "1");
        map.put("dial_id", dialId);
        // Sends the connected device name, or an empty string when MBleManager reports none.
        map.put("client", TextUtils.isEmpty(MBleManager.getInstance().getDeviceName()) ? "" :
                MBleManager.getInstance().getDeviceName());
        map.put("sign", SignUtils.getSign(map, true));

        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postCreateOrder(map),
                orderBean -> payOrder(orderBean.getOrder_id()),
                throwable -> {
                    resetBtn();
                    // The error is read as an ApiException; code "1002" gets the network toast and
                    // any other code shows the server's display message.
                    ApiException apiException = (ApiException) throwable;
                    LogUtils.e("dial detail exception: " + apiException.getCode());
                    if (apiException.getCode().equals("1002")) {
                        ToastTool.showNormalLong(this, R.string.net_error);
                    } else if ("error".equals(apiException.getCode())) {
                        getOwnerDetail();
                    } else {
                        ToastTool.showNormalLong(this, apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Fetches the owner's record for this dial and passes its title and bin file link straight to
     * downloadDial.
     */
    private void getOwnerDetail() {
        if (TextUtils.isEmpty(dialId)) return;
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("dail_id", dialId);
        map.put("sign", SignUtils.getSign(map, true));

        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getOwnerDetail(map),
                ownerDialDetailBean ->
                        downloadDial(ownerDialDetailBean.getTitle(), ownerDialDetailBean.getBin_file()),
                throwable -> {
                    resetBtn();
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.getCode().equals("1002")) {
                        ToastTool.showNormalLong(this, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(this, apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Pays the order on a new thread and handles the answer on the main thread; this request does
     * not go through NetWorkManager.toSubscribe.
     */
    private void payOrder(String orderId) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("order_id", orderId);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.getRequest().postPayOrder(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // resetBtn runs first; when data is present, showDialog locks the UI again
                    // right away, so the button only stays visible when the data is empty.
                    resetBtn();
                    if (null != response.getData() && response.getData().size() > 0) {
                        getBtn.setText(R.string.download_dail_text);
                        // Returns RESULT_OK with the dial id, so the calling screen can see that
                        // this dial was bought.
                        setResult(RESULT_OK, new Intent().putExtra("dialId", dialId));
                        showDialog(response.getData().get(0).getTitle(), response.getData().get(0).getBin_file());
                    }
                }, throwable -> {
                    resetBtn();
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.getCode().equals("1002")) {
                        ToastTool.showNormalLong(this, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(this, apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Caches the title and link, puts the UI in the busy state, and starts the download at once.
     */
    private void showDialog(String title, String url) {
        downloadTitle = title;
        downloadUrl = url;
        getBtn.setEnabled(false);
        getBtn.setVisibility(View.GONE);
        isGettingDial = true;
        downloadProgress.setProgress(0);
        newDownloadProgress.setProgress(0);
        progressTv.setText("0%");
        downText.setText("0%");

        downloadDial(title, url);
    }

    /**
     * Streams the file, mapping download progress to the first 30% of the bar; on completion it
     * reports the download and calls startPush with the same path.
     */
    private void downloadDial(String title, String url) {
        downText.setVisibility(View.VISIBLE);
        newDownloadProgress.setVisibility(View.VISIBLE);
        // The title bar is hidden for the whole transfer; resetBtn shows it again.
        titleBar.setVis(false);

        downloadTitle = title;
        downloadUrl = url;
        // The body is copied inside Flowable.create; BackpressureStrategy.LATEST keeps only the
        // newest percent when the subscriber falls behind.
        downloadDisposable = NetWorkManager.getRequest().download(url)
                .flatMap((Function<ResponseBody, Publisher<Integer>>) body -> Flowable.create(
                        (FlowableOnSubscribe<Integer>) emitter -> {
                            // Files go under the app's private files directory in "dial/", created
                            // on first use.
                            File dir = new File(getFilesDir() + "/dial/");
                            if (!dir.exists()) dir.mkdirs();
                            File dialFile = new File(dir, title + ".bin");
                            // The canonical path has to stay inside the dial directory, so a title
                            // containing path parts such as "../" is refused with an IOException,
                            // and the subscriber shows the network toast and resets.
                            if (!dialFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                                body.close();
                                emitter.onError(new IOException("Invalid dial file name"));
                                return;
                            }
                            // Any earlier copy with the same title is deleted, so the file is
                            // written from scratch.
                            if (dialFile.exists()) dialFile.delete();

                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                byte[] bytes = new byte[1024];
                                inputStream = body.byteStream();
                                outputStream = new FileOutputStream(dialFile);

                                // Percent is bytes written over content length; e.g. 1024 of 2048
                                // bytes gives 50.
                                long totalLength = body.contentLength();
                                int writeLength = 0;
                                int len;
                                while ((len = inputStream.read(bytes)) != -1) {
                                    // After dispose the loop stops, and no error is sent for the
                                    // cut-off stream.
                                    if (emitter.isCancelled()) break;
                                    outputStream.write(bytes, 0, len);

                                    writeLength += len;
                                    float percent = (float) writeLength / totalLength * 100;
                                    emitter.onNext((int) percent);
                                }
                                outputStream.flush();
                                emitter.onComplete();
                            } catch (Exception e) {
                                if (!emitter.isCancelled()) emitter.onError(e);
                            } finally {
                                try {
                                    if (outputStream != null)
                                        outputStream.close();
                                    if (inputStream != null)
                                        inputStream.close();
                                    body.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, BackpressureStrategy.LATEST))
                .toObservable()
                .debounce(500, TimeUnit.MICROSECONDS)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(percent -> {
                    // Download covers 0–30% of the bar; e.g. 50% downloaded shows 15%.
                    int progressTemp = (int) (percent * 0.3f);
                    newDownloadProgress.setProgress(progressTemp);
                    downText.setText(progressTemp + "%");
                }, throwable -> {
                    // Every download failure, including the refused file name, shows the network
                    // toast.
                    ToastTool.showNormalLong(this, R.string.net_error);
                    resetBtn();

                }, () -> {
                    // Reports the download for this dial, then pushes the file that was just
                    // written.
                    RequestUtils.postDialDown(dialId);
                    startPush(getFilesDir() + "/dial/" + title + ".bin");
                });
    }

    /**
     * Reads the bin file as text and hands the decoded bytes to OTAUtils; progress fills 30–100%,
     * and each ending resets the UI.
     */
    private void startPush(String path) {
        // When either check fails, nothing is sent and the UI just goes back to idle.
        if (isConnect() && isSync()) {
            try {
                StringBuilder sb = new StringBuilder();
                File file = new File(path);
                InputStream instream = new FileInputStream(file);
                try {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);

                    String line;
                    // readLine drops line terminators, so sb holds the file's lines joined with
                    // nothing between them.
                    while ((line = buffreader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    instream.close();
                }

                OTAUtils ota = new OTAUtils(this,
                        (byte) 5,
                        (byte) 1, StringUtils.decodeInfoToBytes(sb.toString()),
                        "", false);
                ota.setCallback(new OTAUtils.Callback() {
                    @Override
                    public void progress(int i) {
                        // The callback may run off the main thread, so view updates are posted to
                        // the UI thread.
                        runOnUiThread(() -> {
                            // Push progress covers 30–100%; e.g. i = 50 gives 50 * 0.7 + 30 = 65%.
                            int progressTemp = (int) (i * 0.7f + 30);
                            newDownloadProgress.setProgress(progressTemp);
                            downText.setText(progressTemp + "%");
                        });
                    }

                    @Override
                    public void OTAFinish() {
                        // Writes the pushed dial's code into the saved watch face list, so a later
                        // tap in click finds it and shows "already pushed".
                        int pushCode = 0;
                        WatchFaceBean watchFaceBean = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
                        if (watchFaceBean != null) {
                            int[] watchFaceCodeArr = watchFaceBean.getWatchFaceCodeArr();

                            try {

                                byte[] bArr = HexUtil.hexStringToBytes(dialTitle);
                                for (int i = 0; i < bArr.length; i++) {
                                    // Bytes are combined big-endian, and & 255 turns signed bytes
                                    // into 0–255; e.g. bytes 0xa1, 0xb2 give 161 << 8 + 178 =
                                    // 41394, which click writes back as "a1b2".
                                    pushCode += ((bArr[i] & 255) << ((bArr.length - i - 1) * 8));
                                }
                            } catch (Exception ignored) {
                            }

                            LogUtils.e("OTAFinish pushCode: " + pushCode);

                            // The new code replaces the last slot of the saved array rather than
                            // being appended.
                            watchFaceCodeArr[watchFaceCodeArr.length - 1] = pushCode;
                            SpUtils.saveJsonData("key_watch_face_setting", watchFaceBean);
                        }
                        runOnUiThread(() -> {
                            ToastTool.showNormalLong(DialDetailActivity.this, R.string.contact_synchronize_success);
                            resetBtn();
                        });

                        // A plain string event tells EventBus subscribers to refresh the user's
                        // dial list.
                        EventBus.getDefault().post("com.norretro.hifitpro.my_dial_mall_update");
                    }

                    @Override
                    public void OTAError() {
                        // On a failed push only the failure toast is shown; the saved watch face
                        // codes stay as they were.
                        runOnUiThread(() -> {
                            ToastTool.showNormalLong(DialDetailActivity.this, R.string.contact_synchronize_fail);
                            resetBtn();
                        });
                    }
                });
            } catch (FileNotFoundException e) {
                // Both read errors are logged and the UI returns to idle without a toast.
                LogUtils.d("The File doesn't not exist.");
                resetBtn();
            } catch (IOException e) {
                LogUtils.d(e.toString());
                resetBtn();
            }
        } else {
            resetBtn();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels an unfinished download so the copy loop stops when the screen goes away.
        if (downloadDisposable != null && !downloadDisposable.isDisposed())
            downloadDisposable.dispose();
        if (mTipDialog.isShowing()) mTipDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Returns the screen to its idle state: progress hidden and set to 0%, title bar visible,
     * button enabled, back key allowed.
     */
    private void resetBtn() {
        downloadProgress.setVisibility(View.INVISIBLE);
        newDownloadProgress.setVisibility(View.INVISIBLE);
        progressTv.setVisibility(View.INVISIBLE);
        downText.setVisibility(View.INVISIBLE);
        downloadProgress.setProgress(0);
        newDownloadProgress.setProgress(0);
        progressTv.setText("0%");
        downText.setText("0%");
        titleBar.setVis(true);

        getBtn.setVisibility(View.VISIBLE);
        getBtn.setEnabled(true);
        isGettingDial = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, but it only closes the screen when no get/download/push
        // is running; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isGettingDial)
                DialDetailActivity.this.finish();
            return true;
        }
        return false;
    }
}
