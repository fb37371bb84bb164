/*
 * Reads the device's phone-number rows into "name,number" strings, and launches the system picker
 * for a single phone number.
 */
package com.renrobex.base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
    public static final String DATA_COLUMN = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String DISPLAY_NAME_COLUMN = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    public static final Uri PHONE_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    /**
     * 获取通讯录
     */
    public static List<String> getPhoneContacts(final Context context) {
        List<String> contacts = new ArrayList<>();
        if (context == null) {
            return contacts;
        }
        ContentResolver resolver = context.getContentResolver();
        // Each row is one phone data row, so a contact with two numbers yields two entries, and
        // duplicates are kept. The query needs the READ_CONTACTS permission; a null context
        // returns the empty list before any query.
        Cursor cursor = resolver.query(PHONE_CONTENT_URI, new String[]{DISPLAY_NAME_COLUMN, DATA_COLUMN},
                null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = null;
                String number = null;
                int nameIndex = cursor.getColumnIndex(DISPLAY_NAME_COLUMN);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
                int dataIndex = cursor.getColumnIndex(DATA_COLUMN);
                if (dataIndex >= 0) {
                    number = cursor.getString(dataIndex);
                    if (number != null) {
                        // Only dashes and spaces are removed, so "12-34 56" becomes "123456",
                        // while other characters such as a plus sign or parentheses stay.
                        number = number.replaceAll("-", "").replaceAll(" ", "");
                    }
                }
                // Rows missing either a name or a number are skipped, including numbers that
                // become empty after stripping.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    contacts.add(String.format("%s,%s", name, number));
                }
            }
            cursor.close();
        }

        return contacts;
    }

    /**
     * The picked phone row comes back through the activity's onActivityResult with the same
     * requestCode, and reading it is left to the caller.
     */
    public static void pickContact(final Activity activity, int requestCode) {
        Intent phoneContactIntent = new Intent();
        phoneContactIntent.setAction(Intent.ACTION_PICK);
        phoneContactIntent.addCategory(Intent.CATEGORY_DEFAULT);
        phoneContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        activity.startActivityForResult(phoneContactIntent, requestCode);
    }
}
