/*
 * Asks an update server whether a newer version exists, either for the bound device (type 1) or
 * for the app itself, and reports update outcomes back to that server. checkVersion builds a query
 * string with credentials and the current version, posts device details as the body, and drives
 * the IVersionView callbacks. onStartCheck comes first, then onShowUpgrade or onShowError.
 * onCheckVersionFinish ends the check; the early exits call it directly and the request's onFinish
 * calls it otherwise. A bound device is required for both kinds of check. reportUpdateVersion
 * posts a status record and only logs a success.
 */
package com.cyrolor.business.module.main;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.base.BasePresenter;
import com.cyrolor.business.utils.SystemUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpManager;
import com.cyrolor.net.ResultHandler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VersionPresenter extends BasePresenter<IVersionView> {
    private static final String TAG="VersionPresenter";


    /**
     * Each value ends with & so that the next query key can be appended directly after it.
     */
    private static final String PROJECT_ID_APK = "YOUR_PROJECT_ID" + "&";
    private static final String PROJECT_SECRET_APK = "YOUR_PROJECT_SECRET" + "&";
    private static final String FIRM_ID_APK_RELEASE = "SPARK_PRO_APP_RELEASE" + "&";

    public VersionPresenter(IVersionView iView) {
        super(iView);
    }

    public void checkVersion(int type, boolean showToast, boolean isManual) {
        view.onStartCheck(isManual);
        Map<String, Object> params = new HashMap<>();
        // Body fields sent with both check types. Type 1 adds device and app details further down.
        params.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("imei_id", DeviceUtils.getUniqueDeviceId());

        StringBuilder sb = new StringBuilder();
        sb.append("/api/v1/release/last?");

        BleDeviceEntity device = DeviceCache.getBindDevice();
        LogUtil.iSave(TAG,"当前绑定设备信息："+GsonUtil.toJson(device));
        // Without a bound device the check ends at once with code -1 and no toast, even when it is
        // an app check.
        if (device==null){
            LogUtil.eSave(TAG,"bindDevice = null");
            view.onShowError(type, -1, "", false, isManual);
            view.onCheckVersionFinish(isManual);
            return;
        }
        // A device with no recorded version is checked as 1.0.0. For type 1 the device's version
        // is sent; for any other type the app's own version is sent.
        String version = TextUtils.isEmpty(device.version) ? "1.0.0" : device.version;
        sb.append("app_id=").append(type == 1 ? (BasicConfig.PROJECT_ID_UP) : PROJECT_ID_APK);
        sb.append("app_secret=").append(type == 1 ? (BasicConfig.PROJECT_SECRET_UP) : PROJECT_SECRET_APK);
            sb.append("firmware_version=").append(type == 1 ? version : SystemUtil.getAppVersion(BusinessApp.getInstance()));
        if (type==1){
            params.put("deviceId",device.deviceId);
            params.put("app_sys","android");
            params.put("app_version", BusinessApp.getInstance().getAppVersion().replace("V",""));
            params.put("app_language",Locale.getDefault().getLanguage());
            params.put("app_packagename",BusinessApp.getInstance().getPackageName());
            params.put("app_userid",DeviceSetActions.getUserId());
            String prodMode = "";
            // The product code is preferred, with the device type as fallback. If both are empty,
            // the check ends with code -1.
            if (TextUtils.isEmpty(device.productCode)){
                prodMode = device.deviceType;
            }else{
                prodMode = device.productCode;
            }
            LogUtil.eSave(TAG,"prodMode:"+prodMode);
            if (TextUtils.isEmpty(prodMode)){
                view.onShowError(type, -1, "", false, isManual);
                view.onCheckVersionFinish(isManual);
                return;
            }else if (prodMode.length()<6){
                StringBuilder stringBuilder= new StringBuilder();
                stringBuilder.append(prodMode);
                for (int i = 0; i < (6-prodMode.length()); i++) {
                    stringBuilder.append("-");
                }
                prodMode = stringBuilder.toString();
            }
            String id_value = type == 1 ? prodMode.toUpperCase(Locale.ROOT) : FIRM_ID_APK_RELEASE;
            sb.append("&firmware_id=").append(id_value);
        }else{
            sb.append("&firmware_id=").append(FIRM_ID_APK_RELEASE);
        }
        HttpManager.sendPostRequestJsonBiuOta(sb.toString(), params, BiuVersionInfo.class, new ResultHandler<BiuVersionInfo>() {
            @Override
            public void onBeforeRequest() {

            }

            @Override
            public void onSuccess(BiuVersionInfo BiuVersionInfo) {
                // A null result only leads to onFinish. Otherwise the result is tagged with the
                // requested type, and its newVersion flag is cached before the view shows it.
                if (BiuVersionInfo != null) {
                    BiuVersionInfo.updateType=type;
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(BiuVersionInfo.newVersion);
                    view.onShowUpgrade(BiuVersionInfo, showToast, isManual);
                }
            }

            @Override
            public boolean onError(int code, String msg) {
                // Any error clears the cached new-version flag. Codes -3 and -2 also show toasts
                // from the no_internet and internet_time_out strings, which are looked up through
                // the top activity.
                CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
                view.onShowError(type, code, msg, showToast, isManual);
                if (code == -3) {
                    CustomToast.showToast(ActivityUtils.getTopActivity().getString(R.string.no_internet));
                }else if (code == -2) {
                    CustomToast.showToast(ActivityUtils.getTopActivity().getString(R.string.internet_time_out));
                }
                return true;
            }

            @Override
            public void onFinish() {
                // Ends the check for the view on the request path.
                view.onCheckVersionFinish(isManual);
            }
        });
    }


    /**
     * Posts the outcome of an update to the report endpoint. Here the device type alone supplies
     * the model, and an empty type skips the report.
     */
    public void reportUpdateVersion(int updateType,int error_code, String error_msg, String status,String new_version) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> offers = new HashMap<>();

        BleDeviceEntity device = DeviceCache.getBindDevice();
        String prodMode = device.deviceType;
        if (TextUtils.isEmpty(prodMode)){
            return;
        }else if (prodMode.length()<6){
            StringBuilder stringBuilder= new StringBuilder();
            stringBuilder.append(prodMode);
            for (int i = 0; i < (6-prodMode.length()); i++) {
                stringBuilder.append("-");
            }
            prodMode = stringBuilder.toString().toUpperCase(Locale.ROOT);
        }
        offers.put("device_model",prodMode);
        offers.put("device_id",device.deviceId);
        offers.put("app_package_id",BusinessApp.getInstance().getPackageName());
        offers.put("curr_version",device.version);
        offers.put("new_version",new_version);
        // The phone number identifies the user when set; otherwise the email is used.
        offers.put("user_account",!TextUtils.isEmpty(CacheDataHelper.INSTANCE.getPhone())?CacheDataHelper.INSTANCE.getPhone():CacheDataHelper.INSTANCE.getUserEmail());
        params.put("customer_params",offers);
        params.put("error_code",error_code);
        params.put("error_msg",error_msg);
        params.put("status",status);
        // Type 1 reports against the device model; any other type reports against the app release
        // id.
        params.put("firmware_id",updateType==1?prodMode:FIRM_ID_APK_RELEASE);
        params.put("firmware_version",new_version);

        StringBuilder sb = new StringBuilder();
        sb.append("/api/v1/release/report?");
        // Unlike checkVersion, the report query carries only app_id and app_secret. Version and
        // firmware id travel in the body instead.
        sb.append("app_id=").append(updateType == 1 ? (BasicConfig.PROJECT_ID_UP) : PROJECT_ID_APK);
        sb.append("app_secret=").append(updateType == 1 ? (BasicConfig.PROJECT_SECRET_UP) : PROJECT_SECRET_APK);

        HttpManager.sendPostRequestJsonBiuOta(sb.toString(), params, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {

            }

            @Override
            public void onSuccess(String message) {
                // Neither outcome of the report reaches the view; a success is only logged.
                LogUtil.i("ota report success!");
            }

            @Override
            public boolean onError(int code, String msg) {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
