// Stand-in for the carrier number-auth SDK (com.mobile.auth.gatewayauth, not served; it asks the phone's carrier for
// a token over the mobile network). Here the phone's SIM stands for the carrier: with a SIM ready and the SDK key set,
// getLoginToken answers code 600000 with a token made from the key, the SIM's operator and the time; else the
// listener gets a failure. Results come on the main thread; there is no auth page to show.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_NO_SDK_INFO = "600017";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** whether the carrier can be asked now: a SIM ready */
    public boolean checkEnvAvailable() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The timeout is ignored, so the answer is always posted and never times out; the context
     * argument is unused, and the helper's stored context serves instead.
     */
    public void getLoginToken(Context context, int timeout) {
        final TokenRet ret;
        if (sdkInfo == null || sdkInfo.isEmpty()) {
            ret = new TokenRet(CODE_NO_SDK_INFO, "SDK key not set", null);
        } else if (!checkEnvAvailable()) {
            ret = new TokenRet(CODE_NO_SIM, "no SIM ready", null);
        } else {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            String seed = sdkInfo + "|" + tm.getSimOperator() + "|" + System.currentTimeMillis();
            String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            ret = new TokenRet(CODE_SUCCESS, "token issued", token);
        }
        if (reporter.isLoggerEnable()) Log.d("PhoneNumberAuthHelper", "getLoginToken: " + ret.toJsonString());
        mainHandler.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (CODE_SUCCESS.equals(ret.getCode())) {
                l.onTokenSuccess(ret.toJsonString());
            } else {
                l.onTokenFailed(ret.toJsonString());
            }
        });
    }

    // The auth page options: the stand-in has no auth page, so they only take effect as no-ops.

    public void userControlAuthPageCancel() {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void closeAuthPageReturnBack(boolean close) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
