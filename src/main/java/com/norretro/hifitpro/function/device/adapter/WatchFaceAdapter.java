/*
 * Fills a list of watch faces from a FaceManagementBean, which holds the rows, the custom and
 * selected positions, the time overlay's position, colour and info slots, and a background update
 * flag. getView puts each row in one of three cases. The custom face is drawn with a scaled,
 * tinted time overlay over a stored or default background. The last pushed face applies when
 * isLastPush is set. An ordinary face gets its preview URL from previewImgMap by dial title. Every
 * row then shows its number and selected state, and a tap stores the new selection, tells the
 * OnWatchFaceSelectedListener and redraws the list.
 */
package com.norretro.hifitpro.function.device.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.device.bean.FaceManagementBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ImageTintUtils;
import com.ys.module.log.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 表盘设置的适配器
 */
public class WatchFaceAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean so getCount and getView work before updateData supplies real data.
     * updateData replaces this reference rather than copying into it.
     */
    private FaceManagementBean managementBean = new FaceManagementBean();
    /**
     * Maps a dial title to a preview image location. A row whose title has no entry, or an empty
     * one, shows the default loading image.
     */
    private Map<String, String> previewImgMap = new HashMap<>();
    private OnWatchFaceSelectedListener listener;

    public WatchFaceAdapter(Activity context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return managementBean.getDataList().size();
    }

    @Override
    public Object getItem(int position) {
        return managementBean.getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view gets a holder stored as its tag, and a reused view hands
        // back that holder. Each branch below must therefore reset what an earlier row may have
        // set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_watch_face, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind. Ratio 3 and unlisted ratios keep the preview size from the layout.
        setPreviewSize(holder.previewRl);
        // The custom face row draws the time overlay itself instead of showing a preview image.
        if (position == managementBean.getCustomPosition()) {
          // Cancels any Glide load still pending on this recycled ImageView, so it cannot
          // overwrite the background set below.
          Glide.with(holder.watchFaceImg).clear(holder.watchFaceImg);
          // 自定义表盘设置
          setTimeArea(holder.timeAreaLl);
          // The other two branches hide the overlay, so a recycled view must show it again here.
          holder.timeAreaLl.setVisibility(View.VISIBLE);
          //时间以及信息栏
          holder.timeImg.setImageResource(R.mipmap.watch_face_time);
          // The above and below slots hold status codes that setOtherItemImg turns into an icon or
          // hides.
          setOtherItemImg(holder.timeAboveImg, managementBean.getAboveTime());
          setOtherItemImg(holder.timeBelowImg, managementBean.getBelowTime());
          //时间颜色
          if (managementBean.isBaseColor()) {
            // 使用基色
            if (managementBean.getTimeTextColor() != -1) {
              // A colour of -1 skips tinting and leaves the three images as drawn.
              ImageTintUtils.changeImageTint(mContext, holder.timeImg, managementBean.getTimeTextColor());
              ImageTintUtils.changeImageTint(mContext, holder.timeAboveImg, managementBean.getTimeTextColor());
              ImageTintUtils.changeImageTint(mContext, holder.timeBelowImg, managementBean.getTimeTextColor());
            }
          }else{
            // 选择RGB颜色
            String oldColor = Integer.toHexString(managementBean.getTimeTextColor());
            // Pads the hex form of the colour to six digits with leading zeros. For example,
            // 0xFF00 gives "ff00", which becomes "00ff00". Values with six or more hex digits,
            // such as negative ints, pass through unchanged.
            StringBuilder newColor = new StringBuilder();
            if (oldColor.length() < 6){
              for (int i =0;i < 6 - oldColor.length(); i++){
                newColor.append("0");
              }
            }
            newColor.append(oldColor);
            ImageTintUtils.changeImageTintRGB(holder.timeImg, newColor.toString());
            ImageTintUtils.changeImageTintRGB(holder.timeAboveImg, newColor.toString());
            ImageTintUtils.changeImageTintRGB(holder.timeBelowImg, newColor.toString());
          }
          LogUtils.w("handleAction ========== handleAction: " + managementBean.getBgUpdate());
          //表盘背景
          if (managementBean.getBgUpdate() != 2) {
            // 当前路径在FilesDir文件夹下面
            File file = new File(mContext.getFilesDir() + "/watch face/"
                    + SpUtils.getData("key_watch_face_paper", "") + ".bmp");
            // Unless the flag is 2, the background is a .bmp in the "watch face" folder under the
            // app's files dir, named by the saved key_watch_face_paper value. If that file is
            // missing, the default loading image is shown.
            if (file.exists()){
              holder.watchFaceImg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
              holder.watchFaceImg.setImageResource(R.mipmap.default_dial_loading);
            }
          } else {
            // With the flag equal to 2 the row's built-in custom drawable is used. An id of 0 sets
            // no image.
            if(managementBean.getDataList().get(position).getDefaultCustomId()!=0){
              holder.watchFaceImg.setImageResource(managementBean.getDataList().get(position).getDefaultCustomId());
            }
          }
        } else if (managementBean.isLastPush() && position == managementBean.getDataList().size() - 1) {
          // The last pushed face hides the overlay and loads its preview by dial title like an
          // ordinary row. Its button is set only by the selection check below.
          holder.timeAreaLl.setVisibility(View.GONE);
          if (!TextUtils.isEmpty(previewImgMap.get(managementBean.getDataList().get(position).getDialTitle()))) {
            Glide.with(holder.watchFaceImg)
                    .load(previewImgMap.get(managementBean.getDataList().get(position).getDialTitle()))
                    .into(holder.watchFaceImg);
          } else {
            holder.watchFaceImg.setImageResource(R.mipmap.default_dial_loading);
          }
        } else {
          //加载预览图片
          if (!TextUtils.isEmpty(previewImgMap.get(managementBean.getDataList().get(position).getDialTitle()))) {
            Glide.with(holder.watchFaceImg).load(previewImgMap.get(managementBean.getDataList().get(position).getDialTitle())).into(holder.watchFaceImg);
          } else {
            holder.watchFaceImg.setImageResource(R.mipmap.default_dial_loading);
          }
          // The selection check below sets these button properties again, and that check decides
          // the final text and background for every row.
          holder.editTv.setVisibility(View.VISIBLE);
          holder.editTv.setText(R.string.item_watch_face_use);
          holder.editTv.setBackgroundResource(R.drawable.shape_my_bg_corners28);
          holder.timeAreaLl.setVisibility(View.GONE);
        }
        // Rows are named by 1-based position, so row 0 shows the text_watch_face string followed
        // by 1.
        holder.watchFaceNameTv.setText(mContext.getString(R.string.text_watch_face) + (position + 1));
        holder.selectRb.setChecked(position == managementBean.getSelectPosition());
        // The selected row's button reads in use on a green shape, and every other row reads use.
        // Both are set on each bind so a recycled row never keeps a stale state.
        if (position == managementBean.getSelectPosition()) {
          //选择按钮
          holder.editTv.setVisibility(View.VISIBLE);
          holder.editTv.setText(R.string.item_watch_face_in_use);
          holder.editTv.setBackgroundResource(R.drawable.shape_green_corner45);
        } else {
          holder.editTv.setVisibility(View.VISIBLE);
          holder.editTv.setText(R.string.item_watch_face_use);
          holder.editTv.setBackgroundResource(R.drawable.shape_my_bg_corners28);
        }
        // The lambda captures this bind's position. Rebinding a recycled view replaces the
        // listener with one for the new position.
        holder.itemWatchFaceLl.setOnClickListener(v -> {
          managementBean.setSelectPosition(position);
            if (listener != null) {
                listener.onSelected(managementBean.getSelectPosition());
            }
            // Redrawing the whole list moves the radio check and the in-use button from the old
            // row to the new one.
            notifyDataSetChanged();
        });
        return convertView;
    }

    public void updateData(FaceManagementBean managementBean) {
        this.managementBean = managementBean;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own map, so later changes to the caller's map do not
     * show until this is called again.
     */
    public void setPreviewImgMap(Map<String, String> previewImgMap) {
        this.previewImgMap.clear();
        this.previewImgMap.putAll(previewImgMap);
        notifyDataSetChanged();
    }

    public void setOnWatchFaceSelected(OnWatchFaceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWatchFaceSelectedListener {
        void onSelected(int position);
    }

    //设置预览的图片大小
    private void setPreviewSize(View view) {
        // Sets the preview's width and height in dp per ratio. Height is 100 dp for every listed
        // ratio except 7, which is 100 by 50 dp. These are the same layW and layH pairs that
        // setTimeArea scales against.
        switch (BleDataUtils.deviceResolutionRatio) {
            case 3:
                break;
            case 4:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 86), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 2:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 50), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 5:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 56), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 7:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 100), QMUIDisplayHelper.dp2px(mContext, 50)));
                break;
            case 9:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 54), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 11:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 85), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 10:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 84), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 6:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 81), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            case 8:
                view.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(mContext, 80), QMUIDisplayHelper.dp2px(mContext, 100)));
                break;
            default:
                break;
        }
    }

    //设置时间位置
    private void setTimeArea(View view) {
        // standardW and standardH are a per-ratio reference size, and itemTimeW and itemTimeH are
        // the overlay size measured against it. layW and layH are the preview size in dp.
        double standardW;
        double standardH;
        double itemTimeW;
        double itemTimeH;
        int layW;
        int layH;
        switch (BleDataUtils.deviceResolutionRatio) {
            case 3:
                standardW = 128;
                standardH = 128;
                itemTimeW = 68;
                itemTimeH = 45;
                layW = 100;
                layH = 100;
                break;
            case 4:
                standardW = 240;
                standardH = 280;
                itemTimeW = 100;
                itemTimeH = 80;
                layW = 86;
                layH = 100;
                break;
            case 2:
                standardW = 80;
                standardH = 160;
                itemTimeW = 70;
                itemTimeH = 48;
                layW = 50;
                layH = 100;
                break;
            case 5:
                standardW = 135;
                standardH = 240;
                itemTimeW = 100;
                itemTimeH = 80;
                layW = 56;
                layH = 100;
                break;
            case 6:
                standardW = 240;
                standardH = 295;
                itemTimeW = 100;
                itemTimeH = 80;
                layW = 81;
                layH = 100;
                break;
            case 7:
                standardW = 160;
                standardH = 80;
                itemTimeW = 70;
                itemTimeH = 48;
                layW = 100;
                layH = 50;
                break;
            case 9:
                standardW = 172;
                standardH = 320;
                itemTimeW = 100;
                itemTimeH = 80;
                layW = 54;
                layH = 100;
                break;
          case 11:
            standardW = 240;
            standardH = 284;
            itemTimeW = 100;
            itemTimeH = 80;
            layW = 85;
            layH = 100;
          break;
          case 10:
            standardW = 240;
            standardH = 286;
            itemTimeW = 100;
            itemTimeH = 80;
            layW = 84;
            layH = 100;
            break;
            case 8:
                standardW = 128;
                standardH = 160;
                itemTimeW = 68;
                itemTimeH = 48;
                layW = 80;
                layH = 100;
            break;
          default:
            standardW = 240;
            standardH = 240;
            itemTimeW = 100;
            itemTimeH = 80;
            layW = 100;
            layH = 100;
            break;
        }
        // Dividing the preview size in pixels by the reference size gives the scale on each axis.
        // For ratio 4 on a screen where 1 dp is 2 px, disW is 172 and multipleW is 172 / 240 ≈
        // 0.717. The overlay width is then (int)(100 × 0.717) = 71 px.
        int disW = QMUIDisplayHelper.dp2px(mContext, layW);
        int disH = QMUIDisplayHelper.dp2px(mContext, layH);

        // disW is an int but standardW is a double, so the division keeps its fraction.
        double multipleW = disW / standardW;
        double multipleH = disH / standardH;

        int timeW = (int) (itemTimeW * multipleW);
        int timeH = (int) (itemTimeH * multipleH);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(timeW, timeH);
        // The saved time X and Y use the same reference size, so they are scaled by the same
        // factors. The start margin is set separately so that it follows layout direction.
        layoutParams.setMargins(0, (int) (multipleH * managementBean.getTimeY()), 0, 0);
        layoutParams.setMarginStart((int) (managementBean.getTimeX() * multipleW));
        view.setLayoutParams(layoutParams);
    }

    //根据bean的值选择对应的表盘图片
    private void setOtherItemImg(ImageView imageView, int status) {
        // Status 0 makes the slot INVISIBLE, so it keeps its space. Statuses 1 to 4 show fixed
        // icons, and any other value leaves the view as it was.
        switch (status) {
            case 1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.watch_face_date);
                break;
            case 0:
                imageView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.watch_face_sleep);
                break;
            case 3:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.watch_face_hr);
                break;
            case 4:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.watch_face_step);
                break;
            default:
                break;
        }
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields through
     * WatchFaceAdapter$ViewHolder_ViewBinding. The Unbinder it returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.item_watch_face_preview_rl)
        RelativeLayout previewRl;
        @BindView(R.id.item_watch_face_img)
        ImageView watchFaceImg;
        @BindView(R.id.item_watch_face_select_rb)
        RadioButton selectRb;
        @BindView(R.id.item_watch_face_name_tv)
        TextView watchFaceNameTv;
        @BindView(R.id.item_watch_face_customize_edit_tv)
        TextView editTv;
        @BindView(R.id.item_watch_face_time_area_ll)
        LinearLayout timeAreaLl;
        @BindView(R.id.item_watch_face_ll)
        LinearLayout itemWatchFaceLl;
        @BindView(R.id.item_watch_face_time_above_img)
        ImageView timeAboveImg;
        @BindView(R.id.item_watch_face_time_below_img)
        ImageView timeBelowImg;
        @BindView(R.id.item_watch_face_time_img)
        ImageView timeImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
