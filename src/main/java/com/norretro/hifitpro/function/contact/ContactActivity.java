/*
 * Keeps a user-built list of contacts in a map keyed by name plus number. Contacts are added by
 * hand or from the phone's address book, and deleted from the list. Edits go through the same
 * steps: change contactMap, set sort keys and empty-state visibility in handleContactMap, then
 * rebuild the sorted contactBeanList in refresh. Where an edit is persisted, the map is then
 * stored as JSON and the list is packed into a binary file in saveAsFile. That file is prefixed
 * with an MD5 of its payload and is handed to OTAUtils when a BLE device is connected. The
 * contacts permission is checked on every resume, and the screen closes if the user refuses it.
 */
package com.norretro.hifitpro.function.contact;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.ota.OTAUtils;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.function.contact.adapter.TopContactAdapter;
import com.norretro.hifitpro.function.contact.bean.ContactBean;
import com.norretro.hifitpro.function.contact.bean.ContactLengthBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.view.MsgBottomDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Listens to SearchView text; onQueryTextChange swaps the adapter between search results and the
 * full sorted list.
 */
public class ContactActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.contact_no_data_tv)
    TextView noContactTv;
    @BindView(R.id.contact_list)
    ListView contactListView;
    private PopupWindow popupWindow;
    private final Pattern pattern = Pattern.compile("[0-9a-zA-Z|\u4e00-\u9fa5]+");//只允许英文、数字和中文的正则
    /**
     * Key is name concatenated with number, so one name with two numbers makes two entries, while
     * re-adding an identical pair is caught by containsKey.
     */
    private Map<String, ContactBean> contactMap = new HashMap<>();
    /**
     * Sorted copy of the map's values rebuilt by refresh; it backs the adapter, the search and the
     * byte layout in saveAsFile, so its order is the order of contacts in the file.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();
    private TopContactAdapter adapter;
    private MsgBottomDialog msgDialog;

    @Override
    protected void beforeContent() {
        super.beforeContent();
        // setTheme takes effect only before views are inflated, which is why the skin theme is
        // chosen in this hook rather than in init.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            setTheme(R.style.ThemeListLight);
        } else {
            setTheme(R.style.ThemeListDark);
        }
    }

    @Override
    public int initColor() {
        // Returns a color resource id: the light or dark page background matching the current
        // skin.
        return SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_bg_page : R.color.color_bg_page_dark;
    }

    @Override
    protected void init() {
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            //获取decorView
            View decorView = getWindow().getDecorView();
            // Android 6.0及以上使用浅色状态栏（深色图标）并让布局延伸到状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Light skin only: content is laid out under the status bar and the status bar
                // icons turn dark; both flags need API 23.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        tb_title.setTitle(R.string.top_contacts_title,
                SkinManager.getInstance().getCurSkinType() ==
                        SkinType.SKIN_LIST_LIGHT ? ContextCompat.getColor(this, R.color.color_text_title_dark) :
                        ContextCompat.getColor(this, R.color.color_text_title_dark));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() ==
                SkinType.SKIN_LIST_LIGHT ? R.mipmap.img_white_back : R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() ==
                SkinType.SKIN_LIST_LIGHT ? R.color.color_green_13 : R.color.color_green_13);
        tb_title.setRightImage(R.mipmap.img_contact_add);
        // The plus icon opens the popup entry form in addCreateContact.
        tb_title.setRightCallback(view -> addCreateContact());
        adapter = new TopContactAdapter(this);
        contactListView.setAdapter(adapter);
        contactListView.setOnItemClickListener((parent, view, position, id) -> {
            QMUIDialog.MenuDialogBuilder menuDialogBuilder = new QMUIDialog.MenuDialogBuilder(ContactActivity.this);
            menuDialogBuilder.addItems(new String[]{getString(R.string.text_delete)}, (dialog, which) -> {
                // Removes every entry whose bean equals the tapped row, through the iterator so
                // the loop over entrySet is not broken by the removal; getItem reads whatever the
                // adapter currently shows, which may be a search result.
                Iterator<Map.Entry<String, ContactBean>> iterator = contactMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ContactBean> item = iterator.next();
                    if (item.getValue().equals(adapter.getItem(position))) {
                        iterator.remove();
                    }
                }
                // saveAsFile must come after refresh because it reads contactBeanList, not the
                // map.
                handleContactMap(contactMap);
                SpUtils.saveJsonData("key_select_contact", contactMap);
                refresh();
                saveAsFile();
                dialog.dismiss();
            });
            menuDialogBuilder.create().show();
        });
        // Restores the map saved under "key_select_contact"; when nothing is stored
        // handleContactMap is skipped, so the empty-state views keep their layout visibility.
        Map<String, ContactBean> contactBeans = (Map<String, ContactBean>) SpUtils.getShareData("key_select_contact", new TypeToken<HashMap<String, ContactBean>>() {
        }.getType());
        if (contactBeans != null && contactBeans.size() > 0) {
            contactMap.putAll(contactBeans);
            handleContactMap(contactMap);
        }
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the settings page re-checks the permission;
        // the isShowing check keeps a second dialog from stacking on the first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // 检查用户是否拒绝了权限
            if (msgDialog == null || !msgDialog.isShowing()) {
                msgDialog = new MsgBottomDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_title_permission))
                        .setMsg(getString(R.string.permission_no_contact_msg))
                        .setDes(getString(R.string.dialog_des_permission))
                        .setOnCancelClickListener(getString(R.string.text_deny), (dialog) -> {
                            // Deny closes the screen.
                            finish();
                        })
                        .setOnConfirmClickListener(getString(R.string.text_allow), (dialog) -> {
                            //  检查用户是否拒绝了权限
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                                // Request code 1002 is the one matched in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1002);
                            } else {
                                goSetPermission();
                            }
                        }).build();
                msgDialog.show();
            }
        }

    }

    private void goSetPermission() {
        // Opens the system details page for this package so the user can grant the permission
        // there; onResume checks again on return.
        Intent intent1 = new Intent();
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent1.setData(uri);
        startActivity(intent1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is re-read instead of trusting grantResults; if it is still missing the
        // screen closes.
        if (requestCode == 1002 && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    /**
     * Any exception in packing, writing or handing over the file is only logged, so the caller
     * cannot tell that the save failed.
     */
    private void saveAsFile() {
        try {
            byte[] contactByte;
            if (contactBeanList != null && contactBeanList.size() > 0) {
                //每个联系人姓名和号码的长度
                List<ContactLengthBean> lengthBeanList = new ArrayList<>();
                //获取名字和号码的长度以及所有的名字号码，是名字号码拼成一条string的字符串，中间无断句
                StringBuilder tempStr = new StringBuilder();
                for (ContactBean contactBean : contactBeanList) {
                    String name = contactBean.getName();
                    //如果号码为空，说明用户没有刻意选择联系人号码，那就默认获存第一条
                    String num;
                    // A bean with no chosen number uses the first entry of numList.
                    if (TextUtils.isEmpty(contactBean.getSelectNum())) {
                        num = contactBean.getNumList().get(0);
                    } else {
                        num = contactBean.getSelectNum();
                    }
                    // Name length is counted in UTF-8 bytes, number length in chars.
                    lengthBeanList.add(new ContactLengthBean(name.getBytes(StandardCharsets.UTF_8).length, num.length()));
                    tempStr.append(name).append(num);
                }
                byte[] bodyBytes = tempStr.toString().getBytes(StandardCharsets.UTF_8);
                // Layout: byte 0 count, byte 1 left 0, then one 4-byte record per contact from
                // offset 2 (body index low, index high, name length, number length), then the
                // UTF-8 body. E.g. "Al"/"123" and "Bo"/"45" give 19 bytes: 2,0, 0,0,2,3, 5,0,2,2,
                // then "Al123Bo45".
                contactByte = new byte[2 + contactBeanList.size() * 4 + bodyBytes.length];
                //第一个字节写入联系人的数量
                contactByte[0] = (byte) contactBeanList.size();
                // 第五、第六个字节写入第一条联系人姓名和号码的长度
                contactByte[4] = (byte) lengthBeanList.get(0).getNameLen();
                // Record 0 leaves its index bytes (offsets 2 and 3) at 0 because its text starts
                // at the beginning of the body.
                contactByte[5] = (byte) lengthBeanList.get(0).getNumLen();
                // index is the running body offset of contact i, the sum of all earlier name and
                // number lengths, stored little-endian in two bytes; each (byte) cast keeps only
                // the low 8 bits.
                for (int i = 1, index = 0; i < lengthBeanList.size(); i++) {
                    index += lengthBeanList.get(i - 1).getNameLen() + lengthBeanList.get(i - 1).getNumLen();
                    //2位索引
                    contactByte[i * 4 + 2] = (byte) (index & 0xff);
                    contactByte[i * 4 + 3] = (byte) (index >> 8 & 0xff);
                    //姓名的位数
                    contactByte[i * 4 + 4] = (byte) lengthBeanList.get(i).getNameLen();
                    //号码的位数
                    contactByte[i * 4 + 5] = (byte) lengthBeanList.get(i).getNumLen();
                }
                // The body starts right after the 2 + 4n header bytes.
                System.arraycopy(bodyBytes, 0, contactByte, contactBeanList.size() * 4 + 2, bodyBytes.length);
            } else {
                // An empty list is written as one zero byte, read as zero contacts.
                contactByte = new byte[1];
            }
            //保存到文件
            File file = new File(Constans.CONTACT_FILE_PATH);
            // Deleting and recreating starts from an empty file; mkdirs runs only when the file
            // was absent, since an existing file already has its directory.
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            String newMD5;
            // "rwd" writes content synchronously to storage. The payload is written first so the
            // file can be read back and hashed; then, from offset 0, the digest bytes and the
            // payload again are written, leaving digest followed by payload.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.write(contactByte);

                //计算新的MD5校验值
                byte[] bytes;
                try (FileInputStream fis = new FileInputStream(file)) {
                    bytes = new byte[fis.available()];
                    fis.read(bytes);
                }
                newMD5 = StringUtils.md5Encode32(bytes);
                raf.seek(0);
                raf.write(HexUtil.hexStringToBytes(newMD5));
                raf.write(contactByte);
            }
            //将md5进行存储
            SpUtils.saveData("key_contact_md5", newMD5);
            // With no connection the file stays local and only a save toast appears.
            if (MBleManager.getInstance().isConnect()) {
                // The byte arguments and flag go to OTAUtils as they stand; progress is ignored,
                // and finish and error each show a toast through runOnUiThread so it is shown on
                // the UI thread whichever thread reports.
                OTAUtils otaUtils = new OTAUtils(this, (byte) 4, (byte) 1, file.getAbsolutePath(), getString(R.string.contact_synchronize_msg), true);
                otaUtils.setCallback(new OTAUtils.Callback() {
                    @Override
                    public void progress(int progress) {
                    }

                    @Override
                    public void OTAFinish() {
                        runOnUiThread(() -> {
                            ToastTool.showNormalLong(ContactActivity.this, R.string.contact_synchronize_success);
                        });
                    }

                    @Override
                    public void OTAError() {
                        runOnUiThread(() -> {
                            ToastTool.showNormalLong(ContactActivity.this, R.string.contact_synchronize_fail);
                        });
                    }
                });
            } else {
                runOnUiThread(() -> {
                    ToastTool.showNormalLong(ContactActivity.this, R.string.contact_save_success);
                });
            }
        } catch (Exception e) {
            LogUtils.e("Exception: " + e.toString());
        }
    }

    /**
     * The positive button gets a null listener and its real handler after show(), so a failed
     * check returns with the dialog still open. This form only adds to the map and refreshes;
     * nothing is saved here.
     */
    private void createContact() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_contact, null);
        EditText nameEt = view.findViewById(R.id.dialog_add_contact_name_et);
        EditText numEt = view.findViewById(R.id.dialog_add_contact_num_et);
        // Returning "" drops the inserted chunk and null keeps it; deletions still work because
        // their source is empty and the replacement is empty too.
        nameEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }});
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(getString(R.string.cancenl), (dialog, which) -> {
                })
                .setPositiveButton(getString(R.string.text_confirm), null);
        //自定义标题
        TextView title = new TextView(builder.getContext());
        title.setTextColor(SkinManager.getInstance().getCurSkinType() ==
                SkinType.SKIN_LIST_LIGHT ? Color.BLACK : Color.WHITE);
        title.setText(getString(R.string.contact_add_title));
        title.setTextSize(22);
        int padding = QMUIDisplayHelper.dp2px(this, 15);
        title.setPadding(padding, padding, padding, padding);
        builder.setCustomTitle(title);
        // The dialog must be shown before getButton can return the positive button.
        AlertDialog dialog = builder.show();
        //深色皮肤下设置对话框背景
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_DARK) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_bg_page_dark)));
        }
        Button btn_confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn_confirm.setOnClickListener((v) -> {
            String name = nameEt.getText().toString().trim();
            String num = numEt.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
                ToastTool.showNormalShort(this, R.string.contact_add_can_not_null);
                return;
            }
            //如果长度大于30
            if (name.getBytes().length > 30) {
                ToastTool.showNormalShort(this, R.string.contact_add_name_too_long);
                return;
            }
            // The number limit counts chars, not bytes.
            if (num.length() > 20) {
                ToastTool.showNormalShort(this, R.string.contact_add_num_too_long);
                return;
            }
            // An identical name and number pair shows a toast and closes the dialog without
            // changing the map.
            String key = name + num;
            if (contactMap.containsKey(key)) {
                ToastTool.showNormalShort(this, R.string.contact_add_exist);
                dialog.dismiss();
                return;
            }
            contactMap.put(key, new ContactBean(name, num));
            dialog.dismiss();
            handleContactMap(contactMap);
            refresh();
        });
    }

    private void addCreateContact() {
        View view = getLayoutInflater().inflate(R.layout.dialog_new_add_contact, null);
        // Popup form with the same checks as createContact, plus an address-book shortcut and
        // saving.
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true); // 获取焦点
        popupWindow.setTouchable(true); // 可以触摸
        popupWindow.setOutsideTouchable(false); // 不响应外部触摸
        //设置窗口消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // opacity, so every path that closes the popup also removes the dim.
        backgroundAlpha(0.5f);
        EditText nameEt = view.findViewById(R.id.dialog_add_contact_name_et);
        EditText numEt = view.findViewById(R.id.dialog_add_contact_num_et);
        ImageView address_book_img = view.findViewById(R.id.address_book_img);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;
        };
        // Request 1000 returns its selection in onActivityResult.
        address_book_img.setOnClickListener((d) -> {
            Intent addIntent = new Intent(this, SelectContactActivity.class);
            startActivityForResult(addIntent, 1000);
            popupWindow.dismiss();
        });
        nameEt.setFilters(new InputFilter[]{inputFilter});
        cancel_tv.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });
        confirm_tv.setOnClickListener((v) -> {
            String name = nameEt.getText().toString().trim();
            String num = numEt.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
                ToastTool.showNormalShort(this, R.string.contact_add_can_not_null);
                return;
            }
            //如果长度大于30
            if (name.getBytes().length > 30) {
                ToastTool.showNormalShort(this, R.string.contact_add_name_too_long);
                return;
            }
            if (num.length() > 20) {
                ToastTool.showNormalShort(this, R.string.contact_add_num_too_long);
                return;
            }
            String key = name + num;
            if (contactMap.containsKey(key)) {
                ToastTool.showNormalShort(this, R.string.contact_add_exist);
                popupWindow.dismiss();
                return;
            }
            contactMap.put(key, new ContactBean(name, num));
            popupWindow.dismiss();
            handleContactMap(contactMap);
            refresh();


            // The limit is checked after the contact is already in the map and on screen; above 50
            // entries it stays in memory but is neither saved to preferences nor written to the
            // file.
            if (contactMap.size() > 50) {
                ToastTool.showNormalLong(ContactActivity.this, R.string.contact_too_more);
                return;
            }
            SpUtils.saveJsonData("key_select_contact", contactMap);
            saveAsFile();
        });
        // Shown at the bottom of the title bar's window, raised 200 px.
        popupWindow.showAtLocation(tb_title, Gravity.BOTTOM, 0, 200);
    }

    /**
     * The list is rebuilt from the map each time because HashMap values have no order. Every
     * caller here runs handleContactMap first, so each bean has a sort key when PinyinComparator
     * runs.
     */
    private void refresh() {
        contactBeanList.clear();
        contactBeanList.addAll(contactMap.values());
        Collections.sort(contactBeanList, new PinyinComparator());
        adapter.updateData(contactBeanList);
    }

    /**
     * Toggles the empty-state text against the list, then sets each bean's sortKey from the first
     * character of its name.
     */
    private void handleContactMap(Map<String, ContactBean> map) {
        if (map != null && map.size() > 0) {
            noContactTv.setVisibility(View.GONE);
            contactListView.setVisibility(View.VISIBLE);
        } else {
            noContactTv.setVisibility(View.VISIBLE);
            contactListView.setVisibility(View.GONE);
        }
        //汉语拼音输出格式：小写、无声调、ü用v表示
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (String key : map.keySet()) {
            ContactBean bean = map.get(key);
            if (bean != null) {
                char pinyin = bean.getName().charAt(0);
                //汉字
                if (Character.toString(pinyin).matches("[\\u4E00-\\u9FA5]+")) {
                    //取该汉字拼音的首字母
                    String[] pinyinArray = {};
                    try {
                        pinyinArray = PinyinHelper.toHanyuPinyinStringArray(pinyin, outputFormat);
                    } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                    }
                    bean.setSortKey(pinyinArray[0].substring(0, 1));
                    //字母
                } else if (Character.toString(pinyin).matches("[a-zA-Z]")) {
                    bean.setSortKey(Character.toString(pinyin));
                    //其他
                } else {
                    // Digits, symbols and other scripts all get "#".
                    bean.setSortKey("#");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the address-book request; its result is a JSON map of ContactBean under
        // "selectContacts".
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            String selectContactsStr = data.getStringExtra("selectContacts");
            if (!TextUtils.isEmpty(selectContactsStr)) {
                Gson gson = new Gson();
                Map<String, ContactBean> selectContacts = gson.fromJson(selectContactsStr, new TypeToken<HashMap<String, ContactBean>>() {
                }.getType());
                if (selectContacts != null && selectContacts.size() > 0) {
                    //滤重
                    Map<String, ContactBean> tempMap = new HashMap<>();
                    for (String key : selectContacts.keySet()) {
                        ContactBean bean = selectContacts.get(key);
                        if (bean != null) {
                            //对字符长度进行限制
                            while (bean.getName().getBytes().length > 30) {
                                bean.setName(bean.getName().substring(0, bean.getName().length() - 1));
                            }
                            String num;
                            //如果号码为空，说明用户没有刻意选择联系人号码，那就默认获存第一条
                            if (TextUtils.isEmpty(bean.getSelectNum())) {
                                num = bean.getNumList().get(0);
                            } else {
                                num = bean.getSelectNum();
                            }
                            // The number is cut to 20 chars.
                            while (num.length() > 20) {
                                num = num.substring(0, num.length() - 1);
                            }
                            // numList becomes only the chosen number, and selectNum is replaced
                            // only if it was set, so later reads of either field see the trimmed
                            // value.
                            List<String> numberList = new ArrayList<>();
                            numberList.add(num);
                            bean.setNumList(numberList);
                            if (!TextUtils.isEmpty(bean.getSelectNum())) {
                                bean.setSelectNum(num);
                            }
                            // Re-keyed by trimmed name plus number; putAll then replaces any
                            // contact with the same key instead of adding a second one.
                            tempMap.put(bean.getName() + num, bean);
                        }
                    }
                    contactMap.putAll(tempMap);
                    selectContacts.clear();
                    tempMap.clear();
                    handleContactMap(contactMap);
                    refresh();
                } else {
                    // An empty selection changes nothing.
                    return;
                }
                // Same over-50 rule as the popup: the imported contacts stay listed but are not
                // saved.
                if (contactMap.size() > 50) {
                    ToastTool.showNormalLong(ContactActivity.this, R.string.contact_too_more);
                    return;
                }
                SpUtils.saveJsonData("key_select_contact", contactMap);
                saveAsFile();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every text change re-filters; clearing the text restores the full sorted list.
        if (!TextUtils.isEmpty(s)) {
            List<ContactBean> items = searchItem(s);
            adapter.updateData(items);
        } else {
            adapter.updateData(contactBeanList);
        }
        return false;
    }

    /**
     * Case-sensitive substring match on the name, or else on the chosen number, or the first
     * number when none is chosen; results keep the sorted order.
     */
    public List<ContactBean> searchItem(String newText) {
        List<ContactBean> contactList = new ArrayList<>();
        for (int i = 0; i < contactBeanList.size(); i++) {
            if (contactBeanList.get(i).getName().contains(newText)) {
                contactList.add(contactBeanList.get(i));
            } else {
                if (TextUtils.isEmpty(contactBeanList.get(i).getSelectNum())) {
                    if (contactBeanList.get(i).getNumList().get(0).contains(newText)) {
                        contactList.add(contactBeanList.get(i));
                    }
                } else {
                    if (contactBeanList.get(i).getSelectNum().contains(newText)) {
                        contactList.add(contactBeanList.get(i));
                    }
                }

            }
        }
        return contactList;
    }

    /**
     * 设置弹窗背景透明度
     *
     * @param alpa 透明度
     */
    public void backgroundAlpha(float alpa) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup, 1 restores it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpa;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_top_contacts;
    }

}
