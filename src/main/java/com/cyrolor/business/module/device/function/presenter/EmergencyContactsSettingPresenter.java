/*
 * Loads the phone's address-book contacts on a background task and turns them into
 * DeviceContactBean entries for the emergency-contact picker. getContactsList runs
 * ContactUtils.getAllContacts and formatContactList off the main thread. It then hands the result
 * to the view in onPostExecute, but only if the view is still attached. formatContactList drops
 * entries without a phone number, derives a one-letter index from the pinyin of the display text,
 * and sorts the list with LetterComparator.
 */
package com.cyrolor.business.module.device.function.presenter;

import android.text.TextUtils;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.impl.LetterComparator;
import com.cyrolor.business.module.device.entity.ContactEntity;
import com.cyrolor.business.module.device.function.view.EmergencyContactsSettingView;
import com.cyrolor.business.utils.ContactUtils;
import com.cyrolor.business.utils.PinyinUtils;
import com.cyrolor.devices.bo.DeviceContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmergencyContactsSettingPresenter extends BasePresenter<EmergencyContactsSettingView> {

    public void getContactsList() {
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public List<DeviceContactBean> doInBackground(String... params) {
                return formatContactList(ContactUtils.getAllContacts(BusinessApp.getInstance()));
            }

            @Override
            public void onPostExecute(Object o) {
                if (!isViewExits()) {
                    return;
                }
                // A missing or empty address book gives null rather than an empty list, so the
                // view has to handle both cases.
                getView().onGetContactList(o == null ? null : (List<DeviceContactBean>) o);
            }
        }).execute();
    }

    private List<DeviceContactBean> formatContactList(ArrayList<ContactEntity> originalContactList){
        if (originalContactList == null || originalContactList.isEmpty()) {
            return null;
        }

        List<DeviceContactBean> finalContactList = new ArrayList<>();

        for (ContactEntity contact : originalContactList) {
            // Contacts without a number are skipped because the device entry needs
            // contacts_number. A contact with no name falls back to showing its number.
            if (contact == null || TextUtils.isEmpty(contact.phone)) {
                continue;
            }
            DeviceContactBean deviceContact = new DeviceContactBean();
            deviceContact.contacts_name = contact.name;
            deviceContact.contacts_number = contact.phone;
            deviceContact.text = TextUtils.isEmpty(contact.name) ? contact.phone : contact.name;

            String pinyin = PinyinUtils.getPingYin(deviceContact.text);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // Only a first pinyin letter from A to Z becomes the index. For example, display text
            // "138…" gives "1", which goes into the "#" group.
            if (sortString.matches("[A-Z]")) {
                deviceContact.letters = sortString.toUpperCase();
            } else {
                deviceContact.letters = "#";
            }
            finalContactList.add(deviceContact);
        }
        if (!finalContactList.isEmpty()) {
            Collections.sort(finalContactList, new LetterComparator());
        }
        return finalContactList;
    }

}
