// Stand-in for the one-key phone login service's page settings (a sign-in service: plain
// stand-in).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    /** The drawable resource that the login page shows as its logo. */
    public final int logoImgResId;

    public AuthUIConfig(int logoImgResId) {
        this.logoImgResId = logoImgResId;
    }
}
