/*
 * Lets the user customize a watch face: a background picture, either cropped from the gallery or
 * taken from the online wallpaper screen; a text color from nine presets or a swatch sheet; what
 * shows above and below the time; and where the time block sits, set by dragging it on a scaled
 * preview. Every choice lives in one CustomizeWatchFaceBean. init loads it from shared
 * preferences, the click and radio handlers edit it, and the coefficients set in setTimeArea
 * convert between device pixels and preview pixels. Saving writes a settings command over BLE. A
 * broadcast then either confirms the settings or asks for the background. In that case the temp
 * BMP is promoted, compressed through the native codec into watchBg.bin where needed, and pushed
 * with OTAUtils while progress views track the transfer. BleDataUtils.deviceResolutionRatio picks
 * the screen size, crop ratio, clamp limits and preview size at every step.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.CustomizeWatchFaceBean;
import com.norretro.hifitpro.ble.bean.WatchFaceBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.ota.OTAUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.function.device.OnlinePaperActivity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.BitmapUtils;
import com.norretro.hifitpro.utils.GlideEngine;
import com.norretro.hifitpro.utils.ImageTintUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.Utils;
import com.norretro.hifitpro.view.DialDownloadProgress;
import com.norretro.hifitpro.view.DragView;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.view.MarqueeTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 自定义表盘
 */
public class WatchFaceEditFragment extends BaseFragment implements BleStateListener {

    @BindView(R.id.watch_face_edit_selected_img)
    ImageView selectedImg;
    @BindView(R.id.watch_face_img_container_rl)
    RelativeLayout containerRl;
    @BindView(R.id.watch_face_edit_save_tv)
    TextView saveTv;
    @BindView(R.id.watch_face_edit_text_color_rg)
    RadioGroup textColorRg;

    @BindView(R.id.watch_face_edit_time_img)
    ImageView timeImg;
    @BindView(R.id.watch_face_edit_time_above_img)
    ImageView timeAboveImg;
    @BindView(R.id.watch_face_edit_time_above_tv)
    MarqueeTextView timeAboveTv;
    @BindView(R.id.watch_face_edit_time_below_tv)
    MarqueeTextView timeBelowTv;
    @BindView(R.id.watch_face_edit_time_below_img)
    ImageView timeBelowImg;
    @BindView(R.id.watch_face_edit_time_position_tv)
    TextView timePositionTv;
    @BindView(R.id.watch_face_time_progress)
    DialDownloadProgress progressView;
    @BindView(R.id.new_down_progress)
    ProgressBar newDownloadProgress;
    @BindView(R.id.watch_face_time_edit_time_area_view)
    DragView dragView;
    @BindView(R.id.watch_face_edit_time_cb)
    CheckBox editTimeCb;
    @BindView(R.id.watch_face_edit_preview_rl)
    RelativeLayout previewRl;
    @BindView(R.id.down_progress_rl)
    RelativeLayout downProgressRl;
    @BindView(R.id.down_progress_text)
    TextView downText;
    @BindView(R.id.watch_face_edit_time_position_rl)
    RelativeLayout timePositionRl;

    /**
     * Request code checked in onActivityResult, whose result carries the selected color, the
     * swatch index and the moved time position as extras.
     */
    private final int TIME_POSITION_REQUEST_CODE = 1000;
    /**
     * Request code for OnlinePaperActivity. Its OK result switches the background source to the
     * online paper path (paperCode 1).
     */
    private final int PAPER_REQUEST_CODE = 1001;
    /**
     * Tint resource ids in the same order as colorValues and as the first nine radio buttons of
     * textColorRg, so one index selects all three.
     */
    private int[] colors;
    /**
     * Swatch colors read from a resource array. They are indexed by swatchesSelectColor, which is
     * computed as group index times 13 plus child index.
     */
    private int[] swatchesColors;
    /**
     * The nine swatch RadioGroups in bottom-sheet order. initBottomSheet fills this list, and its
     * position order is what the flat swatch index is built on.
     */
    private List<RadioGroup> swatchesRgs = new ArrayList<>();
    /**
     * Labels for the above/below slots. Index 0 hides the slot and 1 to 4 pick date, sleep, heart
     * rate or steps, the same index that setOtherItemImg switches on.
     */
    private String[] otherItems;
    /**
     * Working copy of the face settings. It is replaced only when none was stored, persisted on
     * ack, OTA finish or error, and sent to the watch on save.
     */
    private CustomizeWatchFaceBean customizeBean;
    /**
     * Preview pixels per device pixel horizontally, set by setTimeArea. Dividing a view offset by
     * it gives device coordinates; multiplying a device coordinate by it gives a layout size.
     */
    private double coefficientWidth;
    /**
     * Vertical counterpart of coefficientWidth.
     */
    private double coefficientHeight;
    /**
     * Size of the time block in device pixels, 100 by 80 unless setTimeArea overrides it for a
     * resolution.
     */
    private int timeAreaWidth;
    private int timeAreaHeight;
    /**
     * Preset colors in radio-button order. They are compared and stored only after Utils.getRGB565
     * conversion, because the bean holds the RGB565 form.
     */
    private int[] colorValues = new int[]{16777215, 526344, 16242455, 16224079, 16215935, 12027879, 6793207, 8382431, 8382359};
    /**
     * -1 until initShow resolves it. Values 0 to 8 index the presets, and 9 means a swatch color
     * selected by swatchesSelectColor.
     */
    private int selectedColor = -1;
    /**
     * Flat index into swatchesColors. It stays at its old value when a stored color matches no
     * swatch.
     */
    private int swatchesSelectColor = 0;
    /**
     * Non-cancelable loading dialog shown while a save waits for the BLE reply. The receiver or a
     * disconnect dismisses it.
     */
    private QMUITipDialog tipDialog;
    private View bottomSheetView;
    private ProgressBar progressBar;
    private AlertDialog progressDialog;

    /**
     * Guard for selected(). While it is false, check changes caused by clearing other groups are
     * ignored, so programmatic clearing cannot overwrite swatchesSelectColor or recurse.
     */
    private boolean isSwatchesClear = true;
    /**
     * Background source for the next upload: 0 is a gallery picture that must be encoded by
     * getFaceFilePath, and 1 is an online wallpaper read back from watchBg.bin.
     */
    private int paperCode = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_watch_face_edit;
    }

    /**
     * Builds the color and label tables, creates the swatch bottom sheet before initShow (which
     * may check a swatch inside it), loads the saved bean, and wires the color radio group. It
     * then registers the BLE broadcast receiver and connection listener that onDestroy removes.
     */
    @Override
    protected void init() {
        colors = new int[]{R.color.watch_face_text_white, R.color.watch_face_text_black, R.color.watch_face_text_yellow,
                R.color.watch_face_text_orange, R.color.watch_face_text_red, R.color.watch_face_text_purple, R.color.watch_face_text_blue,
                R.color.watch_face_text_indigo, R.color.watch_face_text_green};
        swatchesColors = getResources().getIntArray(R.array.watch_face_time_swatches_arr);
        otherItems = new String[]{getString(R.string.watch_face_time_other_hide), getString(R.string.watch_face_time_other_date),
                getString(R.string.watch_face_time_other_sleep), getString(R.string.watch_face_time_other_hr),
                getString(R.string.watch_face_time_other_step)};
        // The sheet view is inflated and attached first so initBottomSheet can find its nine
        // groups and fill swatchesRgs.
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_watch_face_swatches, null);
        swatchesDialog = new BottomSheetDialog(mActivity);
        swatchesDialog.setContentView(bottomSheetView);
        initBottomSheet();
        customizeBean = SpUtils.getShareData("key_customize_watch_face_setting", CustomizeWatchFaceBean.class);
        initShow();
        // Maps the checked radio id to selectedColor. Presets retint the time and both slot icons
        // at once; the swatch choice (9) leaves tinting to selected(), which runs when a swatch is
        // picked.
        textColorRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.watch_face_edit_text_white_rb:
                    selectedColor = 0;
                    break;
                case R.id.watch_face_edit_text_black_rb:
                    selectedColor = 1;
                    break;
                case R.id.watch_face_edit_text_yellow_rb:
                    selectedColor = 2;
                    break;
                case R.id.watch_face_edit_text_orange_rb:
                    selectedColor = 3;
                    break;
                case R.id.watch_face_edit_text_red_rb:
                    selectedColor = 4;
                    break;
                case R.id.watch_face_edit_text_purple_rb:
                    selectedColor = 5;
                    break;
                case R.id.watch_face_edit_text_blue_rb:
                    selectedColor = 6;
                    break;
                case R.id.watch_face_edit_text_indigo_rb:
                    selectedColor = 7;
                    break;
                case R.id.watch_face_edit_text_green_rb:
                    selectedColor = 8;
                    break;
                case R.id.watch_face_edit_text_swatches_rb:
                    selectedColor = 9;
                    break;
            }
            if (selectedColor < 9) {
                ImageTintUtils.changeImageTint(mActivity, timeImg, colors[selectedColor]);
                setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
                setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
            }
        });
        // One receiver handles three actions: settings acknowledged, background upload requested,
        // and picture too large.
        IntentFilter filter = new IntentFilter("com.norretro.hifitpro.custom_watch_face_ack");
        filter.addAction("com.norretro.hifitpro.custom_watch_face_update");
        filter.addAction("com.norretro.hifitpro.watch_face_pic_too_large");
        mActivity.registerReceiver(receiver, filter);
        tipDialog = new QMUITipDialog.Builder(mActivity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        tipDialog.setCancelable(false);
        MBleManager.getInstance().addConnectStateListener(this);
        // setTimeArea runs a second time here after initShow, sizing the preview and drag view for
        // the current resolution.
        setTimeArea();
    }

    /**
     * Applies the bean to the UI, or creates a default bean when none was saved. The color is
     * resolved first against the presets, then against the swatches, and the background comes
     * either from the saved BMP or from a built-in mipmap.
     */
    private void initShow() {
        if (customizeBean != null) {
            // Slot values above 4 fall back to label 0 (hide) so a larger stored value cannot
            // index past otherItems.
            timeAboveTv.setText(otherItems[customizeBean.getAboveTime() > 4 ? 0 : customizeBean.getAboveTime()]);
            timeBelowTv.setText(otherItems[customizeBean.getBelowTime() > 4 ? 0 : customizeBean.getBelowTime()]);
            // For resolution 7 the time-position row is hidden.
            if (BleDataUtils.deviceResolutionRatio == 7) {
                timePositionRl.setVisibility(View.GONE);
            }
            // Finds the first preset whose RGB565 form equals the stored color and checks the
            // radio button at the same child index, so button order in the layout must match
            // colorValues.
            for (int i = 0; i < colorValues.length; i++) {
                if (customizeBean.getColor() == Utils.getRGB565(colorValues[i])) {
                    selectedColor = i;
                    ((RadioButton) textColorRg.getChildAt(i)).setChecked(true);
                    ImageTintUtils.changeImageTint(mActivity, timeImg, colors[i]);
                    setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
                    setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
                    break;
                }
            }
            // No preset matched, so the color is treated as a swatch: the swatch tab is checked
            // and swatchesSelectColor is set to the matching swatch, or kept as it was if none
            // matches.
            if (selectedColor == -1) {
                selectedColor = 9;
                ((RadioButton) textColorRg.getChildAt(9)).setChecked(true);
                for (int i = 0; i < swatchesColors.length; i++) {
                    if (customizeBean.getColor() == Utils.getRGB565(swatchesColors[i])) {
                        swatchesSelectColor = i;
                        setTimeTextColor(swatchesColors[i]);
                        break;
                    }
                }
                LogUtils.e("swatchesSelectColor == " + swatchesSelectColor);
                // Clearing every group fires onCheckedChanged, so the guard is dropped first. The
                // chosen swatch is then checked at group index/13 and child index%13. Example:
                // index 30 gives group 2, child 4.
                isSwatchesClear = false;
                for (RadioGroup rg : swatchesRgs) {
                    rg.clearCheck();
                }
                ((RadioButton) swatchesRgs.get(swatchesSelectColor / 13).getChildAt(swatchesSelectColor % 13)).setChecked(true);
                isSwatchesClear = true;
            }
            setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
            setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
            // bgUpdate 2 means the built-in face. Any other value shows the last promoted BMP,
            // named by key_watch_face_paper, if that file exists.
            if (customizeBean.getBgUpdate() != 2) {
                File file = new File(mActivity.getFilesDir() + "/watch face/" + SpUtils.getData("key_watch_face_paper", "")
                        + ".bmp");
                if (file.exists()) {
                    selectedImg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            } else {
                String paperName;
                // Builds the built-in mipmap name from the face code in hex. Resolution 1 uses
                // watch_face_<hex>, resolution 2 uses watch_face_80_<hex>, and others use
                // watch_face_<ratio>_<hex>. Example: ratio 4, code 0x1a gives watch_face_4_1a.
                if (BleDataUtils.deviceResolutionRatio == 1) {
                    paperName = "watch_face_" + Integer.toHexString(customizeBean.getFaceCode());        //新表盘底图
                } else if (BleDataUtils.deviceResolutionRatio == 2) {
                    paperName = "watch_face_80_" + Integer.toHexString(customizeBean.getFaceCode());
                } else {
                    paperName = "watch_face_" + BleDataUtils.deviceResolutionRatio + "_" + Integer.toHexString(customizeBean.getFaceCode());
                }
                // getIdentifier returns 0 when no mipmap has that name, in which case
                // watch_face_8000 is shown instead.
                int resourceId = getResources().getIdentifier(paperName, "mipmap", mActivity.getPackageName());
                if (resourceId != 0) {
                    selectedImg.setImageResource(resourceId);
                } else {
                    selectedImg.setImageResource(R.mipmap.watch_face_8000);
                }
            }
        } else {
            // With nothing stored, a fresh bean is used and the first preset is checked.
            customizeBean = new CustomizeWatchFaceBean();
            selectedColor = 0;
            ((RadioButton) textColorRg.getChildAt(0)).setChecked(true);
        }
        setTimeArea();
        // Each check change installs a click listener that captures the isChecked value of that
        // moment. The next click then turns dragging on, or turns it off and commits the position
        // through movedXY.
        editTimeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isChecked) {
                        dragView.setDragAble(true);
                    } else {
                        dragView.setDragAble(false);
                        movedXY();
                    }
                }
            });
        });
    }

    /**
     * Converts the drag view's preview-pixel offset into device pixels, clamps it per resolution,
     * stores it in the bean and re-lays the drag view from the stored values. Example: left 300 px
     * with coefficientWidth 2.0 gives 150, clamped to 140, then to 63 on resolution 3.
     */
    final void movedXY() {
        // The cast truncates, so a position can move by up to one device pixel toward the origin
        // on each conversion.
        int timeX = (int) (dragView.getLeft() / coefficientWidth);
        int timeY = (int) (dragView.getTop() / coefficientHeight);
        // 140 is a cap for every resolution; the switch below can only lower x further, or cap y.
        if (timeX > 140) {
            timeX = 140;
        }
        switch (BleDataUtils.deviceResolutionRatio) {
            case 3:
                if (timeX > 63) {
                    timeX = 63;
                }
                if (timeY > 71) {
                    timeY = 71;
                }
                break;
            case 8:
                if (timeX > 58) {
                    timeX = 58;
                }
                if (timeY > 100) {
                    timeY = 100;
                }
                break;
            case 4:
                if (timeY > 200) {
                    timeY = 200;
                }
                break;
            case 9:
                if (timeX > 72) {
                    timeX = 72;
                }
                if (timeY > 240) {
                    timeY = 240;
                }
                break;
            case 10:
                if (timeY > 206) {
                    timeY = 206;
                }
                break;
            case 11:
                if (timeY > 204) {
                    timeY = 204;
                }
                break;
            // Resolutions without their own case, including 1, cap y at 160.
            default:
                if (timeY > 160) {
                    timeY = 160;
                }
                break;
        }
        customizeBean.setTimeX(timeX);
        customizeBean.setTimeY(timeY);
        // Rebuilding the layout params from the clamped values snaps the view back inside the
        // allowed area.
        setDragViewParams();
    }

    @OnClick({R.id.watch_face_edit_above_time_rl, R.id.watch_face_edit_below_time_rl, R.id.watch_face_edit_reset_tv, R.id.watch_face_edit_save_tv,
            R.id.watch_face_edit_select_tv, R.id.watch_face_edit_text_swatches_rb, 2131298239})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_face_edit_above_time_rl:
                movedXY();
                // The dialog opens on the currently stored slot. Picking an index updates label,
                // bean and icon together, then closes the dialog.
                new QMUIDialog.CheckableDialogBuilder(mActivity).setCheckedIndex(customizeBean.getAboveTime())
                        .addItems(otherItems, (dialog, index) -> {
                            timeAboveTv.setText(otherItems[index]);
                            customizeBean.setAboveTime(index);
                            setOtherItemImg(timeAboveImg, index);
                            dialog.dismiss();
                        }).create().show();
                break;
            case R.id.watch_face_edit_below_time_rl:
                movedXY();
                new QMUIDialog.CheckableDialogBuilder(mActivity).setCheckedIndex(customizeBean.getBelowTime())
                        .addItems(otherItems, (dialog, index) -> {
                            timeBelowTv.setText(otherItems[index]);
                            customizeBean.setBelowTime(index);
                            setOtherItemImg(timeBelowImg, index);
                            dialog.dismiss();
                        }).create().show();
                break;
            case R.id.watch_face_edit_reset_tv:
                // Reset restores position 20,20, date above, steps below, the built-in background
                // (bgUpdate 2) and the first preset color. It then reruns initShow and ends drag
                // mode.
                customizeBean.setTimeX(20);
                customizeBean.setTimeY(20);
                customizeBean.setAboveTime(1);
                customizeBean.setBelowTime(4);
                customizeBean.setBgUpdate(2);
                customizeBean.setColor(Utils.getRGB565(colorValues[0]));
                initShow();
                if (editTimeCb.isChecked()) {
                    editTimeCb.setChecked(false);
                }
                break;
            case R.id.watch_face_edit_save_tv:
                // Saving is allowed only when connected and synced. Otherwise the click does
                // nothing, and no dialog appears.
                if (mActivity.isConnect() && mActivity.isSync()) {
                    tipDialog.show();
                    // The final color is resolved only here, from the preset or the swatch table,
                    // and stored in RGB565 form.
                    if (selectedColor < 9) {
                        customizeBean.setColor(Utils.getRGB565(colorValues[selectedColor]));
                    } else {
                        customizeBean.setColor(Utils.getRGB565(swatchesColors[swatchesSelectColor]));
                    }
                    movedXY();
                    // Sends the whole bean as one command. The reply comes back as one of the
                    // receiver's broadcasts, which dismisses tipDialog.
                    NotifyWriteUtils.getInstance().write(SettingIssuedUtils.setCustomWatchFace(customizeBean));
                }
                break;
            case R.id.watch_face_edit_select_tv:
                // With isChoosePaper set, a menu offers gallery cropping (item 0) or online
                // wallpaper (item 1); otherwise the online wallpaper screen opens directly.
                if (BleDataUtils.isChoosePaper) {
                    String[] items = {getString(R.string.watch_face_edit_select_pic), getString(R.string.text_online_wallpaper)};
                    new QMUIDialog.MenuDialogBuilder(mActivity).addItems(items, (dialog1, i) -> {
                        if (i == 0) {
                            gallery();
                        } else {
                            startActivityForResult(new Intent(mActivity, OnlinePaperActivity.class), PAPER_REQUEST_CODE);
                        }
                        dialog1.dismiss();
                    }).create().show();
                } else {
                    startActivityForResult(new Intent(mActivity, OnlinePaperActivity.class), PAPER_REQUEST_CODE);
                }
                break;
            case R.id.watch_face_edit_text_swatches_rb:
                // Retints the slot icons before the sheet opens, using whatever swatch index is
                // current.
                setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
                setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
                swatchesDialog.show();
                break;
        }
    }

    /**
     * Bottom sheet holding the nine swatch groups, created in init before anything reads it.
     */
    private BottomSheetDialog swatchesDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // A gallery pick marks the background as changed (bgUpdate 1) and as locally
                // sourced (paperCode 0), then turns the first cropped file into a BMP of the exact
                // device size.
                paperCode = 0;
                customizeBean.setBgUpdate(1);
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                Bitmap bitmap = BitmapFactory.decodeFile(localMediaList.get(0).getCutPath());
                // Scales to the device panel size when the crop differs. Resolution 1 checks only
                // the width, and resolutions with no case here keep the cropped size.
                switch (BleDataUtils.deviceResolutionRatio) {
                    case 1:
                        if (bitmap.getWidth() != 240) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 240, 240);
                        }
                        break;
                    case 2:
                        if (!(bitmap.getWidth() == 80 && bitmap.getHeight() == 160)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 80, 160);
                        }
                        break;
                    case 3:
                        if (!(bitmap.getWidth() == 128 && bitmap.getHeight() == 128)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 128, 128);
                        }
                        break;
                    case 4:
                        if (!(bitmap.getWidth() == 240 && bitmap.getHeight() == 280)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 240, 280);
                        }
                        break;
                    case 7:
                        if (!(bitmap.getWidth() == 160 && bitmap.getHeight() == 80)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 160, 80);
                        }
                        break;
                    case 8:
                        if (!(bitmap.getWidth() == 128 && bitmap.getHeight() == 160)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 128, 160);
                        }
                        break;
                    case 9:
                        if (!(bitmap.getWidth() == 172 && bitmap.getHeight() == 320)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 172, 320);
                        }
                        break;
                    case 10:
                        if (!(bitmap.getWidth() == 240 && bitmap.getHeight() == 286)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 240, 286);
                        }
                        break;
                    case 11:
                        if (!(bitmap.getWidth() == 240 && bitmap.getHeight() == 284)) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 240, 284);
                        }
                        break;
                }
                // Assembles an uncompressed BMP: a 14-byte file header at offset 0, a 40-byte info
                // header at 14, and the RGB888 body at 54. The total is the body length plus 54.
                byte[] bodyBuffer = BitmapUtils.addBMP_RGB_888(BitmapUtils.getPicturePixel(bitmap)
                        , bitmap.getWidth(), bitmap.getHeight());
                byte[] headBuffer = BitmapUtils.addBMPImageHeader(bodyBuffer.length + 54);
                byte[] infoBuffer = BitmapUtils.addBMPImageInfosHeader(bitmap.getWidth(), bitmap.getHeight(), bodyBuffer.length);
                byte[] bufferAll = new byte[bodyBuffer.length + 54];
                System.arraycopy(headBuffer, 0, bufferAll, 0, headBuffer.length);
                System.arraycopy(infoBuffer, 0, bufferAll, 14, infoBuffer.length);
                System.arraycopy(bodyBuffer, 0, bufferAll, 54, bodyBuffer.length);
                // The file name is the current epoch seconds plus Temp, for example 123Temp.bmp.
                // The receiver later copies it to 123.bmp when the watch asks for the background.
                String timeTemp = System.currentTimeMillis() / 1000 + "Temp";
                SpUtils.saveData("key_watch_face_paper_temp", timeTemp);
                BitmapUtils.saveAsBmpPic(bufferAll, mActivity.getFilesDir() + "/watch face", timeTemp);
                setImgAndShow();
            } else if (requestCode == PAPER_REQUEST_CODE) {
                // An online wallpaper marks the background changed with paperCode 1, so the upload
                // later reads the prepared watchBg.bin instead of encoding a picture.
                paperCode = 1;
                customizeBean.setBgUpdate(1);
                setImgAndShow();
            } else if (requestCode == TIME_POSITION_REQUEST_CODE) {
                // Copies the color choice back from the time-position screen. A swatch choice
                // rechecks the matching swatch with the guard off, the same way initShow does.
                // Missing position extras default to 20,20.
                if (data != null) {
                    selectedColor = data.getIntExtra("selectedColor", selectedColor);
                    if (selectedColor == 9) {
                        swatchesSelectColor = data.getIntExtra("swatchesSelectColor", swatchesSelectColor);
                        isSwatchesClear = false;
                        for (RadioGroup rg : swatchesRgs) {
                            rg.clearCheck();
                        }
                        ((RadioButton) swatchesRgs.get(swatchesSelectColor / 13).getChildAt(swatchesSelectColor % 13)).setChecked(true);
                        isSwatchesClear = true;
                        timeImg.setImageResource(R.mipmap.watch_face_time);
                        setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
                        setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
                    }
                    customizeBean.setTimeX(data.getIntExtra("movedTimeX", 20));
                    customizeBean.setTimeY(data.getIntExtra("movedTimeY", 20));
                }
            }
        }
    }

    /**
     * Shows whichever temp BMP key_watch_face_paper_temp names.
     */
    private void setImgAndShow() {
        selectedImg.setImageBitmap(BitmapFactory.decodeFile(mActivity.getFilesDir() + "/watch face/" + SpUtils
                .getData("key_watch_face_paper_temp", "") + ".bmp"));
    }

    /**
     * Sets the icon for a slot index and then applies the current color. Index 0 uses INVISIBLE,
     * not GONE, so the time block keeps its layout, and indices outside 0 to 4 leave the icon
     * unchanged but still retint it.
     */
    private void setOtherItemImg(ImageView img, int index) {
        switch (index) {
            case 0:
                img.setVisibility(View.INVISIBLE);
                break;
            case 1:
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.watch_face_date);
                break;
            case 2:
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.watch_face_sleep);
                break;
            case 3:
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.watch_face_hr);
                break;
            case 4:
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.watch_face_step);
                break;
        }
        if (selectedColor < 9) {
            ImageTintUtils.changeImageTint(mActivity, img, colors[selectedColor]);
        } else {
            setTimeTextColor(swatchesColors[swatchesSelectColor]);
        }
    }

    /**
     * Sizes the on-screen preview and derives the pixel coefficients. The default is a 240 dp
     * square mapped onto 240 by 240 device pixels. Example at density 3: resolution 2 gets 360 by
     * 720 px, and both coefficients become 4.5, since 360/80 = 720/160.
     */
    private void setTimeArea() {
        int containerWidth = QMUIDisplayHelper.dp2px(mActivity, 240);
        int containerHeight = QMUIDisplayHelper.dp2px(mActivity, 240);
        coefficientWidth = containerWidth / 240.0;
        coefficientHeight = containerHeight / 240.0;
        timeAreaWidth = 100;
        timeAreaHeight = 80;
        switch (BleDataUtils.deviceResolutionRatio) {
            case 2:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 120);
                coefficientWidth = containerWidth / 80.0;
                coefficientHeight = containerHeight / 160.0;
                // Some resolutions also shrink the time block. Resolutions 5 and 6 change only the
                // width mapping, and resolution 5 keeps the 240 height divisor.
                timeAreaWidth = 70;
                timeAreaHeight = 48;
                break;
            case 3:
                coefficientWidth = containerWidth / 128.0;
                coefficientHeight = containerHeight / 128.0;
                timeAreaWidth = 68;
                timeAreaHeight = 45;
                break;
            case 5:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 135);
                coefficientWidth = containerWidth / 135.0;
                break;
            case 6:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 195);
                coefficientWidth = containerWidth / 240.0;
                coefficientHeight = containerHeight / 295.0;
                break;
            case 8:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 192);
                coefficientWidth = containerWidth / 128.0;
                coefficientHeight = containerHeight / 160.0;
                timeAreaWidth = 70;
                timeAreaHeight = 60;
                break;
            case 7:
                containerHeight = QMUIDisplayHelper.dp2px(mActivity, 120);
                coefficientHeight = containerHeight / 80.0;
                coefficientWidth = containerWidth / 160.0;
                timeAreaWidth = 70;
                timeAreaHeight = 48;
                break;
            case 4:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 206);
                coefficientWidth = containerWidth / 240.0;
                coefficientHeight = containerHeight / 280.0;
                break;
            case 9:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 129);
                coefficientWidth = containerWidth / 172.0;
                coefficientHeight = containerHeight / 320.0;
                break;
            case 10:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 201);
                coefficientWidth = containerWidth / 240.0;
                coefficientHeight = containerHeight / 286.0;
                break;
            case 11:
                containerWidth = QMUIDisplayHelper.dp2px(mActivity, 203);
                coefficientWidth = containerWidth / 240.0;
                coefficientHeight = containerHeight / 284.0;
                break;
        }
        // The preview is centred. The drag view is told the same bounds and starts locked until
        // the checkbox enables dragging.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewRl.setLayoutParams(params);
        dragView.setScreenWidth(containerWidth);
        dragView.setScreenHeight(containerHeight);
        dragView.setDragAble(false);
        setDragViewParams();
    }

    /**
     * Encodes a BMP into the device background format. It lowers the compression quality in steps
     * of 5 until the encoded length fits the size limit in KB, writes the little-endian bytes to
     * watchBg.bin and returns that path. It returns null when even quality 20 is too large.
     */
    private String getFaceFilePath(String bmpPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(bmpPath, options);
        int size;
        // The size limit comes from the saved watch-face settings when present, converted from
        // bytes to KB. Otherwise it is 116 for resolution 1, 32 for resolution 2 and 30 for all
        // others.
        WatchFaceBean watchFaceBean = SpUtils.getShareData("key_watch_face_setting", WatchFaceBean.class);
        if (watchFaceBean != null) {
            size = (int) (watchFaceBean.getDefaultPaperSize() / 1024);
        } else if (BleDataUtils.deviceResolutionRatio == 1) {
            size = 116;
        } else if (BleDataUtils.deviceResolutionRatio == 2) {
            size = 32;
        } else {
            size = 30;
        }
        int quality = 100;

        // Quality runs 100, 95 and so on down to 20, at most 17 encodings. Each check compresses
        // and encodes the image again through getBufferLength.
        while (getBufferLength(bitmap, quality) / 1024 > size && quality > 20) {
            quality -= 5;
        }
        int bufferLen = getBufferLength(bitmap, quality);
        // Integer division gives one KB of slack. With a limit of 30, up to 31743 bytes passes,
        // because 31743/1024 is 30.
        if (bufferLen / 1024 > size) { //超出大小限制，认定失败
            return null;
        }
        LogUtils.e("bufferLen == " + bufferLen);
        // The int array sized to the byte length is handed to the native getPicData, and the loop
        // below then reads it four bytes per int.
        final int[] body = new int[bufferLen];
        getPicData(body, bufferLen);

        // 每个int按小端顺序拆成字节
        final byte[] buffer = new byte[bufferLen];
        int i, a;
        // i always advances by 4, so i%4 is 0 and body index b is i/4. Each int is written low
        // byte first. When fewer than 4 bytes remain, only bufferLen%4 of them are written.
        // Example: bufferLen 10 writes ints 0 and 1 whole and the two low bytes of int 2.
        for (i = 0; i < buffer.length; i = a) {
            a = i + 4;
            int b = i / 4 + (i % 4);
            if (a <= buffer.length) {
                buffer[i] = (byte) (body[b] & 0x000000FF);
                buffer[i + 1] = (byte) ((body[b] & 0x0000FF00) >> 8);
                buffer[i + 2] = (byte) ((body[b] & 0x00FF0000) >> 16);
                buffer[i + 3] = (byte) ((body[b] & 0xFF000000) >> 24);
            } else {
                switch (bufferLen % 4) {
                    case 1:
                        buffer[i] = (byte) (body[b] & 0x000000FF);
                        break;
                    case 2:
                        buffer[i] = (byte) (body[b] & 0x000000FF);
                        buffer[i + 1] = (byte) ((body[b] & 0x0000FF00) >> 8);
                        break;
                    case 3:
                        buffer[i] = (byte) (body[b] & 0x000000FF);
                        buffer[i + 1] = (byte) ((body[b] & 0x0000FF00) >> 8);
                        buffer[i + 2] = (byte) ((body[b] & 0x00FF0000) >> 16);
                        break;
                }
            }
        }
        // Any earlier watchBg.bin is deleted before writing. An IOException is only logged, and
        // the path is returned anyway.
        File file = new File(MyApp.getApplication().getFilesDir() + "/watch face/watchBg.bin");
        if (file.exists()) {
            file.delete();
        }
        try {
            RandomAccessFile r = new RandomAccessFile(file, "rwd");
            r.write(buffer);
            r.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Starts a background upload for resolutions 2, 7 and 8. A local picture is encoded here, and
     * an online wallpaper is read as text from watchBg.bin and decoded to bytes. The progress
     * views replace the save button until OTAUtils reports finish or error.
     */
    private void updateFaceBg(String path) {
        progressView.setVisibility(View.VISIBLE);
        downProgressRl.setVisibility(View.VISIBLE);
        saveTv.setVisibility(View.GONE);
        progressView.setProgress(0);
        newDownloadProgress.setProgress(0);
        downText.setText("0%");
        OTAUtils otaUtils;
        LogUtils.e("updateFaceBg paperCode == " + paperCode);
        if (paperCode == 0) {
            String filePath = getFaceFilePath(path);
            // Too large to encode: a dialog offers to fall back to the built-in background
            // (bgUpdate 2 and initShow), and the save button comes back at once.
            if (filePath == null) {
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle(R.string.text_pic_too_large)
                        .addAction(R.string.text_confirm, (dialog, index) -> {
                            customizeBean.setBgUpdate(2);
                            initShow();
                            dialog.dismiss();
                        }).create().show();
                progressView.setVisibility(View.GONE);
                downProgressRl.setVisibility(View.GONE);
                saveTv.setVisibility(View.VISIBLE);
                return;
            }
            otaUtils = new OTAUtils(mActivity, (byte) 2, (byte) 1, filePath
                    , getString(R.string.device_synchronous_text), false);
        } else {
            // readLine drops line breaks, so the decoded bytes come from the file's lines joined
            // together. An empty result is handled by paperError, which also disconnects.
            StringBuilder txtContent = new StringBuilder();
            try {
                File file = new File(mActivity.getFilesDir() + "/watch face/watchBg.bin");
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader inputReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputReader);
                String lineTxt;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    txtContent.append(lineTxt);
                }
                inputStream.close();
            } catch (Exception e) {
                paperError();
            }
            byte[] byteArray = StringUtils.decodeInfoToBytes(txtContent.toString());
            if (byteArray == null || byteArray.length == 0) {
                paperError();
                return;
            }
            otaUtils = new OTAUtils(mActivity, (byte) 2, (byte) 1, byteArray, "", false);
        }
        // OTAUtils callbacks touch views, so each one is posted to the UI thread.
        otaUtils.setCallback(new OTAUtils.Callback() {
            @Override
            public void progress(int pro) {
                mActivity.runOnUiThread(() -> {
                    downText.setText(pro + "%");
                    progressView.setProgress(pro);
                    newDownloadProgress.setProgress(pro);
                });
            }

            @Override
            public void OTAFinish() {
                mActivity.runOnUiThread(() -> {
                    customizeBean.setBgUpdate(0);
                    SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                    ToastTool.showNormalLong(mActivity, R.string.contact_synchronize_success);
                    progressView.setVisibility(View.GONE);
                    downProgressRl.setVisibility(View.GONE);
                    saveTv.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("com.norretro.hifitpro.dial_push_success");  //这个位置，是通知其他界面 更新页面UI
                });
            }

            @Override
            public void OTAError() {
                mActivity.runOnUiThread(() -> {
                    if (customizeBean.getBgUpdate() != 2) {
                        customizeBean.setBgUpdate(1);
                    }
                    SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                    ToastTool.showNormalLong(mActivity, R.string.contact_synchronize_fail);
                    progressView.setVisibility(View.GONE);
                    downProgressRl.setVisibility(View.GONE);
                    saveTv.setVisibility(View.VISIBLE);
                });
            }
        });
    }


    /**
     * Same upload flow for all other resolutions, with one difference: a local picture arrives
     * already encoded by the receiver, so bmpPath goes straight to OTAUtils with no size check.
     */
    private void updateFaceBg(int paperCode, String bmpPath) {
        OTAUtils otaUtils;
        progressView.setVisibility(View.VISIBLE);
        downProgressRl.setVisibility(View.VISIBLE);
        saveTv.setVisibility(View.GONE);
        progressView.setProgress(0);
        newDownloadProgress.setProgress(0);
        downText.setText("0%");
        if (paperCode == 0) {
            otaUtils = new OTAUtils(mActivity, (byte) 2, (byte) 1, bmpPath
                    , getString(R.string.device_synchronous_text), false);
        } else {
            StringBuilder txtContent = new StringBuilder();
            try {
                File file = new File(MyApp.getApplication().getFilesDir() + "/watch face/watchBg.bin");
                InputStream is = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String str = null;
                while ((str = bufferedReader.readLine()) != null) {
                    txtContent.append(str);
                }
                is.close();
            } catch (Exception e) {
                paperError();
            }
            byte[] bytes = StringUtils.decodeInfoToBytes(txtContent.toString());
            if (bytes == null || bytes.length == 0) {
                paperError();
                return;
            }
            otaUtils = new OTAUtils(mActivity, (byte) 2, (byte) 1, bytes, "", false);
        }
        otaUtils.setCallback(new OTAUtils.Callback() {
            @Override
            public void progress(int pro) {
                mActivity.runOnUiThread(() -> {
                    downText.setText(pro + "%");
                    progressView.setProgress(pro);
                    newDownloadProgress.setProgress(pro);
                });
            }

            @Override
            public void OTAFinish() {
                mActivity.runOnUiThread(() -> {
                    customizeBean.setBgUpdate(0);
                    SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                    ToastTool.showNormalLong(mActivity, R.string.contact_synchronize_success);
                    progressView.setVisibility(View.GONE);
                    downProgressRl.setVisibility(View.GONE);
                    saveTv.setVisibility(View.VISIBLE);

                    EventBus.getDefault().post("com.norretro.hifitpro.dial_push_success");  //这个位置，是通知其他界面 更新页面UI
                });
            }

            @Override
            public void OTAError() {
                mActivity.runOnUiThread(() -> {
                    if (customizeBean.getBgUpdate() != 2) {
                        customizeBean.setBgUpdate(1);
                    }
                    SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                    ToastTool.showNormalLong(mActivity, R.string.contact_synchronize_fail);
                    progressView.setVisibility(View.GONE);
                    downProgressRl.setVisibility(View.GONE);
                    saveTv.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Shared failure path for an unreadable or empty wallpaper file. It disconnects BLE, marks the
     * background pending unless the built-in face is set, persists, shows the failure toast and
     * restores the save button.
     */
    private void paperError() {
        mActivity.runOnUiThread(() -> {
            MBleManager.getInstance().disconnect();
            if (customizeBean.getBgUpdate() != 2) {
                customizeBean.setBgUpdate(1);
            }
            SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
            ToastTool.showNormalLong(mActivity, R.string.contact_synchronize_fail);
            progressView.setVisibility(View.GONE);
            downProgressRl.setVisibility(View.GONE);
            saveTv.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Encoded byte length of the bitmap at a given JPEG-style quality: the image is compressed,
     * its pixels extracted and measured by the native getPicLen at the device panel size. The
     * parameter named size is the quality.
     */
    private int getBufferLength(Bitmap bitmap, int size) {
        Bitmap newBitmap = BitmapUtils.compressImage(bitmap, size);
        int[] buffer = BitmapUtils.getPicturePixel(newBitmap);
        int horizontal;
        int vertical;
        switch (BleDataUtils.deviceResolutionRatio) {
            // default sits with case 1, so any unlisted resolution is measured as 240 by 240.
            default:
            case 1:
                horizontal = 240;
                vertical = 240;
                break;
            case 4:
                horizontal = 240;
                vertical = 280;
                break;
            case 10:
                horizontal = 240;
                vertical = 286;
                break;
            case 11:
                horizontal = 240;
                vertical = 284;
                break;
            case 2:
                horizontal = 80;
                vertical = 160;
                break;
            case 7:
                horizontal = 160;
                vertical = 80;
                break;
            case 8:
                horizontal = 128;
                vertical = 160;
                break;
            case 3:
                horizontal = 128;
                vertical = 128;
                break;
            case 9:
                horizontal = 172;
                vertical = 320;
                break;
        }
        int size2 = getPicLen(buffer, horizontal, vertical);
        return size2;
    }

    static {
        // The picture codec (src/main/c): the built library the build names, else the app's own.
        // A library file can be loaded by one class loader only, and each Robolectric sandbox is
        // one, so the built file is loaded through a copy of its own.
        String codec = System.getProperty("hifit.picture.codec");
        // If copying or loading fails with an IOException, the class fails to initialize, and
        // every later use of it throws.
        if (codec != null) {
            try {
                java.io.File copy = java.io.File.createTempFile("picturecodec", ".so");
                copy.deleteOnExit();
                java.nio.file.Files.copy(new java.io.File(codec).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (java.io.IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        } else {
            // loadLibrary resolves the packaged libpicturecodec and throws UnsatisfiedLinkError
            // when it is absent.
            System.loadLibrary("picturecodec");
        }
    }

    /**
     * Native length of the device-format encoding of a pixel buffer of the given size, used by
     * getBufferLength to pick the quality.
     */
    public native int getPicLen(int[] inputBuffer, int bufferWidth, int bufferHeight);

    /**
     * Native call made by getFaceFilePath with the int array it sizes to bufferLen; the return
     * value is not used there.
     */
    public native int getPicData(int[] inputBuffer, int bufferLen);

    /**
     * Opens a single-image gallery picker whose cropper is locked to the panel size and its
     * reduced aspect ratio. Examples: 240 by 286 gives 120:143, 172 by 320 gives 43:80, and 128 by
     * 160 gives 4:5.
     */
    private void gallery() {
        int aspect_ratio_x = 2;
        int aspect_ratio_y = 1;
        int cropW, cropH;
        switch (BleDataUtils.deviceResolutionRatio) {
            // default falls into case 1, so an unknown resolution crops a 240 square at 1:1.
            default:
            case 1:
                cropW = cropH = 240;
                aspect_ratio_x = 1;
                aspect_ratio_y = 1;
                break;
            case 2:
                cropW = 80;
                cropH = 160;
                aspect_ratio_x = 1;
                aspect_ratio_y = 2;
                break;
            case 7:
                cropW = 160;
                cropH = 80;
                // Integer division gives 160/80 = 2, so the ratio is 2:1; the same expression on
                // resolution 3 gives 128/128 = 1, so 1:1.
                aspect_ratio_x = cropW / cropH;
                aspect_ratio_y = 1;
                break;
            case 8:
                cropW = 128;
                cropH = 160;
                aspect_ratio_x = 4;
                aspect_ratio_y = 5;
                break;
            case 3:
                cropW = 128;
                cropH = 128;
                aspect_ratio_x = cropW / cropH;
                aspect_ratio_y = 1;
                break;
            case 4:
                cropW = 240;
                cropH = 280;
                aspect_ratio_x = 6;
                aspect_ratio_y = 7;
                break;
            case 9:
                cropW = 172;
                cropH = 320;
                aspect_ratio_x = 43;
                aspect_ratio_y = 80;
                break;
            case 10:
                cropW = 240;
                cropH = 286;
                aspect_ratio_x = 120;
                aspect_ratio_y = 143;
                break;
            case 11:
                cropW = 240;
                cropH = 284;
                aspect_ratio_x = 60;
                aspect_ratio_y = 71;
                break;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isPreviewImage(true)
                .isCamera(false)
                .isEnableCrop(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .rotateEnabled(false)
                .cropImageWideHigh(cropW, cropH)
                .scaleEnabled(true)
                .selectionMode(PictureConfig.SINGLE)
                .freeStyleCropEnabled(false)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Positions the drag view from the bean's device coordinates. Size and margins are device
     * pixels times the coefficients. Example: resolution 2 at coefficient 4.5 gives a 315 by 216
     * px block.
     */
    private void setDragViewParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (timeAreaWidth * coefficientWidth)
                , (int) (timeAreaHeight * coefficientHeight));
        params.setMargins(0, (int) (customizeBean.getTimeY() * coefficientHeight), 0, 0);
        params.setMarginStart((int) (customizeBean.getTimeX() * coefficientWidth));
        dragView.setLayoutParams(params);
    }

    /**
     * Handles the BLE replies to a save. Each action first dismisses the loading dialog. Actions
     * without an action string are ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            LogUtils.e("receiver isSetSuccess == true");
            tipDialog.dismiss();
            switch (action) {
                // The watch asked for the background: the temp BMP is copied to its final name
                // (123Temp to 123), which becomes the saved paper key, and is then uploaded. An
                // existing final file is deleted first, and copy errors are only logged.
                case "com.norretro.hifitpro.custom_watch_face_update":
                    String paperTempName = (String) SpUtils.getData("key_watch_face_paper_temp", "");
                    String paperName = paperTempName.replace("Temp", "");
                    File tempPaper = new File(mActivity.getFilesDir() + "/watch face/" + paperTempName + ".bmp");
                    File paper = new File(mActivity.getFilesDir() + "/watch face/" + paperName + ".bmp");
                    SpUtils.saveData("key_watch_face_paper", paperName);
                    if (paper.exists()) {
                        paper.delete();
                    }
                    try {
                        FileInputStream inStream = new FileInputStream(tempPaper);
                        FileOutputStream outStream = new FileOutputStream(paper);
                        FileChannel inChannel = inStream.getChannel();
                        FileChannel outChannel = outStream.getChannel();
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                        inStream.close();
                        inChannel.close();
                        outStream.flush();
                        outStream.close();
                        outChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Resolutions 2, 7 and 8 use the overload that encodes inside; all others
                    // encode here when the source is a local picture and pass a null path for
                    // online wallpaper.
                    if (BleDataUtils.deviceResolutionRatio == 2 || BleDataUtils.deviceResolutionRatio == 7 || BleDataUtils.deviceResolutionRatio == 8) {
                        updateFaceBg(paper.getAbsolutePath());
                    } else {
                        String path = null;
                        if (paperCode == 0) {
                            path = getFaceFilePath(paper.getAbsolutePath());
                            if (path == null) {
                                new QMUIDialog.MessageDialogBuilder(mActivity)
                                        .setTitle(R.string.text_pic_too_large)
                                        .addAction(R.string.text_confirm, (dialog, index) -> {
                                            customizeBean.setBgUpdate(2);
                                            initShow();
                                            dialog.dismiss();
                                        }).create().show();
                                // This break leaves the switch, so neither the save nor the toast
                                // below runs when the picture is too large.
                                break;
                            }
                        }
                        updateFaceBg(paperCode, path);
                        SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                        // The success toast is skipped while bgUpdate is still 1, because the
                        // upload's own finish or error toast covers that case.
                        if (customizeBean.getBgUpdate() != 1) {
                            ToastTool.showNormalLong(mActivity, getString(R.string.setting_success_text));
                        }
                    }
                    break;
                case "com.norretro.hifitpro.watch_face_pic_too_large":
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setTitle(R.string.text_pic_too_large)
                            .addAction(R.string.text_confirm, (dialog, index) -> dialog.dismiss()).create().show();
                    break;
                case "com.norretro.hifitpro.custom_watch_face_ack":
                    // Settings-only acknowledgement: persists the bean and shows success unless a
                    // background change is still pending.
                    SpUtils.saveJsonData("key_customize_watch_face_setting", customizeBean);
                    if (customizeBean.getBgUpdate() != 1) {  //如果没有图片的更新，那么提醒设置成功
                        ToastTool.showNormalLong(mActivity, getString(R.string.setting_success_text));
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        mActivity.unregisterReceiver(receiver);
        tipDialog.dismiss();
        MBleManager.getInstance().removeConnectStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(String mac) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onDisConnected(String mac) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onNotifySuccess(String mac) {

    }

    @Override
    public void onNotifyFail(String mac) {

    }


    /**
     * Wires the close icon and the nine swatch groups. Every group shares one listener, and the
     * list order set here defines the flat swatch index.
     */
    private void initBottomSheet() {
        bottomSheetView.findViewById(R.id.watch_face_swatches_hide_img).setOnClickListener((view) -> {
            swatchesDialog.dismiss();
        });
        RadioGroup rg1 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_1);
        RadioGroup rg2 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_2);
        RadioGroup rg3 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_3);
        RadioGroup rg4 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_4);
        RadioGroup rg5 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_5);
        RadioGroup rg6 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_6);
        RadioGroup rg7 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_7);
        RadioGroup rg8 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_8);
        RadioGroup rg9 = bottomSheetView.findViewById(R.id.watch_face_swatches_rg_9);
        rg1.setOnCheckedChangeListener(checkedChangeListener);
        rg2.setOnCheckedChangeListener(checkedChangeListener);
        rg3.setOnCheckedChangeListener(checkedChangeListener);
        rg4.setOnCheckedChangeListener(checkedChangeListener);
        rg5.setOnCheckedChangeListener(checkedChangeListener);
        rg6.setOnCheckedChangeListener(checkedChangeListener);
        rg7.setOnCheckedChangeListener(checkedChangeListener);
        rg8.setOnCheckedChangeListener(checkedChangeListener);
        rg9.setOnCheckedChangeListener(checkedChangeListener);
        swatchesRgs.add(rg1);
        swatchesRgs.add(rg2);
        swatchesRgs.add(rg3);
        swatchesRgs.add(rg4);
        swatchesRgs.add(rg5);
        swatchesRgs.add(rg6);
        swatchesRgs.add(rg7);
        swatchesRgs.add(rg8);
        swatchesRgs.add(rg9);
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup docRadioGroup, int i) {
            selected(docRadioGroup, i);
        }
    };

    /**
     * Makes the nine groups act as one: the other groups are cleared with the guard off, then the
     * flat index is computed and the icons retinted. Example: the fourth child of the third group
     * gives 2*13+3 = 29.
     */
    private void selected(RadioGroup docRadioGroup, int i) {
        if (isSwatchesClear) {
            isSwatchesClear = false;
            for (RadioGroup rg : swatchesRgs) {
                if (rg != docRadioGroup) {
                    rg.clearCheck();
                }
            }
            isSwatchesClear = true;
            // indexOf on the list and indexOfChild on the group give positions, not ids, so the
            // layout order of swatch buttons must match swatchesColors.
            swatchesSelectColor = swatchesRgs.indexOf(docRadioGroup) * 13 + docRadioGroup.indexOfChild(docRadioGroup.findViewById(i));
            setOtherItemImg(timeAboveImg, customizeBean.getAboveTime());
            setOtherItemImg(timeBelowImg, customizeBean.getBelowTime());
        }
    }

    /**
     * Tints the time image and both slot icons with an RGB hex string. Values with fewer than six
     * hex digits are left-padded with zeros. Example: 255 gives ff, padded to 0000ff.
     */
    private void setTimeTextColor(int color) {
        String rgbStr = Integer.toHexString(color);
        StringBuilder builder = new StringBuilder();
        if (rgbStr.length() < 6) {
            for (int i = 0; i < 6 - rgbStr.length(); i++) {
                builder.append("0");
            }
        }
        builder.append(rgbStr);
        ImageTintUtils.changeImageTintRGB(timeImg, builder.toString());
        ImageTintUtils.changeImageTintRGB(timeAboveImg, builder.toString());
        ImageTintUtils.changeImageTintRGB(timeBelowImg, builder.toString());
    }
}
