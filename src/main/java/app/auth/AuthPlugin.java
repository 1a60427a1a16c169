/*
 * Connects a Flutter app to native Android identity services: a face liveness screen, a CTID
 * QR-code flow, a real-name authentication SDK, and one-tap phone-number login.
 * registerMethodChannels and registerEventChannels attach handlers to a BinaryMessenger. Most
 * method calls answer directly through their Result. One-tap login results arrive later through
 * the event sink stored in aliSink. The aliChannel call "initSdk" must come before "oneKeyLogin",
 * because it creates tokenResultListener, authHelper and loginPageFactory, which startOneKeyLogin
 * relies on. The fields act as shared state between the channel handlers and the token listener.
 */
package app.auth;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import cn.anicert.verification.lib_identify.identification.CtidAuthService;
import cn.anicert.verification.lib_identify.identification.IctidAuthService;
import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.jw.eweishenfen.MainActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import login.LoginPageFactory;
import util.BitmapEncoder;
import util.CryptoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one MainActivity; nothing is wired to Flutter until both register methods
 * have been called with the engine's messenger.
 */
public class AuthPlugin {
    public final String logTag = "MyChannel";

    /**
     * Each channel name string has to equal the name the Dart side opens, or calls and events
     * never meet.
     */
    public final String faceCheckChannel = "faceCheck"; //人脸活体检测
    public final String ctidChannel = "ctid";
    public final String whChannel = "wh"; //实名认证
    public final String aliChannel = "ali";
    public final String liveFaceChannel = "liveFace"; //人脸活体检测回传结果
    public final String nfcChannel = "nfc";  //NFC功能
    /**
     * Event channel paired with the "ali" method channel: login outcomes come back here, not
     * through the method call's result.
     */
    public final String aliEventChannel = "aliEvent"; //阿里云一键登录回传结果

    public MainActivity activity;
    public Handler handler;

    //一键登录
    public LoginPageFactory loginPageFactory;
    /**
     * Null until initSdk runs; startOneKeyLogin fetches the helper again through getInstance with
     * the application context.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Created lazily by showLoading and then reused for every later message.
     */
    public ProgressDialog  progressDialog;

    /**
     * Built by initAuthSdk; startOneKeyLogin hands it to getInstance, so "initSdk" has to be
     * called before "oneKeyLogin".
     */
    public TokenResultListener tokenResultListener;

    /**
     * Shared instance used by getApplyData, getReqCodeData and getAuthID; createQRCodeImage builds
     * its own local one instead.
     */
    public CtidAuthService ctidAuthService;

    /**
     * Each sink is assigned when Dart starts listening and stays null before that; the empty
     * onCancel handlers leave the last sink in place.
     */
    public EventChannel.EventSink liveFaceSink; //人脸识别事件
    public EventChannel.EventSink nfcSink; //NFC事件
    public EventChannel.EventSink aliSink; //阿里云一键登录事件

    /**
     * The CTID service is created here, so the ctid channel can use it without any separate init
     * call.
     */
    public AuthPlugin(MainActivity activity,Handler handler){
        this.activity=activity;
        this.handler=handler;
        ctidAuthService = new CtidAuthService(activity);
    }

    /**
     * 生成业务流水号
     */
    public String generateBizSeq() {
        LocalDateTime dateTimeNow = LocalDateTime.now(); //YYYYMMDDHHMMSS
        String dateTimeNowStr = dateTimeNow.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // Fourteen digits of local time, followed by the first 18 of the 32 hex characters of a
        // random UUID with its dashes removed, always give a 32-character sequence number.
        return dateTimeNowStr + UUID.randomUUID().toString().replace("-", "").substring(0, 18);
    }

    /**
     * Reconfigures the helper and the auth page on every call, then requests the token; the page
     * and the outcome are reported asynchronously through tokenResultListener.
     */
    public final void startOneKeyLogin() {
        //启动授权页
        authHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), tokenResultListener);
        authHelper.checkEnvAvailable(1);
        // loginPageFactory comes from initSdk; calling this earlier would dereference a null
        // field.
        loginPageFactory.configAuthPage();
        authHelper.userControlAuthPageCancel();
        authHelper.keepAuthPageLandscapeFullSreen(true);
        authHelper.keepAllPageHideNavigationBar();
        authHelper.expandAuthPageCheckedScope(true);
        // The token request also shows the "正在唤起授权页" spinner, which the listener later dismisses.
        getLoginToken(5000);
    }

    /**
     * Starts the token request first and only then shows the spinner, so the dialog covers the
     * wait until a listener callback dismisses it.
     */
    public void getLoginToken(int timeout) {
        authHelper.getLoginToken(this.activity, timeout);
        this.showLoading("正在唤起授权页");
    }

    /**
     * Builds the listener before calling getInstance so the helper is created with it attached,
     * then applies the SDK secret.
     */
    public void initAuthSdk(String secret) {
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String response) {
                // On failure, the plugin's own spinner and the SDK's login loading are both hidden
                // before Dart is notified.
                Log.e(logTag, "获取token失败：" + response);
                AuthPlugin.this.dismissLoading();
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(response);
                    Map<String, Object> aliResultMap = new HashMap<>();
                    // Dart tells failure from success by "code": 500 here with "msg", against 200
                    // with "data" on success.
                    aliResultMap.put("code", 500);
                    aliResultMap.put("msg", tokenRet.getMsg());
                    //发送flutter
                    if (aliSink != null) {
                        aliSink.success(aliResultMap);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs outside the try, so the login page is closed and the listener detached even
                // when the response fails to parse.
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
            }

            @Override
            public void onTokenSuccess(String response) {
                Log.e(logTag, "获取token成功");
                // Called for intermediate codes as well, so the spinner closes as soon as the SDK
                // first reports back, including the 600001 case.
                AuthPlugin.this.dismissLoading();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(response);
                    // According to the log text, 600001 only reports that the authorization page
                    // is showing; nothing is sent to Dart for it.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(logTag, "唤起授权页成功：" + response);
                    }

                    // Only 600000 ends the flow: the page is closed, the listener detached, and
                    // the token delivered. Any other code is ignored here.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(logTag, "获取token成功");
                        authHelper.quitLoginPage();
                        authHelper.setAuthListener(null);
                        //关闭授权页
                        Map<String, Object> aliResultMap = new HashMap<>();
                        aliResultMap.put("code", 200);
                        aliResultMap.put("data", tokenRet.getToken());
                        //发送flutter
                        if (aliSink != null) {
                            aliSink.success(aliResultMap);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        };
        // Uses the activity itself as context, whereas startOneKeyLogin passes the application
        // context.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenResultListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(secret);
    }


    /**
     * Repeated calls reuse one dialog and only swap the message, so at most one spinner exists for
     * this plugin.
     */
    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(message);
        // Cancelable, so the user can close the spinner with back even if no token callback
        // arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Does nothing when showLoading was never called, because the dialog is only created there.
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Registers three event streams; each one only stores its sink, and other code pushes events
     * through these fields later.
     */
    public void registerEventChannels(BinaryMessenger bm) {
        //人脸活体检测事件回传
        EventChannel liveFaceEvent = new EventChannel(bm, liveFaceChannel);
        liveFaceEvent.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        liveFaceSink = events;
                        System.out.println("liveFaceEvent init");
                    }

                    @Override
                    public void onCancel(Object arguments) {
                    }
                }
        );
        //NFC事件回传
        EventChannel nfcEvent = new EventChannel(bm, nfcChannel);
        nfcEvent.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        nfcSink = events;
                        System.out.println("nfcEvent init");
                    }

                    @Override
                    public void onCancel(Object arguments) {
                    }
                }
        );

        EventChannel aliEvent = new EventChannel(bm, aliEventChannel);
        aliEvent.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        aliSink = events;
                        System.out.println("aliEvent init");
                    }

                    @Override
                    public void onCancel(Object arguments) {
                    }
                }
        );
    }

    /**
     * Registers four method channels. Only the method names matched in each switch produce a
     * reply; other names fall through without calling result.
     */
    public void registerMethodChannels(BinaryMessenger bm) {

        //人脸活体检测
        MethodChannel faceCheckMethodChannel = new MethodChannel(bm, faceCheckChannel);
        faceCheckMethodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        switch (call.method) {
                            case "getVersion": {
                                result.success(SilentLivenessApi.getSdkVersion());
                            }
                            break;
                            case "startFaceCheck": {
                                // Storage and camera permissions are only checked and logged here,
                                // never requested; the liveness activity is started whichever way
                                // the checks come out.
                                int storagePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                                    Log.i(logTag, "有存储权限");

                                } else {
                                    Log.i(logTag, "无存储权限");
                                }

                                int cameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
                                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                                    Log.i(logTag, "有相机权限");

                                } else {
                                    Log.i(logTag, "无相机权限");
                                }


                                Intent intent = new Intent(activity, SilentLivenessActivity.class);
                                // The liveness result comes back through MainActivity's
                                // onActivityResult under this request code.
                                activity.startActivityForResult(intent, MainActivity.FACE_CHECK_REQUEST);
                                // This acknowledges only that the activity was launched; the
                                // liveness outcome itself is not part of this reply.
                                result.success("ok");
                            }
                        }
                    }
                });
        MethodChannel ctidMethodChannel = new MethodChannel(bm, ctidChannel);
        ctidMethodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        switch (call.method) {
                            case "getApplyData": {
                                // Only the SDK result code is logged; its value goes back to Dart
                                // whatever the code is.
                                IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(0, "YOUR_ORG_ID", "YOUR_APP_ID");
                                cn.anicert.verification.lib_identify.third.Result resultData = ctidAuthService.getApplyData(applyData);
                                Log.i(logTag, "getApplyData data: " + resultData.code);
                                result.success(resultData.value);
                            }
                            break;
                            // Needs "randomCode" and "ctidInfo" arguments; as with getApplyData,
                            // the value is returned without checking the result code.
                            case "getReqCodeData": {
                                String randomCode = call.argument("randomCode"); //随机数
                                String scanResult = call.argument("ctidInfo");
                                Log.i(logTag, "getReqCodeData-ctidInfo =>" + scanResult);
                                IctidAuthService.ReqCodeData reqCodeData = new IctidAuthService.ReqCodeData(scanResult, "YOUR_ORG_ID", "YOUR_APP_ID");
                                cn.anicert.verification.lib_identify.third.Result reqQRCodeData = ctidAuthService.getReqQRCodeData(randomCode, reqCodeData);
                                result.success(reqQRCodeData.value);
                            }
                            break;
                            case "getAuthID": {
                                String randomNumber = call.argument("randomNumber");  //随机数
                                String reqCode = call.argument("ctid"); //请求二维码
                                IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(reqCode, "YOUR_ORG_ID", "YOUR_APP_ID", 0);
                                // The log line casts value to String and reads its length; a failure
                                // may carry no value, so its length is logged as 0.
                                cn.anicert.verification.lib_identify.third.Result authIDCardData = ctidAuthService.getAuthIDCardData(randomNumber, idCardData);
                                Log.i(logTag, "getAuthID：" + authIDCardData.code + "，" + authIDCardData.msg + "\n" + (String) authIDCardData.value + "，length：" + (authIDCardData.value == null ? 0 : ((String) authIDCardData.value).length()));
                                // Code 0 is the only success; any other code becomes a platform
                                // error, so Dart receives an exception rather than a null value.
                                if (authIDCardData.code == 0) {
                                    result.success(authIDCardData.value);

                                } else {
                                    result.error("getAuthID", "get fail", null);
                                }
                            }
                            break;
                            case "createQRCodeImage": {
                                String inputStream = call.argument("inputStream");
                                Log.i(logTag, "createQRCodeImage：inputStream =>" + inputStream);
                                // The standard codec turns Dart doubles into Double and ints into
                                // Integer, so "width" must be sent as a double and "qrWidth" as an
                                // int, or unboxing throws.
                                double width = call.argument("width");
                                int qrWidth = call.argument("qrWidth");
                                Log.i(logTag, "createQRCodeImage：width =>" + width);
                                Log.i(logTag, "createQRCodeImage：qrWidth =>" + qrWidth);
                                CtidAuthService ctidAuthService = new CtidAuthService(activity);
                                // The width is narrowed to float for the SDK; for example, 200.0
                                // becomes 200.0f.
                                cn.anicert.verification.lib_identify.third.Result ctidResult = ctidAuthService.createQRCodeImage(inputStream, (float) width, qrWidth);
                                Log.i(logTag, "ctidResult =>" + ctidResult.toString());
                                // On success the Bitmap is turned into a string by BitmapEncoder;
                                // on failure Dart receives an empty string instead of an error, so
                                // it must test for emptiness.
                                if (ctidResult.code == 0) {
                                    //返回编码后的二维码图片
                                    Bitmap value = (Bitmap) ctidResult.value;
                                    String qrImage = BitmapEncoder.encode(value);
                                    result.success(qrImage);
                                } else {
                                    result.success("");
                                }
                            }
                            break;
                        }
                    }
                });

        //实名认证
        MethodChannel whMethodChannel = new MethodChannel(bm, whChannel);
        whMethodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        switch (call.method) {
                            case "getVersion": {
                                result.success(WAuthService.getVersion());
                            }
                            break;
                            // Checked exceptions from CryptoUtil are rethrown unchecked on the
                            // platform thread, so no result.error reaches Dart.
                            case "encrypt": {
                                String content = call.argument("content"); //待加密的内容
                                String privateSecret = call.argument("privateSecret"); //密钥
                                try {
                                    result.success(CryptoUtil.encrypt(content, privateSecret));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            break;
                            case "getBizSeq": {
                                // 获取流水号
                                String bizSeq = generateBizSeq();
                                result.success(bizSeq);
                            }
                            break;
                            // Creates a fresh sequence number on each call and echoes it in the
                            // reply map, so Dart learns the number the SDK actually used.
                            case "getAuthResult": {
                                int type = call.argument("type");
                                String mode = call.argument("mode"); //认证模式
                                String orgId = call.argument("orgId");
                                String appId = call.argument("appId");
                                String bizSeq = generateBizSeq();
                                WParams wParams;
                                // Only mode "R03" sends the extra JSON with mode and expected
                                // fields; every other mode, null included, uses the four-argument
                                // WParams.
                                if ("R03".equals(mode)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("mode", mode);  //模式
                                        jsonObject.put("expectData", "SLZJLX,ZJHM,XM");
                                        wParams = new WParams(orgId, appId, bizSeq, type, jsonObject.toString());
                                        System.out.println("mode1：" + mode);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    wParams = new WParams(orgId, appId, bizSeq, type);
                                    System.out.println("mode2：" + mode);
                                }
                                WAuthService wAuthService = new WAuthService(activity, wParams);
                                // The reply is sent from the SDK callback, so result.success runs
                                // once per onResult, after the authentication UI finishes.
                                wAuthService.getAuthResult(
                                        new OnCallBack() {
                                            @Override
                                            public void onResult(Result res) {

                                                System.out.println("getAuthResult：" + res);

                                                String resultCode = res.getResultCode();
                                                String resultDesc = res.getResultDesc();
                                                Map<String, Object> paramsMap = new HashMap<>();
                                                paramsMap.put("bizSeq", bizSeq);
                                                paramsMap.put("resultCode", resultCode);
                                                paramsMap.put("resultDesc", resultDesc);
                                                String idCardAuthData = "";
                                                String certPwdData = "";
                                                // Only "C0000000" adds the two data fields; any
                                                // other code yields a map with just bizSeq,
                                                // resultCode and resultDesc.
                                                if ("C0000000".equals(resultCode)) {
                                                    idCardAuthData = res.getResultData().getIdCardAuthData();  // 获取身份证认证数据
                                                    certPwdData = res.getResultData().getCertPwdData();  // 获取证书密码数据
                                                    paramsMap.put("idCardAuthData", idCardAuthData);
                                                    paramsMap.put("certPwdData", certPwdData);
                                                }
                                                result.success(paramsMap);

                                            }
                                        }
                                );
                            }
                            break;
                            // Unlike getAuthResult, the caller supplies bizSeq, the type is fixed
                            // at 2, and the mode is always "R08", carrying authToken and signature
                            // in the extra JSON.
                            case "getAuthResult2": {

                                String authToken = call.argument("authToken");    // 授权码
                                String signature = call.argument("signature");
                                String bizSeq = call.argument("bizSeq");   // 流水号
                                String orgId = call.argument("orgId");    // 机构号
                                String appId = call.argument("appId");  // 应用ID

                                // 认证方式
                                int type = 2;

                                // 额外数据
                                JSONObject expandParams = new JSONObject();
                                try {
                                    expandParams.put("mode", "R08");  // 模式
                                    expandParams.put("expectData", "SLZJLX,ZJHM,XM");  // 期望返回的字段
                                    expandParams.put("authToken", authToken);
                                    expandParams.put("signature", signature);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }

                                // The extra parameters travel as one JSON string, for example
                                // {"mode":"R08","expectData":"SLZJLX,ZJHM,XM",...} with the
                                // caller's token and signature.
                                WParams wParams = new WParams(orgId, appId, bizSeq, type, expandParams.toString());

                                WAuthService wAuthService = new WAuthService(activity, wParams);
                                wAuthService.getAuthResult(new OnCallBack() {
                                    @Override
                                    public void onResult(Result res) {
                                        System.out.println("getAuthResult：" + res);

                                        String resultCode = res.getResultCode();
                                        String resultDesc = res.getResultDesc();
                                        Map<String, Object> paramsMap = new HashMap<>();
                                        paramsMap.put("bizSeq", bizSeq);
                                        paramsMap.put("resultCode", resultCode);
                                        paramsMap.put("resultDesc", resultDesc);
                                        String idCardAuthData = "";
                                        String certPwdData = "";
                                        // Same success rule as getAuthResult: the certificate data
                                        // keys appear only for "C0000000".
                                        if ("C0000000".equals(resultCode)) {
                                            idCardAuthData = res.getResultData().getIdCardAuthData();  // 获取身份证认证数据
                                            certPwdData = res.getResultData().getCertPwdData();  // 获取证书密码数据
                                            paramsMap.put("idCardAuthData", idCardAuthData);
                                            paramsMap.put("certPwdData", certPwdData);
                                        }

                                        result.success(paramsMap);

                                    }
                                });
                            }
                            break;
                        }
                    }
                });

        MethodChannel aliMethodChannel = new MethodChannel(bm, aliChannel);
        aliMethodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        switch (call.method) {
                            // The order matters: initAuthSdk sets authHelper, which
                            // LoginPageFactory.create receives; swapping the two lines would pass
                            // a null or stale helper.
                            case "initSdk": {
                                String secret = "YOUR_AUTH_SDK_SECRET";
                                initAuthSdk(secret);
                                loginPageFactory = LoginPageFactory.create(LoginPageFactory.STYLE_LOGO, activity, authHelper);
                            }
                            break;
                            case "oneKeyLogin": {
                                // The login outcome reaches Dart through aliSink from
                                // tokenResultListener, not through this call's result.
                                startOneKeyLogin();
                            }
                            break;
                        }
                    }
                });

    }
}
