/*
 * Fetches dial collections, dial lists and download URLs for the bound device through HttpUtils
 * and hands each result to its IDialView. getDials dispatches on the request type:
 * REQUEST_TYPE_ORDER fetches collections first and, if that request fails, falls back to a direct
 * dial-list request with the same arguments; REQUEST_TYPE_ONLY goes straight to the dial list.
 * Dial-list callbacks are tagged with the first collection id, or an empty id when none was given,
 * so the view can route each result to its collection.
 */
package com.cyrolor.business.module.dial;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.module.base.BasePresenter;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialDescriptionsBeanX;
import com.cyrolor.data.model.sj.DialFileInfoBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.Locale;

public class DialPresenter extends BasePresenter<IDialView> {
    public static final int REQUEST_TYPE_ORDER = 2;
    public static final int REQUEST_TYPE_ONLY = 3;

    public DialPresenter(IDialView iCompatibilityView) {
        super(iCompatibilityView);
    }

    /**
     * Any request type other than the two constants does nothing and calls back nothing.
     */
    public void getDials(int requestType, String[] dialCode, String[] collectionId, String language, int page) {
        if (requestType == REQUEST_TYPE_ORDER) {
            getDialCollections(requestType, dialCode, collectionId, language, page);
        } else if (requestType == REQUEST_TYPE_ONLY) {
            getDialsByCollection(dialCode, collectionId, language, page);
        }
    }

    /**
     * With no bound device this returns without any view callback. On success only the collections
     * are delivered; the view decides what to load next.
     */
    private void getDialCollections(int requestType, String[] dialCode, String[] collectionId, String language, int page) {
        BleDeviceEntity deviceEntity = DeviceCache.getBindDevice();
        if (deviceEntity == null) {
            return;
        }

        HttpUtils.getDialCollections(deviceEntity.storeId, new HttpUtils.HttpCallBack<DialCollectionBean>() {

            @Override
            public void success(DialCollectionBean bean) {
                view.onDialCollection(requestType, bean);
            }

            @Override
            public void error(int code, String message) {
                view.onDialCollectionError();
                // The fallback runs only for REQUEST_TYPE_ORDER, after the view has been told the
                // collection request failed.
                if (requestType == REQUEST_TYPE_ORDER) {
                    getDialsByCollection(dialCode, collectionId, language, page);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void before() {

            }
        });
    }

    public void getDialsByCollection(String[] dialCode, String[] collectionId, String language, int page) {
        // Exceptions thrown while building or sending the request are printed and swallowed, and
        // no view callback runs for them.
        try {
            BleDeviceEntity deviceEntity = DeviceCache.getBindDevice();
            if (deviceEntity == null) {
                return;
            }

            JsonObject deviceInfo = new JsonObject();
            deviceInfo.addProperty("device_screen_resolution", "w" + deviceEntity.dialWidth + "h" + deviceEntity.dialHeight);
            deviceInfo.addProperty("device_has_alipay", false);
            deviceInfo.addProperty("device_has_spo2", false);

            JsonObject appInfo = new JsonObject();
            appInfo.addProperty("device_model", deviceEntity.productCode);
            appInfo.addProperty("device_id", deviceEntity.deviceId);
            appInfo.addProperty("app_packge_name", BasicConfig.APP_PK_NAME);
            appInfo.addProperty("app_lang_code", Locale.getDefault().getLanguage());
            appInfo.addProperty("app_system", "android");

            String[] dialAbility = {deviceEntity.dialAbility};
            // When dial codes are given, one slot is requested per code, e.g. 3 codes give a limit
            // of 3; otherwise the page size is 15.
            int limit = dialCode == null || dialCode.length == 0 ? 15 : dialCode.length;
            HttpUtils.getDialsByCollection(deviceEntity.storeId, dialCode, collectionId, dialAbility, deviceInfo, appInfo, page, limit, new HttpUtils.HttpCallBack<DialBean>() {
                @Override
                public void success(DialBean bean) {
                    // Only slot 0 of the collection array is used as the tag, even when several
                    // ids were sent.
                    if (collectionId != null && collectionId.length > 0) {
                        view.onDialListSuccess(collectionId[0], bean);
                    } else {
                        view.onDialListSuccess("", bean);
                    }
                }

                @Override
                public void error(int code, String message) {
                    if (collectionId != null && collectionId.length > 0) {
                        view.onDialListError(collectionId[0], code, message);
                    } else {
                        view.onDialListError("", code, message);
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish carries the same tag, so the view can stop the indicator for the
                    // matching collection.
                    if (collectionId != null && collectionId.length > 0) {
                        view.onDialListFinish(collectionId[0]);
                    } else {
                        view.onDialListFinish("");
                    }
                }

                @Override
                public void before() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDialUrl(String dialId) {
        HttpUtils.getDownloadUrl(dialId, new HttpUtils.HttpCallBack<DialFileInfoBean>() {
            @Override
            public void success(DialFileInfoBean bean) {
                // A null bean produces no callback at all, neither success nor failure.
                if (bean != null) {
                    view.onGetDialUrl(bean);
                }
            }

            @Override
            public void error(int code, String message) {
                view.onGetUlrFailed(code, message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void before() {

            }
        });

    }

    /**
     * Same rule as the fragment's copy: the last description in the given language wins, else the
     * first description is used, so descriptions must not be empty.
     */
    public void setCNameDesc(DialItemBean dial, String language) {
        String name = "";
        String desc = "";
        for (DialDescriptionsBeanX description : dial.descriptions) {
            if (description.language.equals(language)) {
                name = description.name;
                desc = description.description;
            }
        }
        if (TextUtils.isEmpty(name)) {
            dial.setcName(dial.descriptions.get(0).name);
            dial.setcDesc(dial.descriptions.get(0).description);
        } else {
            dial.setcName(name);
            dial.setcDesc(desc);
        }
    }
}
