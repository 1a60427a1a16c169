/*
 * Checks the ctid method channel end to end through DartSide. It covers the JSON replies of
 * getApplyData, getReqCodeData and getAuthID, and the channel error that getAuthID gives for an
 * empty ctid. The QR test decodes the returned Base64 PNG and reads it back with ZXing. It expects
 * the original text and the requested qrWidth, and an empty input gives empty text.
 */
package app.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CtidChannelTest {
    private DartSide app;

    @Before
    public void start() throws Exception {
        app = new DartSide(true, line -> { });
    }

    /**
     * The ctid methods reply with JSON text as the single result element. An error reply fails to
     * parse, and a missing reply fails with a null reply.
     */
    private JSONObject value(String method, Map<String, Object> arguments) throws Exception {
        return new JSONObject((String) app.call(method, arguments)[0]);
    }

    @Test
    public void getApplyDataGivesTheServiceValue() throws Exception {
        assertEquals("YOUR_ORG_ID", value("ctid.getApplyData", null).getString("orgId"));
    }

    @Test
    public void getReqCodeDataSendsRandomCodeAndCtidInfo() throws Exception {
        JSONObject value = value("ctid.getReqCodeData", Map.of("randomCode", "r-7", "ctidInfo", "scan-9"));
        assertEquals("r-7", value.getString("randomCode"));
        assertEquals("scan-9", value.getString("ctidInfo"));
    }

    @Test
    public void getAuthIdGivesTheValueOrTheChannelError() throws Exception {
        // The ctid argument comes back as reqCode. An empty ctid gives error code getAuthID,
        // message "get fail" and no details.
        assertEquals("req-1", value("ctid.getAuthID", Map.of("randomNumber", "n1", "ctid", "req-1")).getString("reqCode"));
        assertArrayEquals(new Object[]{"getAuthID", "get fail", null},
                app.call("ctid.getAuthID", Map.of("randomNumber", "n1", "ctid", "")));
    }

    @Test
    public void createQrCodeImageDecodesBackToItsInputAndEmptyInputGivesEmptyText() throws Exception {
        String text = (String) app.call("ctid.createQRCodeImage",
                Map.of("inputStream", "ctid:12345 签名", "width", 200.0, "qrWidth", 120))[0];
        byte[] png = Base64.decode(text, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(120, bitmap.getWidth());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads luminance, so the ARGB pixels are wrapped in RGBLuminanceSource and
        // binarized before QRCodeReader decodes them. The non-ASCII input checks that the text
        // encoding survives.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("ctid:12345 签名", new QRCodeReader().decode(image).getText());

        assertEquals("", app.call("ctid.createQRCodeImage", Map.of("inputStream", "", "width", 200.0, "qrWidth", 120))[0]);
    }
}
