/*
 * Shows one dial's details from the server and lets the user get it onto the watch. init loads the
 * detail into the detail field, and getDial needs that field before it does anything. For an owned
 * dial, getDial fetches the file link. Otherwise it creates an order and pays for it. Each path
 * that reaches download saves the file and hands it to push, which sends it to the watch and
 * records it in the saved watch-face setting. Every error path goes through failed, which
 * re-enables the button.
 */
package com.norretro.hifitpro.function.device;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.ota.OTAUtils;
import com.norretro.hifitpro.databinding.ActivityHorizontalDialDetailBinding;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.DialDetailBean;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.network.request.RequestUtils;
import com.norretro.hifitpro.network.schedulers.SchedulerProvider;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.Utils;
import com.ys.module.toast.ToastTool;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * One store dial for a horizontal watch (resolution ratio 7), the dial id in extra "value":
 * picture, name, size and prices from the server. "Get" orders and pays for a dial the user does
 * not own (an unpaid order stops there), fetches an owned one's file, downloads it and pushes it to
 * the watch's pushed-dial slot, the button showing the progress.
 */
public class HorizontalDialDetailActivity extends BaseActivity {

    /**
     * Bound to the first child of the content view, that is, the root of the layout set by
     * setLayoutId.
     */
    private ActivityHorizontalDialDetailBinding binding;
    private String dialId;
    /**
     * Null until the detail request succeeds; getDial does nothing while it is null.
     */
    private DialDetailBean detail;
    /**
     * Only the file download is kept, so onDestroy can cancel it.
     */
    private Disposable download;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_horizontal_dial_detail;
    }

    @Override
    protected void init() {
        // setLayoutId's layout must already be inflated here, because the binding is taken from
        // the content view's first child.
        binding = ActivityHorizontalDialDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        dialId = getIntent().getStringExtra("value");
        // Strikes through the market price so it reads as the crossed-out price next to the actual
        // price.
        binding.horizontalDialDetailMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.horizontalDialDetailGetBtn.setOnClickListener(v -> getDial());
        // show(true) puts the empty view in its loading state until the request succeeds or fails.
        binding.horizontalDialDetailEmptyView.show(true);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialDetail(signed("id", dialId)), bean -> {
            detail = bean;
            Glide.with(this).load(bean.getThumb()).into(binding.horizontalDialDetailPreviewImg);
            // A system language containing "zh" shows the alias; any other language shows the
            // English alias.
            binding.horizontalDialDetailTitleTv.setText(PhoneDeviceUtil.getSystemLanguage().contains("zh") ? bean.getAlias() : bean.getAlias_en());
            // bin_size is in bytes: 1572864 / 1024 / 1024 = 1.5, shown as "1.50MB".
            binding.horizontalDialDetailSizeTv.setText(Utils.getDecimalFormat("0.00").format(bean.getBin_size() / 1024.0 / 1024.0) + "MB");
            binding.horizontalDialDetailMarketPriceTv.setText(bean.getMarket_price());
            binding.horizontalDialDetailPriceTv.setText(bean.getPrice());
            // A nonzero owner flag means the dial is already owned, so the prices and points icon
            // are hidden and the button becomes a download.
            if (bean.getIs_onwer() != 0) {
                binding.horizontalDialDetailGetBtn.setText(R.string.download_dail_text);
                binding.horizontalDialDetailPointsImg.setVisibility(View.GONE);
                binding.horizontalDialDetailMarketPriceTv.setVisibility(View.GONE);
                binding.horizontalDialDetailPriceTv.setVisibility(View.GONE);
            }
            binding.horizontalDialDetailEmptyView.hide();
        }, e -> binding.horizontalDialDetailEmptyView.show(false, getString(R.string.load_more_fail), null, null, null));
    }

    /**
     * Builds the public query map with one extra parameter. The sign is computed over the map
     * after that parameter is added and is inserted last, so it covers every other entry.
     */
    private Map<String, String> signed(String key, String value) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put(key, value);
        map.put("sign", SignUtils.getSign(map, true));
        return map;
    }

    private void getDial() {
        // Returns without effect until the detail has loaded and both base-class checks pass.
        if (detail == null || !isConnect() || !isSync()) {
            return;
        }
        // The button stays disabled through the whole request chain; only failed, an unpaid order
        // or OTAFinish enable it again.
        binding.horizontalDialDetailGetBtn.setEnabled(false);
        if (detail.getIs_onwer() != 0) {
            NetWorkManager.toSubscribe(NetWorkManager.getRequest().getOwnerDetail(signed("dial_id", dialId)),
                    bean -> download(bean.getBin_file()), this::failed);
            return;
        }
        Map<String, String> order = Constans.getPubQueryMap();
        order.put("buy_num", "1");
        order.put("dial_id", dialId);
        // An empty device name is sent as "".
        order.put("client", TextUtils.isEmpty(MBleManager.getInstance().getDeviceName()) ? "" : MBleManager.getInstance().getDeviceName());
        // The sign is added only after all order fields, because it is computed from the map's
        // contents.
        order.put("sign", SignUtils.getSign(order, true));
        // Payment is chained inside the order callback, so an order is paid only after it has been
        // created. Failures at either step go to failed.
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postCreateOrder(order), orderBean -> NetWorkManager.getRequest()
                .postPayOrder(signed("order_id", orderBean.getOrder_id()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getData() == null || response.getData().isEmpty()) {
                        // Not paid: nothing to download.
                        ToastTool.showNormalLong(this, response.getMsg());
                        // An unpaid order never reaches download, so the button is enabled again
                        // here.
                        binding.horizontalDialDetailGetBtn.setEnabled(true);
                    } else {
                        // RESULT_OK is set once payment returns data, before the download has
                        // finished or even started.
                        setResult(RESULT_OK);
                        download(response.getData().get(0).getBin_file());
                    }
                }, this::failed), this::failed);
    }

    private void download(String url) {
        // The file is named after the dial title under files/dial, so getting the same dial again
        // overwrites the earlier file.
        File file = new File(getFilesDir() + "/dial/", detail.getTitle() + ".bin");
        download = NetWorkManager.getRequest().download(url).toObservable().map(body -> {
            // Creates files/dial on the first download, because Files.write does not create
            // missing directories.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.bytes());
            return file;
        }).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(saved -> {
            // The server is told about the download only after the file has been written, and
            // before it is pushed to the watch.
            RequestUtils.postDialDown(dialId);
            push(saved);
        }, this::failed);
    }

    private void push(File file) {
        new OTAUtils(this, (byte) 5, (byte) 1, file.getPath(), "", false).setCallback(new OTAUtils.Callback() {
            @Override
            public void progress(int progress) {
                // The button text turns into a percentage, for example "42%", while the file is
                // sent.
                binding.horizontalDialDetailGetBtn.setText(progress + "%");
            }

            @Override
            public void OTAFinish() {
                WatchFaceBean faces = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
                if (faces != null) {
                    // The title is parsed as hexadecimal ("1A" becomes 26) and written into the
                    // last slot of the saved watch-face codes. A title that is not hexadecimal
                    // throws here.
                    faces.getWatchFaceCodeArr()[faces.getWatchFaceCodeArr().length - 1] = Integer.parseInt(detail.getTitle(), 16);
                    SpUtils.saveJsonData("key_watch_face_setting", faces);
                }
                ToastTool.showNormalLong(HorizontalDialDetailActivity.this, R.string.contact_synchronize_success);
                binding.horizontalDialDetailGetBtn.setText(R.string.download_dail_text);
                binding.horizontalDialDetailGetBtn.setEnabled(true);
                // The posted string tells subscribers that the user's dial list has changed.
                EventBus.getDefault().post("com.norretro.hifitpro.my_dial_mall_update");
            }

            @Override
            public void OTAError() {
                // Null is not an ApiException, so the generic failure text is shown.
                failed(null);
            }
        });
    }

    private void failed(Throwable e) {
        binding.horizontalDialDetailGetBtn.setEnabled(true);
        // A server ApiException shows its own message. A network-error code, or any other
        // throwable, shows the generic failure text.
        ToastTool.showNormalLong(this, e instanceof ApiException && !ApiException.NETWORK_ERROR.equals(((ApiException) e).getCode())
                ? ((ApiException) e).getDisplayMessage() : getString(R.string.contact_synchronize_fail));
    }

    @Override
    protected void onDestroy() {
        // Cancels a download still running when the screen closes; download is null if none was
        // started.
        if (download != null) {
            download.dispose();
        }
        super.onDestroy();
    }
}
