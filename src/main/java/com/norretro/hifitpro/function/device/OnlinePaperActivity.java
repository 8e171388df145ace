/*
 * Lists the online backgrounds for the device's resolution in a two-column grid and lets the user
 * pick one. Pages are loaded on demand, and page holds the page currently requested.
 * Pull-to-refresh starts again from page 1, while load-more moves forward until lastPage. Choosing
 * an item downloads its watch file and its preview. The preview is re-encoded as a BMP, its name
 * is stored for the caller, and the screen closes.
 */
package com.norretro.hifitpro.function.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.databinding.ActivityMoreDialBinding;
import com.norretro.hifitpro.function.device.adapter.OnlinePaperRecyclerAdapter;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.DialListBean;
import com.norretro.hifitpro.network.schedulers.SchedulerProvider;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.BitmapUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.view.LoadMoreView;
import com.ys.module.toast.ToastTool;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The online backgrounds of the custom watch face, a page of ten at a time. Picking one downloads
 * its file for the watch (files/watch face/watchBg.bin) and its picture, kept as the pending
 * background "<seconds>Temp.bmp" (key_watch_face_paper_temp), and returns RESULT_OK.
 */
public class OnlinePaperActivity extends BaseActivity {

    private ActivityMoreDialBinding binding;
    private OnlinePaperRecyclerAdapter adapter;
    /**
     * The page requested most recently; the error handler moves it back when a later page fails.
     */
    private int page = 1;
    /**
     * Taken from each response; before the first response it equals page, so load-more ends at
     * once.
     */
    private int lastPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_dial;
    }

    @Override
    protected void init() {
        binding = ActivityMoreDialBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        ((TitleBar) binding.onlineDialTitle).setTitle(R.string.text_online_wallpaper, ContextCompat.getColor(this, R.color.color_text_title_dark));
        ((TitleBar) binding.onlineDialTitle).setLeftImage(R.mipmap.icon_back);
        adapter = new OnlinePaperRecyclerAdapter(R.layout.item_dial_mall_points, new ArrayList<>());
        adapter.setOnItemClickListener((v, bean) -> choose(bean));
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Asks for the next page only while pages remain. With lastPage 3 and page 3, the list
            // is marked as ended instead.
            if (page < lastPage) {
                page++;
                getPaperList();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        binding.dialMoreRv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.dialMoreRv.setAdapter(adapter);
        binding.myDialRefreshView.setOnRefreshListener(() -> {
            // Refresh resets to page 1 so the response replaces the list rather than adding to it.
            page = 1;
            getPaperList();
        });
        getPaperList();
    }

    private void getPaperList() {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("limit", "10");
        map.put("page", String.valueOf(page));
        // The device's resolution ratio is sent as rid, so the list holds only backgrounds for
        // that screen.
        map.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        // The sign is added last, over every other query entry.
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getPaperList(map), data -> {
            binding.myDialRefreshView.setRefreshing(false);
            lastPage = data.getLast_page();
            // Page 1 replaces the adapter data; later pages are appended.
            if (page == 1) {
                adapter.updateData(data.getData());
            } else {
                adapter.addData(data.getData());
            }
            adapter.getLoadMoreModule().loadMoreComplete();
        }, e -> {
            binding.myDialRefreshView.setRefreshing(false);
            // Steps back a failed later page so the next load-more asks for the same page again. A
            // failed page 3 returns page to 2, and retrying requests 3.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
            ToastTool.showNormalLong(this, R.string.net_error);
        });
    }

    private void choose(DialListBean.DataBean bean) {
        File dir = new File(getFilesDir(), "watch face");
        // The downloads, the BMP encoding and the file writes run in one callable. Each
        // blockingFirst waits for its download inside it, and a failure anywhere goes to the error
        // toast.
        Observable.fromCallable(() -> {
            // Creates the "watch face" directory under files before the first write into it.
            dir.mkdirs();
            Files.write(new File(dir, "watchBg.bin").toPath(),
                    NetWorkManager.getRequest().download(bean.getBin_file()).map(ResponseBody::bytes).blockingFirst());
            Bitmap bitmap = NetWorkManager.getRequest().download(bean.getPreview())
                    .map(body -> {
                        // try-with-resources closes the preview response once it has been decoded.
                        try (ResponseBody res = body) {
                            return BitmapFactory.decodeStream(res.byteStream());
                        }
                    }).blockingFirst();
            byte[] body = BitmapUtils.addBMP_RGB_888(BitmapUtils.getPicturePixel(bitmap), bitmap.getWidth(), bitmap.getHeight());
            // 54 bytes are reserved for the two BMP headers: 14 for the file header and 40 for the
            // info header. A 1000-byte pixel body gives a 1054-byte file.
            byte[] bmp = new byte[body.length + 54];
            // The file header gets the full length (54 plus the body) and fills bytes 0 to 13.
            System.arraycopy(BitmapUtils.addBMPImageHeader(bmp.length), 0, bmp, 0, 14);
            // The info header, with width, height and body size, fills bytes 14 to 53; the pixels
            // follow from byte 54.
            System.arraycopy(BitmapUtils.addBMPImageInfosHeader(bitmap.getWidth(), bitmap.getHeight(), body.length), 0, bmp, 14, 40);
            System.arraycopy(body, 0, bmp, 54, body.length);
            // Seconds since the epoch plus "Temp" gives each chosen background its own name.
            String name = System.currentTimeMillis() / 1000 + "Temp";
            BitmapUtils.saveAsBmpPic(bmp, dir.getPath(), name);
            return name;
        }).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(name -> {
            // Only the name is stored; the caller finds the picture in the same directory under
            // that name.
            SpUtils.saveData("key_watch_face_paper_temp", name);
            setResult(RESULT_OK);
            finish();
        }, e -> ToastTool.showNormalLong(this, R.string.net_error));
    }
}
