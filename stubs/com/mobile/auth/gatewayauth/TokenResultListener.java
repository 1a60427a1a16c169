// Stand-in for the one-key phone login service's listener (a sign-in service: plain stand-in).
package com.mobile.auth.gatewayauth;

/** Each response is the JSON text of a model.TokenRet. */
public interface TokenResultListener {
    void onTokenSuccess(String response);

    void onTokenFailed(String response);
}
