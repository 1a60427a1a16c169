package com.sensetime.senseid.sdk.liveness.silent.common.type;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务端错误内部码
 */
@IntDef
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.CLASS)
public @interface CloudInternalCode {

    /**
     * 未知
     */
    int UNKNOWN = -1;

    // All good.
    int SUCCESS = 1000;

    // API key is missing.
    int API_KEY_MISSING = 9001;

    // API key is invalid.
    int INVALID_API_KEY = 9002;

    // API key is disabled.
    int API_KEY_IS_DISABLED = 9003;

    // API key has expired.
    int API_KEY_HAS_EXPIRED = 9004;

    // Permission denied.
    int PERMISSION_DENIED = 9005;

    // Bundle id is missing.
    int BUNDLE_ID_MISSING = 9006;

    // Bundle id is disabled. Error codes run 9001 to 9012 without gaps. OTHER_ERROR 9100 and
    // UNKNOWN -1 lie outside that range, so a check for 9001 to 9012 misses them.
    int BUNDLE_ID_IS_DISABLED = 9007;

    // Reach the request limit.
    int DAILY_RATE_LIMIT_EXCEEDED = 9008;

    // App sign is missing.
    int APP_SIGN_MISSING = 9009;

    // App Sign is invalid.
    int INVALID_APP_SIGN = 9010;

    // Request signature is invalid.
    int INVALID_SIGNATURE = 9011;

    // Bundle id is invalid.
    int INVALID_BUNDLE_ID = 9012;

    // Other errors.
    int OTHER_ERROR = 9100;
}
