package com.cyrolor.business.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cyrolor.business.module.device.entity.ContactEntity;

import java.util.ArrayList;

/**
 * The phone's contacts.
 */
public class ContactUtils {

    /** Every contact phone number with its contact's name, by name; empty without permission. */
    public static ArrayList<ContactEntity> getAllContacts(Context context) {
        ArrayList<ContactEntity> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            if (cursor == null) return list;
            while (cursor.moveToNext()) {
                ContactEntity entity = new ContactEntity();
                entity.name = cursor.getString(0);
                String phone = cursor.getString(1);
                entity.phone = phone == null ? null : phone.replace(" ", "").replace("-", "");
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
