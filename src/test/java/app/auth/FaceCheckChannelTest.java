/*
 * Checks the faceCheck channel and the nfc event through DartSide. startFaceCheck replies ok at
 * once, and the liveness result arrives on liveFace during idle. With camera permission the result
 * is a decodable Base64 PNG, and without it code 500 with the activity's message. A tag reaches
 * Dart as uppercase hex.
 */
package app.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckChannelTest {

    @Test
    public void getVersionGivesTheSdkVersion() throws Exception {
        DartSide app = new DartSide(true, line -> { });
        assertEquals(SilentLivenessApi.getSdkVersion(), app.call("faceCheck.getVersion", null)[0]);
    }

    @Test
    public void startFaceCheckWithCameraSendsThePassedFrame() throws Exception {
        DartSide app = new DartSide(true, line -> { });
        assertArrayEquals(new Object[]{"ok"}, app.call("faceCheck.startFaceCheck", null));
        Map<?, ?> event = (Map<?, ?>) app.lastEvent("liveFace");
        assertEquals(200, event.get("code"));
        byte[] png = Base64.decode((String) event.get("data"), Base64.NO_WRAP);
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Test
    public void startFaceCheckWithoutCameraSendsFailure() throws Exception {
        // With grant false the camera permission stays denied. SilentLivenessActivity therefore
        // cancels in onCreate, and DartSide hands its result Intent to MainActivity.
        DartSide app = new DartSide(false, line -> { });
        assertArrayEquals(new Object[]{"ok"}, app.call("faceCheck.startFaceCheck", null));
        assertEquals(Map.of("code", 500, "msg", "没有相机权限，请在设置中开启"), app.lastEvent("liveFace"));
    }

    @Test
    public void nfcTagSendsItsIdInHex() throws Exception {
        DartSide app = new DartSide(true, line -> { });
        app.tag(new byte[]{0x04, (byte) 0xA1, 0x7F});
        assertEquals("04A17F", app.lastEvent("nfc"));
    }
}
