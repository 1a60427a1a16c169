// Stand-in for the cyber-ID service (a sign-in service: plain stand-in). It asks no server: its
// data answers are made from what it is given. Its QR image is real, made with zxing core.
package cn.anicert.verification.lib_identify.identification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import cn.anicert.verification.lib_identify.third.Result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CtidAuthService implements IctidAuthService {
    public static final int SUCCESS = 0;
    public static final int INVALID_ARGUMENT = 1;
    public static final int ENCODE_FAILED = 2;

    public CtidAuthService(Context context) {
    }

    @Override
    public Result getApplyData(ApplyData applyData) {
        return json("type", applyData.type, "orgId", applyData.orgId, "appId", applyData.appId);
    }

    @Override
    public Result getReqQRCodeData(String randomCode, ReqCodeData reqCodeData) {
        return json("randomCode", randomCode, "ctidInfo", reqCodeData.ctidInfo,
                "orgId", reqCodeData.orgId, "appId", reqCodeData.appId);
    }

    @Override
    public Result getAuthIDCardData(String randomNumber, IdCardData idCardData) {
        if (TextUtils.isEmpty(idCardData.reqCode)) {
            return new Result(INVALID_ARGUMENT, "request code is empty", null);
        }
        return json("randomNumber", randomNumber, "reqCode", idCardData.reqCode,
                "orgId", idCardData.orgId, "appId", idCardData.appId, "type", idCardData.type);
    }

    /** The text as a QR code in a qrWidth square; the stand-in leaves width unused. */
    @Override
    public Result createQRCodeImage(String text, float width, int qrWidth) {
        if (TextUtils.isEmpty(text)) {
            return new Result(INVALID_ARGUMENT, "text is empty", null);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, qrWidth, qrWidth,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // zxing widens the matrix when qrWidth is too small for the code.
            int size = matrix.getWidth();
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            return new Result(SUCCESS, "success", bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            return new Result(ENCODE_FAILED, e.getMessage(), null);
        }
    }

    /** Code 0 with the given keys and values as JSON text. */
    private static Result json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Result(SUCCESS, "success", object.toString());
    }
}
