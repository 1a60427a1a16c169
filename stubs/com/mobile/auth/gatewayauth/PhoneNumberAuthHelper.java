// Stand-in for the one-key phone login service (a sign-in service: plain stand-in). It asks no
// operator: with a SIM card ready it shows the login page (its logo only) and hands out a token
// made for the call; without one it fails.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTH_PAGE_SUCCESS = "600001";
    public static final String CODE_NO_SIM = "600007";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private Dialog loginPage;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now with this listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** The stand-in checks the SIM card when a token is asked for. */
    public void checkEnvAvailable(int type) {
    }

    /**
     * Shows the login page and answers through the listener on the main thread: "600001" for the
     * page, then "600000" with a token; without a SIM card ready, a failure.
     */
    public void getLoginToken(Context context, int timeout) {
        Handler main = new Handler(Looper.getMainLooper());
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            main.post(() -> failed(TokenRet.toJson(CODE_NO_SIM, "no SIM card ready", null)));
            return;
        }
        ImageView logo = new ImageView(context);
        logo.setImageDrawable(context.getDrawable(uiConfig.logoImgResId));
        loginPage = new Dialog(context);
        loginPage.setContentView(logo);
        loginPage.show();
        String token = UUID.nameUUIDFromBytes((sdkInfo + UUID.randomUUID()).getBytes()).toString();
        main.post(() -> succeeded(TokenRet.toJson(CODE_START_AUTH_PAGE_SUCCESS, "page shown", null)));
        main.post(() -> succeeded(TokenRet.toJson(CODE_SUCCESS, "success", token)));
    }

    /** The stand-in's page has no loading state of its own. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (loginPage != null) {
            loginPage.dismiss();
            loginPage = null;
        }
    }

    /** Page options that the stand-in's page, a logo alone, has no use for. */
    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    private void succeeded(String response) {
        if (listener != null) {
            listener.onTokenSuccess(response);
        }
    }

    private void failed(String response) {
        if (listener != null) {
            listener.onTokenFailed(response);
        }
    }

    /** The stand-in keeps no log. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
