// Stand-in for the stark common library's contacts helper: a small working replacement.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {

    /**
     * Every contact with a phone number, read from the contacts provider (needs READ_CONTACTS).
     * A contact with several numbers gives one entry whose phone joins them with ",".
     */
    public static List<ContactInfo> getAllContact() {
        Map<Long, String[]> contacts = new LinkedHashMap<>();
        Cursor cursor = Utils.getApp().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String[] nameAndPhone = contacts.get(cursor.getLong(0));
                if (nameAndPhone == null) {
                    contacts.put(cursor.getLong(0), new String[]{cursor.getString(1), cursor.getString(2)});
                } else {
                    nameAndPhone[1] += "," + cursor.getString(2);
                }
            }
            cursor.close();
        }
        List<ContactInfo> list = new ArrayList<>();
        for (String[] nameAndPhone : contacts.values()) {
            list.add(new ContactInfo(nameAndPhone[0], nameAndPhone[1]));
        }
        return list;
    }
}
