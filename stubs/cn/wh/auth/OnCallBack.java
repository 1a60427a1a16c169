// Stand-in for the identity authentication service's callback (a sign-in service: plain
// stand-in).
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result res);
}
