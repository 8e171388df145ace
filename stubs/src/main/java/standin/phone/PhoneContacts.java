// Stand-in for the phone's contacts store (the ContactsContract provider), which Robolectric lacks.
package standin.phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book as phone-number rows (contact_id, display_name, number), answered to
 * any query in the order the contacts were added. A run or a test registers it under
 * ContactsContract.AUTHORITY (Robolectric.setupContentProvider) and adds the contacts.
 */
public class PhoneContacts extends ContentProvider {

    private final List<Object[]> rows = new ArrayList<>();
    private long nextId = 1;

    /** A contact with one or more numbers. */
    public PhoneContacts add(String name, String... numbers) {
        long id = nextId++;
        for (String number : numbers) {
            rows.add(new Object[]{id, name, number});
        }
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] all = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        String[] columns = projection == null ? all : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int j = 0; j < all.length; j++) {
                    if (all[j].equals(columns[i])) {
                        out[i] = row[j];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
