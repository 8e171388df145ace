/*
 * Shows the user's own dials in a two-column grid, fetched from the server ten per page, with more
 * pages added as the user scrolls and a pull-to-refresh that starts again from the first page.
 * init wires the listeners and makes the first request; getOwnerList builds a signed query, then
 * either replaces or extends the list depending on page, and steps page back if the request fails.
 * A String event through EventBus switches edit mode on and off, and in edit mode a click reported
 * by the adapter opens a delete popup whose confirmation calls getDeleteOwner, which reloads from
 * page one. The fields page, lastPage and isEdit are shared by all these callbacks, and the
 * register call in init is paired with the unregister call in onDestroy.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.device.DialDetailActivity;
import com.norretro.hifitpro.function.device.HorizontalDialDetailActivity;
import com.norretro.hifitpro.function.device.adapter.MyDialListAdapter;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.view.LoadMoreView;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDialFragment extends BaseFragment {

    @BindView(R.id.dial_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.dial_refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.dial_empty_view)
    QMUIEmptyView emptyView;

    private MyDialListAdapter adapter;
    /**
     * Read once in init to decide whether item clicks open the detail screen; later changes only
     * affect delete clicks and the adapter's open state, because the item listener is never added
     * or removed afterwards.
     */
    private boolean isEdit;
    /**
     * Bound to the main looper so that the delayed change of load-more state runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long binSize = 0L;

    /**
     * Must be called before init for the item-click choice to take effect.
     */
    public void isDelete(boolean isDelete) {
        this.isEdit = isDelete;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting page to 1 makes the response replace the list instead of adding to it.
            page = 1;
            getOwnerList();
        });
        adapter = new MyDialListAdapter(R.layout.item_dial_points, new ArrayList<>());
        if (!isEdit) {
            adapter.setOnItemClickListener((view, item) -> {
                // A resolution value of 7 opens the horizontal detail screen, and any other value
                // opens the regular one; both start for a result with request code 31000 and pass
                // the dial id as a string.
                if (BleDataUtils.deviceResolutionRatio == 7) {
                    mActivity.showActivityForResult(HorizontalDialDetailActivity.class, 31000,String.valueOf(item.getDial_id()));
                } else {
                    mActivity.showActivityForResult(DialDetailActivity.class, 31000,String.valueOf(item.getDial_id()));
                }
            });
        }
        adapter.setOnClickListener((view, id, position) -> {
            if (isEdit) {
                // Only acts in edit mode; the record id (getId, not getDial_id) of the item at
                // that position is what the delete request sends.
                showDeletePopu(adapter.getItem(position).getId());
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        // When the first page does not fill the screen, load-more does not fire.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            LogUtils.e("onLoadMore ----- onLoadMore");
            // Guards against asking beyond the last page: with page 3 and lastPage 3, no request
            // is sent.
            if (page < lastPage) {
                page++;
                getOwnerList();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(adapter);
        // The empty view acts as the first-load indicator, and whether it is still showing later
        // decides how an error is reported.
        emptyView.show(true);
        getOwnerList();
    }
    private void getOwnerList() {
        Map<String, String> param = Constans.getPubQueryMap();
        param.put("page", String.valueOf(page));
        param.put("limit", "10");
        param.put("feature", BleDataUtils.isShowTemperature ? "3F" : "1F");
        param.put("platform", (String) SpUtils.getData("key_platform_code", "0"));
        param.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        param.put("shape",String.valueOf(BleDataUtils.deviceScreenShape));
        // The sign is computed over every parameter already in the map, so it has to be added
        // last.
        String sign = SignUtils.getSign(param, true);
        param.put("sign", sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getOwnerList(param),
                res -> {
                    // Hidden on any success, even when no data came back.
                    emptyView.hide();
                    adapter.getLoadMoreModule().loadMoreComplete();
                    lastPage = res.getLast_page();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (res.getData() != null) {
                        // Page 1 (a first load, refresh or reload) replaces the items, and later
                        // pages are added to the end.
                        if (page == 1) {
                            adapter.updateData( res.getData());
                        } else {
                            adapter.addData(res.getData());
                        }
                    }
                    // After 200 ms, reaching the server's last page ends loading; otherwise
                    // load-more stays ready. For example, a last_page of 1 on the first load ends
                    // it at once.
                    mHandler.postDelayed(() -> {
                        if (page == lastPage) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreToLoading();
                        }
                    }, 200);
                }, error -> {
                    // If nothing has loaded yet, the empty view offers a retry that shows the
                    // loading state and requests again; otherwise a toast is shown, with code
                    // "1002" mapped to the generic network-error text.
                    if (emptyView.isShowing()){
                        emptyView.show(false,getString(R.string.load_more_fail), null, getString(R.string.text_click_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyView.show(true);
                                getOwnerList();
                            }
                        });
                    }else {
                        ApiException apiException = (ApiException) error;
                        if (apiException.getCode().equals("1002")) {
                            ToastTool.showNormalLong(mActivity, R.string.net_error);
                        } else {
                            ToastTool.showNormalLong(mActivity, apiException.getDisplayMessage());
                        }
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Undoes the increment made by load-more: if loading page 3 fails, page goes
                    // back to 2, so the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();

                });
    }

    /**
     * Shows a full-width confirm popup near the bottom and dims the activity window to 0.5 alpha;
     * the dismiss listener restores full opacity whichever button closes it.
     */
    private void showDeletePopu(long id) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dial_delete, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        //添加PopupWindow窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        backgroundAlpha(0.5f);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        TextView confirm = view.findViewById(R.id.confirm_tv);
        cancel.setOnClickListener(v ->
                popupWindow.dismiss()
        );
        confirm.setOnClickListener(v -> {
            getDeleteOwner(id,0);
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 200);

    }

    /**
     * Current page requested and the last page the server reported; both start at 1.
     */
    private int page = 1;
    private int lastPage = 1;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myDialAction(String event){
        // The dial-update event flips edit mode and the adapter's open flag, then redraws every
        // item; the mall-update event reloads from page 1.
        if (event.equals("com.norretro.hifitpro.my_dial_update")){
            if (!isEdit){
                isEdit = true;
                adapter.setOpen(true);
                adapter.notifyDataSetChanged();
            }else {
                isEdit = false;
                adapter.setOpen(false);
                adapter.notifyDataSetChanged();
            }
        }else if (event.equals("com.norretro.hifitpro.my_dial_mall_update")){
            page = 1;
            getOwnerList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered here to match the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 删除我的表盘，成功后重新加载列表
     */
    private void getDeleteOwner(long id,int type) {
        // Sends the stored login authcode and the record id as od_id, signed the same way as the
        // list query.
        String authcode = (String) SpUtils.getData("key_login_authcode", "");
        Map<String, String> param = Constans.getPubQueryMap();
        param.put("authcode", authcode);
        param.put("od_id", String.valueOf(id));
        String sign = SignUtils.getSign(param, true);
        param.put("sign", sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDeleteDial(param),
                result -> {
                    // After a delete, the list is reloaded from page 1, the current edit state is
                    // applied to the adapter again, and a "delete" event is posted, which this
                    // class's own subscriber ignores.
                    page = 1;
                    getOwnerList();
                    adapter.setOpen(isEdit);
                    EventBus.getDefault().post("delete");
                }, error -> {
                    ApiException apiException = (ApiException) error;
                    if (apiException.getCode().equals("1002")) {
                        ToastTool.showNormalLong(mActivity, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(mActivity, apiException.getDisplayMessage());
                    }
                });
    }

    /*设置添加屏幕的背景透明度*/
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Set to 0.5 while the delete popup is open and back to 1 when it is dismissed.
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_dial;
    }
}
