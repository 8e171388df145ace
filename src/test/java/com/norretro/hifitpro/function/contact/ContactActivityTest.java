/*
 * Robolectric tests that drive ContactActivity and SelectContactActivity through their own views:
 * picking people from a PhoneContacts provider, typing a contact into the title popup, and
 * deleting one from the list dialog. Each test then checks the outcome in several places: the list
 * StandInWatch received, the JSON saved under SHAREDPREFERENCES_KEY_SELECT_CONTACT, the MD5 kept
 * in preferences, and the bytes at CONTACT_FILE_PATH. The watch field is set only by connectWatch
 * and is released after each test, so tests that never connect leave it null.
 */
package com.norretro.hifitpro.function.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.norretro.hifitpro.function.contact.bean.ContactBean;

import standin.phone.PhoneContacts;
import standin.watch.StandInWatch;

/**
 * Favourite contacts: picked from the phone and entered by hand, deleted, kept as contact.bin and
 * pushed to the watch; the permission the screen needs; the file layout, the order and the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /**
     * Stays null in tests that never call connectWatch, which is why tearDown checks it first.
     */
    private StandInWatch watch;

    @After
    public void tearDown() {
        if (watch != null) {
            WatchTestSupport.tearDown(watch);
        }
    }

    /** The contacts screen as Android starts it, with the contacts permission granted. */
    private ContactActivity openContacts() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the activity is built stops the screen's permission dialog, which
        // withoutThePermissionTheScreenCloses shows appearing when this grant is missing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    /**
     * Puts the watch in range, starts MainActivity, then connects and syncs, in that order, so
     * pushes from the contact screen have a live link to land on.
     */
    private void connectWatch() {
        watch = WatchTestSupport.watchInRange();
        WatchTestSupport.startMain();
        WatchTestSupport.connectAndSync(watch);
    }

    /**
     * Picks a title child by position: index 2 is the "+" on the contact screen and index 3 the
     * confirm on the picker, so reordering the title's children breaks these tests.
     */
    private static View titleChild(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.tb_title)).getChildAt(index);
    }

    /** The title's "+" opens the add popup. */
    private static View openAddPopup(ContactActivity screen) {
        titleChild(screen, 2).performClick();
        // The popup is found as the latest one shown, so it must be the one the "+" just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Asserts nothing itself; callers judge the outcome by the toast, the watch or the saved data.
     */
    private static void addByHand(ContactActivity screen, String name, String num) {
        View popup = openAddPopup(screen);
        ((EditText) popup.findViewById(R.id.dialog_add_contact_name_et)).setText(name);
        ((EditText) popup.findViewById(R.id.dialog_add_contact_num_et)).setText(num);
        popup.findViewById(R.id.confirm_tv).performClick();
    }

    /** Clicks the first view under root showing text (or the nearest ancestor that takes it). */
    private static boolean clickText(View root, String text) {
        // Matches only the whole text, exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs from the matching TextView until a view has a click listener or is a
            // QMUIDialogMenuItemView, and relies on such an ancestor existing.
            while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)) {
                v = (View) v.getParent();
            }
            v.performClick();
            return true;
        }
        // Searches depth first in child order and stops at the first match, so only one view is
        // ever clicked.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing matched; every caller asserts on this result.
        return false;
    }

    /**
     * Reads names from the adapter, so the result follows the adapter's sorted order rather than
     * the rows that are drawn.
     */
    private static List<String> shown(ContactActivity screen) {
        ListView list = screen.findViewById(R.id.contact_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ContactBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private void pushed(String... contacts) {
        // Polls until the latest toast is the sync-success text; because screenToast gives "null"
        // before any toast, the check cannot throw while waiting.
        WatchTestSupport.waitFor("sent", () -> screenToast().equals(RuntimeEnvironment.getApplication().getString(R.string.contact_synchronize_success)));
        // Order matters: the watch must hold exactly these "name number" strings in this sequence.
        assertEquals(Arrays.asList(contacts), watch.contacts());
        // Clearing the toast makes the next pushed call wait for a new success toast instead of
        // matching this one at once.
        ShadowToast.reset();
    }

    private static String screenToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsFromThePhoneAndByHandReachTheWatchSorted() {
        connectWatch();
        // Registers PhoneContacts under the contacts authority, so the picker reads these three
        // people; 王芳 has two numbers.
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        phone.add("Zoe", "5550101").add("王芳", "13800138000", "010-1234").add("Bob", "5550102");
        ContactActivity screen = openContacts();

        openAddPopup(screen).findViewById(R.id.address_book_img).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Building the picker from the intent the screen started keeps that intent's extras.
        ActivityController<SelectContactActivity> picker = Robolectric.buildActivity(SelectContactActivity.class, pick).setup();
        ListView list = picker.get().findViewById(R.id.select_contact_list);
        // One row per person, not one per number.
        assertEquals(3, list.getCount());
        // These two clicks select Zoe and 王芳; the person with two numbers gets a dialog, and
        // 010-1234, not the first number, is the one chosen.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "010-1234"));
        titleChild(picker.get(), 3).performClick();
        assertTrue(picker.get().isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // code and intent are delivered to the screen by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        // 王芳 comes before Zoe because the expected order places 王 (wang) among Latin initials,
        // before Xia and Zoe.
        pushed("王芳 010-1234", "Zoe 5550101");

        // Each add pushes the whole list again; Xia falls between 王芳 and Zoe.
        addByHand(screen, "Xia", "123456");
        pushed("王芳 010-1234", "Xia 123456", "Zoe 5550101");
        assertEquals(Arrays.asList("王芳", "Xia", "Zoe"), shown(screen));
        // The stored MD5 is the digest of the watch file after its first 16 bytes, which hold the
        // digest itself.
        assertEquals(StringUtils.md5Encode32(Arrays.copyOfRange(watch.files.get(4), 16, watch.files.get(4).length)),
                SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_CONTACT_MD5, ""));
    }

    @Test
    public void deletingAContactUpdatesTheWatch() {
        connectWatch();
        // Keys are the name followed by the number, "Amy1", the form used for every saved entry in
        // these tests.
        Map<String, ContactBean> kept = new LinkedHashMap<>();
        kept.put("Amy1", new ContactBean("Amy", "1"));
        kept.put("Ben2", new ContactBean("Ben", "2"));
        // Saved before the screen opens so it loads them at start.
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, kept);
        ContactActivity screen = openContacts();

        ListView list = screen.findViewById(R.id.contact_list);
        // Tapping the first row, Amy, opens a dialog offering Delete.
        list.performItemClick(null, 0, 0);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        // A delete pushes the remaining list straight away.
        pushed("Ben 2");
        assertEquals(Arrays.asList("Ben"), shown(screen));
        String json = (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, "");
        assertTrue(json, json.contains("Ben") && !json.contains("Amy"));
    }

    @Test
    public void withoutThePermissionTheScreenCloses() {
        // No grant here, so setup ends with the permission dialog showing.
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny"));
        assertTrue(screen.isFinishing());

        // Allow after a "never ask again" opens the app's settings page.
        screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Allow"));
        // The settings page is opened with the app details action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Allow when Android may still ask: the request, and a refusal closes the screen.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Allow"));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // 1002 is the request code this screen's request is answered with; -1 is
        // PackageManager.PERMISSION_DENIED.
        screen.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileLayoutOrderAndLimit() throws Exception {
        // Five names mixing a digit start, Chinese, lower and upper case, each with number 9.
        Map<String, ContactBean> kept = new LinkedHashMap<>();
        for (String name : new String[]{"123", "张三", "bob", "李四", "Alice"}) {
            kept.put(name + "9", new ContactBean(name, "9"));
        }
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, kept);
        ContactActivity screen = openContacts();
        // Latin names sort ignoring case, and 李四 comes before 张三 even though 张 has the lower code
        // point, matching pinyin li before zhang; a name starting with a digit comes last.
        assertEquals(Arrays.asList("Alice", "bob", "李四", "张三", "123"), shown(screen));

        // Not connected: the file is only saved. Name lengths and offsets count UTF-8 bytes ("李四"
        // is 6).
        kept.clear();
        // Emptying the saved map starts the file from two hand-made contacts.
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, kept);
        screen = openContacts();
        addByHand(screen, "李四", "9");
        addByHand(screen, "Al", "12");
        assertEquals("Contacts saved", screenToast());
        // With no watch connected the screen only writes the file and shows "Contacts saved".
        byte[] file = Files.readAllBytes(Paths.get(Constans.CONTACT_FILE_PATH));
        // The first 16 bytes are a digest header, so the payload starts after them.
        byte[] payload = Arrays.copyOfRange(file, 16, file.length);
        // The bytes read as a two-byte little-endian count (2, 0), then four bytes per contact in
        // sorted order: a two-byte offset into the text after the table (Al at 0, 李四 at 4 after
        // "Al12"), the name's byte length and the number's (2 and 2, then 6 and 1).
        assertArrayEquals(new byte[]{2, 0, 0, 0, 2, 2, 4, 0, 6, 1}, Arrays.copyOf(payload, 10));
        // Names and numbers are joined with no separators, Al first even though 李四 was added
        // first.
        assertEquals("Al12李四9", new String(payload, 10, payload.length - 10, StandardCharsets.UTF_8));
        String md5 = StringUtils.md5Encode32(payload);
        // The header is the 32-character hex MD5 of the payload turned back into its 16 raw bytes.
        assertArrayEquals(HexUtil.hexStringToBytes(md5), Arrays.copyOf(file, 16));
        assertEquals(md5, SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_CONTACT_MD5, ""));

        // Up to 50 are kept; the 51st gets the code's message and nothing is saved.
        for (int i = 0; i < 48; i++) {
            kept.put("N" + i, new ContactBean("N" + i, "1"));
        }
        // With Al and 李四 the map now holds 48 + 2 = 50 entries, the limit.
        kept.put("Al12", new ContactBean("Al", "12"));
        kept.put("李四9", new ContactBean("李四", "9"));
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, kept);
        screen = openContacts();
        // Zed would be the 51st.
        addByHand(screen, "Zed", "7");
        assertEquals(screen.getString(R.string.contact_too_more), screenToast());
        assertEquals(51, shown(screen).size());
        assertFalse(((String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_SELECT_CONTACT, "")).contains("Zed"));
        // The file still equals the two-contact one, so neither opening with 50 entries nor the
        // refused add rewrote it.
        assertArrayEquals(file, Files.readAllBytes(Paths.get(Constans.CONTACT_FILE_PATH)));
    }
}
