/*
 * Shows one preview page. It reads a list of dial groups and an index from its arguments, takes
 * the group at that index, puts its first thumbnail in a large preview image and lists the group's
 * dials in a horizontal list. Tapping a list item loads that item's thumbnail into the preview.
 * setShow picks a round or rounded-corner frame from the group's rid, and it needs previewAdapter
 * set first because it may clear the adapter's data.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.function.device.dial.adapter.PreviewAdapter;
import com.norretro.hifitpro.network.bean.DialPreviewBean;

import java.util.ArrayList;
import java.util.List;

public class ItemPreviewFragment extends BaseFragment {

    @BindView(R.id.my_dial_id_img)
    ImageView idImg;
    @BindView(R.id.my_dial_preview_img)
    QMUIRadiusImageView2 previewImg;
    @BindView(R.id.my_dial_recycler)
    RecyclerView recyclerView;

    private PreviewAdapter previewAdapter;
    private List<DialPreviewBean> dialPreviewBeans;
    private int position;

    @Override
    protected int setLayoutId() {
        return R.layout.item_perview_dial;
    }

    @Override
    protected void init() {
        // Unchecked cast of the list that newInstance stored; the fragment needs those arguments
        // to be present.
        dialPreviewBeans = (List<DialPreviewBean>) getArguments().getSerializable("dialPreviewBeans");
        position = getArguments().getInt("position");
        // A group with an empty dial list skips everything below, so no adapter, frame or preview
        // is set.
        if (dialPreviewBeans.get(position).getDialList().size() > 0) {
            // The adapter is created before setShow because setShow reads previewAdapter.
            previewAdapter = new PreviewAdapter(R.layout.item_dial_mall_preview, dialPreviewBeans.get(position).getDialList());//位图库的适配器
            setShow();
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(previewAdapter);
            // This position shadows the field: it is the index of the tapped item in the dial
            // list, not the page index, so tapping item 3 loads getData().get(3).
            previewAdapter.setOnItemClickListener((adapter, view, position) -> {
                Glide.with(this).load(((DialPreviewBean.DialBean) adapter.getData().get(position)).getThumb()).into(previewImg);
            });
        }
    }

    /**
     * The list and the index are kept in the arguments, so a page that the system recreates has
     * them too.
     */
    public static ItemPreviewFragment newInstance(List<DialPreviewBean> dialPreviewBeans, int position) {
        ItemPreviewFragment fragment = new ItemPreviewFragment();
        Bundle args = new Bundle();
        // A Bundle needs a Serializable value, so the list is copied into an ArrayList.
        args.putSerializable("dialPreviewBeans", new ArrayList<>(dialPreviewBeans));
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setShow(){
        DialPreviewBean dialPreviewBean = dialPreviewBeans.get(position);
        // Groups with rid 5 or 8 get a circular preview; all others get rounded corners of 10 dp.
        if (dialPreviewBean.getRid() == 5 || dialPreviewBean.getRid() == 8) {
            idImg.setImageResource(R.mipmap.watch_id_no_border_5);
            previewImg.setCircle(true);
        } else {
            idImg.setImageResource(R.mipmap.watch_id_no_border);
            previewImg.setCircle(false);//layout 圆角
            // dp2px scales the 10 dp radius by screen density, for example to 30 px at density 3.
            previewImg.setCornerRadius(QMUIDisplayHelper.dp2px(mActivity, 10));//项目圆角
        }
        // Requests a redraw so that the new shape takes effect.
        previewImg.postInvalidate();
        if (dialPreviewBean.getDialList() == null || dialPreviewBean.getDialList().size() == 0) {
            previewImg.setImageResource(0);
            previewAdapter.getData().clear();
            previewAdapter.notifyDataSetChanged();
        }else {
            // The first dial's thumbnail is shown until the user taps another item.
            Glide.with(this).load(dialPreviewBeans.get(position).getDialList().get(0).getThumb()).into(previewImg);
        }
    }
}
