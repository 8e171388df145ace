/*
 * Shows online watch-face dials in a swipeable pager, where each page is a two-column grid with
 * its own adapter, refresh layout, empty view and paging counters. init inflates the page views,
 * wires the pager and starts the first request. Each list method builds a signed query from stored
 * settings and device values, then either replaces or appends the adapter's data and updates the
 * load-more state. The page/lastPage counters of each list are reset or advanced by load-more,
 * pull-to-refresh, page selection, onResume and the EventBus "delete" message before the matching
 * list method is called. A failure rolls the page counter back and shows either a retry screen or
 * a toast.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.device.DialDetailActivity;
import com.norretro.hifitpro.function.device.HorizontalDialDetailActivity;
import com.norretro.hifitpro.function.device.adapter.OnlineDialRecyclerAdapter;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.view.LoadMoreView;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineDialFragment extends BaseFragment {
    /**
     * Main-thread handler used only to delay the load-more state change by 200 ms after each
     * successful response.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.hot_sale_title_v)
    View hotSaleTitleV;
    @BindView(R.id.recommend_title_v)
    View recommendTitleV;
    @BindView(R.id.new_title_v)
    View newTitleV;
    @BindView(R.id.online_dial_tab)
    TabLayout tabLayout;
    @BindView(R.id.online_dial_vp)
    ViewPager viewPager;
    /**
     * Pages handed to the pager adapter in order; its size is the page count, and an index here is
     * the position seen by onPageSelected and changeIndicator.
     */
    private List<View> views = new ArrayList<>();
    @BindView(R.id.hot_sale_title_tv)
    MarqueeTextView hotSaleTitle;
    @BindView(R.id.recommend_title_tv)
    MarqueeTextView recommendTitle;
    @BindView(R.id.dial_new_title_tv)
    MarqueeTextView newTitle;

    /**
     * Root views of the inflated list pages; the recommended and new ones are added to views in
     * init.
     */
    private View listPageView;
    private View newPageView;
    private View hotPageView;
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout newRefreshLayout;
    private SwipeRefreshLayout hotRefreshLayout;
    private QMUIEmptyView emptyView;
    private QMUIEmptyView newEmptyView;
    private QMUIEmptyView hotEmptyView;
    private OnlineDialRecyclerAdapter adapter;
    private OnlineDialRecyclerAdapter newAdapter;
    private OnlineDialRecyclerAdapter hotAdapter;

    /**
     * Sent as the binsize query parameter of every list request; read once in init from the saved
     * watch-face setting, and stays 0 when none is stored.
     */
    private long binSize = 0;

    /**
     * 1-based page last requested for each list; load-more raises it, refreshes and reloads reset
     * it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    private int newPage = 1;
    private int hotPage = 1;

    /**
     * Last page reported by the server for each list; load-more only requests another page while
     * the current page is below it.
     */
    private int lastPage = 1;
    private int newLastPage = 1;
    private int hotLastPage = 1;
    /**
     * Guards the lazy first load of the new list so that selecting its tab again does not refetch;
     * refresh, retry and the delete event call getNewList regardless of it.
     */
    private boolean isNewLoad = false;
    private boolean isHotLoad = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_on_line_dial;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; myDeleteDialAction only receives posts while
        // registered.
        EventBus.getDefault().register(this);
        // The setting must be read before getDial runs, because getDial already sends a request
        // that includes binSize.
        WatchFaceBean watchFaceBean = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
        if (watchFaceBean != null) {
            binSize = watchFaceBean.getDefaultDialSize();
        }
        // Each helper inflates a page and creates its adapter, so they must run before the page
        // views are added to views below; getDial also fires the first recommended request.
        getDial();
        getNewDial();
        getHotDial();
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Titles are indexed by pager position: 0 recommended, 1 new, 2 hot sale.
        final String[] title = {getString(R.string.text_recommend), getString(R.string.online_new_dial), getString(R.string.text_online_hot_sale)};
        tabLayout.setupWithViewPager(viewPager, false);
        views.add(listPageView);
        views.add(newPageView);
        // Fixed pager adapter over the views list: each page view is added to the container when
        // instantiated and removed when destroyed, and the view itself serves as the key object,
        // hence the identity check in isViewFromObject.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-requests the position-0 list from page 1 every time its page is selected,
                // replacing its contents.
                if (position == 0) {
                    page = 1;
                    getDialList();
                }
                // the new-dial list is only loaded the first time its page is shown
                if (position == 1) {
                    if (!isNewLoad) {
                        isNewLoad = true;
                        getNewList();
                    }
                }
                // Keeps the custom header indicator in step with swipes as well as with header
                // taps.
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // page is still 1 here, so this reload replaces the recommended list rather than appending
        // to it.
        getDialList();
    }

    /**
     * Inflates the recommended page and wires its refresh, item-click and load-more handlers to
     * the shared page/lastPage state, then shows the loading empty view and starts the first
     * request. The empty view stays in that loading state until a response arrives, and the error
     * path checks this to choose between a retry screen and a toast.
     */
    private void getDial() {
        listPageView = getLayoutInflater().inflate(R.layout.view_online_dial_list, null);
        RecyclerView recyclerView = listPageView.findViewById(R.id.online_dial_recycler);
        refreshLayout = listPageView.findViewById(R.id.online_dial_refresh_view);
        emptyView = listPageView.findViewById(R.id.online_dial_empty_view);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getDialList();
        });
        adapter = new OnlineDialRecyclerAdapter(R.layout.item_dial_mall_points, new ArrayList<>());
        // Dial detail opens in the horizontal activity when deviceResolutionRatio is 7 and in the
        // standard one otherwise; both receive request code 31000 and the dial id as text.
        adapter.setOnItemClickListener((view, bean) -> {
            if (BleDataUtils.deviceResolutionRatio == 7) {
                mActivity.showActivityForResult(HorizontalDialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            } else {
                mActivity.showActivityForResult(DialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            LogUtils.e("onLoadMore ----- onLoadMore");
            // Only advances while more pages remain: at page 2 of lastPage 3 it requests page 3,
            // while at page 3 nothing is sent.
            if (page < lastPage) {
                page++;
                getDialList();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(adapter);
        // show(true) puts the empty view into its loading state until the first response hides it.
        emptyView.show(true);
        getDialList();
    }

    /**
     * Resets the recommended and new header indicators to hidden and gray, then highlights only
     * the one for position 0 or 1; any other position leaves both unhighlighted, and the hot-sale
     * header is not changed.
     */
    private void changeIndicator(int position) {
        recommendTitleV.setVisibility(View.INVISIBLE);
        newTitleV.setVisibility(View.INVISIBLE);
        recommendTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_13));
        newTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_13));
        switch (position) {
            case 0:
                recommendTitleV.setVisibility(View.VISIBLE);
                recommendTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_green_13));
                break;
            case 1:
                newTitleV.setVisibility(View.VISIBLE);
                newTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_green_13));
                break;
        }
    }

    /**
     * Builds the new-dial page the same way as getDial, using its own newPage/newLastPage state,
     * but starts no request; the first load waits for the tab to be selected, a refresh or the
     * delete event.
     */
    private void getNewDial() {
        newPageView = getLayoutInflater().inflate(R.layout.view_online_dial_list, null);
        RecyclerView recyclerView = newPageView.findViewById(R.id.online_dial_recycler);
        newRefreshLayout = newPageView.findViewById(R.id.online_dial_refresh_view);
        newEmptyView = newPageView.findViewById(R.id.online_dial_empty_view);
        newRefreshLayout.setOnRefreshListener(() -> {
            newPage = 1;
            getNewList();
        });
        newAdapter = new OnlineDialRecyclerAdapter(R.layout.item_dial_mall_points, new ArrayList<>());
        newAdapter.setOnItemClickListener((view, bean) -> {
            if (BleDataUtils.deviceResolutionRatio == 7) {
                mActivity.showActivityForResult(HorizontalDialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            } else {
                mActivity.showActivityForResult(DialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            }
        });
        newAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        newAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        newAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (newPage < newLastPage) {
                newPage++;
                getNewList();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(newAdapter);
        newEmptyView.show(true);
    }

    /**
     * Builds the hot-sale page the same way, using hotPage/hotLastPage state; getHotList runs only
     * from this page's own refresh, load-more and retry handlers.
     */
    private void getHotDial() {
        hotPageView = getLayoutInflater().inflate(R.layout.view_online_dial_list, null);
        RecyclerView recyclerView = hotPageView.findViewById(R.id.online_dial_recycler);
        hotRefreshLayout = hotPageView.findViewById(R.id.online_dial_refresh_view);
        hotEmptyView = hotPageView.findViewById(R.id.online_dial_empty_view);
        hotRefreshLayout.setOnRefreshListener(() -> {
            hotPage = 1;
            getHotList();
        });
        hotAdapter = new OnlineDialRecyclerAdapter(R.layout.item_dial_mall_points, new ArrayList<>());
        hotAdapter.setOnItemClickListener((view, bean) -> {
            if (BleDataUtils.deviceResolutionRatio == 7) {
                mActivity.showActivityForResult(HorizontalDialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            } else {
                mActivity.showActivityForResult(DialDetailActivity.class, 31000, String.valueOf(bean.getId()));
            }
        });
        hotAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        hotAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        hotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (hotPage < hotLastPage) {
                hotPage++;
                getHotList();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(hotAdapter);
        hotEmptyView.show(true);
    }

    /**
     * Fetches one page of new dials, ten per page and sorted by add_time, filtered by the device's
     * dial size, feature flag, platform, resolution and screen shape.
     */
    private void getNewList() {
        Map<String, String> queryMap = Constans.getPubQueryMap();
        queryMap.put("binsize", String.valueOf(binSize));
        queryMap.put("feature", BleDataUtils.isShowTemperature ? "3F" : "1F");
        queryMap.put("limit", "10");
        queryMap.put("sort", "add_time");
        queryMap.put("page", String.valueOf(newPage));
        queryMap.put("platform", (String) SpUtils.getData("key_platform_code", "0"));
        queryMap.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        queryMap.put("shape", String.valueOf(BleDataUtils.deviceScreenShape));
        // The signature is computed over all the other parameters before sign itself is added, so
        // sign is not part of the signed set.
        String sign = SignUtils.getSign(queryMap, true);
        queryMap.put("sign", sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialList(queryMap),
                data -> {
                    // After the first success the empty view stays hidden, so any later failure
                    // takes the toast branch instead of the retry screen.
                    newEmptyView.hide();
                    LogUtils.e("dial: " + JsonUtils.toJson(data));
                    newAdapter.getLoadMoreModule().loadMoreComplete();
                    // Must be stored before the delayed end check below, which compares it with
                    // the page just loaded.
                    newLastPage = data.getLast_page();
                    if (newRefreshLayout.isRefreshing()) {
                        newRefreshLayout.setRefreshing(false);
                    }
                    // Page 1 (first load, refresh, retry, delete event) replaces the list; later
                    // pages are appended.
                    if (newPage == 1) {
                        newAdapter.updateData(data.getData());
                    } else {
                        newAdapter.addData(data.getData());
                    }
                    // After 200 ms, load-more is marked as ended when the loaded page is the last
                    // one, e.g. newPage 3 with newLastPage 3; otherwise loadMoreToLoading is
                    // called.
                    mHandler.postDelayed(() -> {
                        if (newPage == newLastPage) {
                            newAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            newAdapter.getLoadMoreModule().loadMoreToLoading();
                        }
                    }, 200);
                }, error -> {
                    // An empty view that is still showing means no page has loaded yet, so the
                    // failure becomes a retry screen that reloads from page 1; otherwise the list
                    // stays as it is and a toast shows the error.
                    if (newEmptyView.isShowing()) {
                        newEmptyView.show(false, getString(R.string.load_more_fail), null, getString(R.string.text_click_retry), view -> {
                            newEmptyView.show(true);
                            newPage = 1;
                            getNewList();
                        });
                    } else {
                        // The cast expects every error from this request to arrive as an
                        // ApiException; code 1002 shows the generic network-error text, and any
                        // other code shows its display message.
                        ApiException apiException = (ApiException) error;
                        if (apiException.getCode().equals("1002")) {
                            ToastTool.showNormalLong(mActivity, R.string.net_error);
                        } else {
                            ToastTool.showNormalLong(mActivity, apiException.getDisplayMessage());
                        }
                    }
                    if (newRefreshLayout.isRefreshing()) {
                        newRefreshLayout.setRefreshing(false);
                    }
                    // Undoes the load-more increment so the next attempt asks for the same page
                    // again: if page 3 fails, newPage goes back to 2 and the next load-more
                    // requests 3 again, while page 1 stays at 1.
                    if (newPage > 1) {
                        newPage--;
                    }
                    newAdapter.getLoadMoreModule().loadMoreFail();
                });
    }

    /**
     * Fetches the recommended list with the same query as getNewList minus the sort key, and
     * handles success and errors the same way using page, lastPage, adapter, refreshLayout and
     * emptyView.
     */
    private void getDialList() {
        Map<String, String> queryMap = Constans.getPubQueryMap();
        queryMap.put("binsize", String.valueOf(binSize));
        queryMap.put("feature", BleDataUtils.isShowTemperature ? "3F" : "1F");
        queryMap.put("limit", "10");
        queryMap.put("page", String.valueOf(page));
        queryMap.put("platform", (String) SpUtils.getData("key_platform_code", "0"));
        queryMap.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        queryMap.put("shape", String.valueOf(BleDataUtils.deviceScreenShape));
        String sign = SignUtils.getSign(queryMap, true);
        queryMap.put("sign", sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialList(queryMap),
                data -> {
                    emptyView.hide();
                    LogUtils.e("dial: " + JsonUtils.toJson(data));
                    adapter.getLoadMoreModule().loadMoreComplete();
                    lastPage = data.getLast_page();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (page == 1) {
                        adapter.updateData(data.getData());
                    } else {
                        adapter.addData(data.getData());
                    }
                    mHandler.postDelayed(() -> {
                        if (page == lastPage) {
                            LogUtils.e("page ======== lastPage");
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreToLoading();
                        }
                    }, 200);
                }, error -> {
                    if (emptyView.isShowing()) {
                        emptyView.show(false, getString(R.string.load_more_fail), null, getString(R.string.text_click_retry), view -> {
                            emptyView.show(true);
                            page = 1;
                            getDialList();
                        });
                    } else {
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
                    // Same rollback as the new list, so a failed load-more retries the same page
                    // next time.
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                });
    }

    /**
     * Fetches a page of paid dials (is_payment 1) from the order-ranking endpoint instead of the
     * dial list; paging, empty-view and error handling mirror the other two lists, using the hot
     * fields.
     */
    private void getHotList() {
        Map<String, String> queryMap = Constans.getPubQueryMap();
        queryMap.put("binsize", String.valueOf(binSize));
        queryMap.put("feature", BleDataUtils.isShowTemperature ? "3F" : "1F");
        queryMap.put("is_payment", "1");
        queryMap.put("limit", "10");
        queryMap.put("page", String.valueOf(hotPage));
        queryMap.put("platform", (String) SpUtils.getData("key_platform_code", "0"));
        queryMap.put("rid", String.valueOf(BleDataUtils.deviceResolutionRatio));
        queryMap.put("shape", String.valueOf(BleDataUtils.deviceScreenShape));
        String sign = SignUtils.getSign(queryMap, true);
        queryMap.put("sign", sign);
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getOrderRanking(queryMap),
                data -> {
                    hotEmptyView.hide();
                    hotAdapter.getLoadMoreModule().loadMoreComplete();
                    hotLastPage = data.getLast_page();
                    if (hotRefreshLayout.isRefreshing()) {
                        hotRefreshLayout.setRefreshing(false);
                    }
                    if (hotPage == 1) {
                        hotAdapter.updateData(data.getData());
                    } else {
                        hotAdapter.addData(data.getData());
                    }
                    mHandler.postDelayed(() -> {
                        if (hotPage == hotLastPage) {
                            hotAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            hotAdapter.getLoadMoreModule().loadMoreToLoading();
                        }
                    }, 200);
                }, error -> {
                    if (hotEmptyView.isShowing()) {
                        hotEmptyView.show(false, getString(R.string.load_more_fail), null, getString(R.string.text_click_retry), view -> {
                            hotEmptyView.show(true);
                            hotPage = 1;
                            getHotList();
                        });
                    } else {
                        ApiException apiException = (ApiException) error;
                        if (apiException.getCode().equals("1002")) {
                            ToastTool.showNormalLong(mActivity, R.string.net_error);
                        } else {
                            ToastTool.showNormalLong(mActivity, apiException.getDisplayMessage());
                        }
                    }
                    if (hotRefreshLayout.isRefreshing()) {
                        hotRefreshLayout.setRefreshing(false);
                    }
                    if (hotPage > 1) {
                        hotPage--;
                    }
                    hotAdapter.getLoadMoreModule().loadMoreFail();
                });
    }

    @OnClick({R.id.hot_sale_title_rl, R.id.recommend_title_rl, R.id.dial_new_title_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dial_new_title_rl:
                // changeIndicator runs before setCurrentItem. When the page actually changes,
                // onPageSelected repeats it and also reloads the recommended list for page 0 or
                // performs the one-time load for page 1.
                changeIndicator(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.recommend_title_rl:
                changeIndicator(0);
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // Every resume, including the return from a detail screen opened with request code 31000,
        // reloads the recommended list from page 1 and replaces its contents.
        super.onResume();
        page = 1;
        getDialList();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because the list methods touch adapters and views. Only the exact
     * message "delete" has an effect: it reloads the recommended and new lists from page 1. The
     * hot list is not reloaded and isNewLoad is not set, so selecting the new tab later still
     * triggers its one-time load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myDeleteDialAction(String msg) {
        if (msg.equals("delete")) {
            page = 1;
            newPage = 1;
            getDialList();
            getNewList();
        }
    }

}
