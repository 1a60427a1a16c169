// Stand-in for the identity authentication service (a sign-in service: plain stand-in). It asks no
// server: it answers from the parameters it was given.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WAuthService {
    public static final String SUCCESS = "C0000000";
    public static final String PARAMS_MISSING = "C0000001";

    private final WParams params;

    public WAuthService(Context context, WParams params) {
        this.params = params;
    }

    public static String getVersion() {
        return "1.0.0-standin";
    }

    /** Answers once, on the main thread. */
    public void getAuthResult(OnCallBack callBack) {
        Result result;
        if (TextUtils.isEmpty(params.getOrgID()) || TextUtils.isEmpty(params.getAppID())) {
            result = new Result(PARAMS_MISSING, "orgID and appID are required", null);
        } else {
            // The identity data is the request itself, so the caller can see what was sent.
            String idCardAuthData = params.toString();
            result = new Result(SUCCESS, "success",
                    new Result.ResultData(idCardAuthData, digest(idCardAuthData)));
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(result));
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
