/*
 * Checks the wh channel through DartSide. It covers the format of getBizSeq, getVersion against
 * the service, and encrypt, by decrypting its output with the same AES settings. It also checks
 * the maps that getAuthResult and getAuthResult2 reply with. The auth tests read idCardAuthData,
 * the text of the request that went out, to check which ids, type and extras were sent for each
 * mode.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhChannelTest {
    private DartSide app;

    @Before
    public void start() throws Exception {
        app = new DartSide(true, line -> { });
    }

    @Test
    public void appStartsAndGetBizSeqGivesTimestampAndHex() {
        String bizSeq = (String) app.call("wh.getBizSeq", null)[0];
        // The value is 14 digits followed by 18 lowercase hex digits, 32 characters in all. The
        // bizSeq itself is the failure message.
        assertTrue(bizSeq, bizSeq.matches("\\d{14}[0-9a-f]{18}"));
    }

    @Test
    public void getVersionGivesTheServiceVersion() {
        assertEquals(cn.wh.auth.WAuthService.getVersion(), app.call("wh.getVersion", null)[0]);
    }

    @Test
    public void encryptDecryptsBackWithTheSameKeyAndRejectsAnotherKeyLength() throws Exception {
        // The key is 32 ASCII characters, so it makes a 32-byte AES key. Decrypting with the same
        // transformation shows that the channel used it.
        String key = "0123456789abcdef0123456789abcdef";
        String text = (String) app.call("wh.encrypt", Map.of("content", "身份 data", "privateSecret", key))[0];
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals("身份 data", new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8));

        // "short key" is 9 bytes, which is not a valid AES key length, and call surfaces the
        // failure as a RuntimeException.
        assertThrows(RuntimeException.class,
                () -> app.call("wh.encrypt", Map.of("content", "x", "privateSecret", "short key")));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> authResult(String method, Map<String, Object> arguments) {
        // The reply's single element is the result map, so an error reply fails this cast.
        return (Map<String, Object>) app.call(method, arguments)[0];
    }

    @Test
    public void getAuthResultSendsExtrasOnlyForModeR03() {
        Map<String, Object> r03 = authResult("wh.getAuthResult",
                Map.of("type", 1, "mode", "R03", "orgId", "org1", "appId", "app1"));
        assertEquals("C0000000", r03.get("resultCode"));
        assertTrue(((String) r03.get("bizSeq")).matches("\\d{14}[0-9a-f]{18}"));
        String sent = (String) r03.get("idCardAuthData");
        // The sent text lists orgID, appID, the generated bizSeq and the type in that order, which
        // ties the reply's bizSeq to the request.
        assertTrue(sent, sent.contains("orgID=org1, appID=app1, bizSeq=" + r03.get("bizSeq") + ", type=1"));
        assertTrue(sent, sent.contains("extras={\"mode\":\"R03\",\"expectData\":\"SLZJLX,ZJHM,XM\"}"));
        assertFalse(((String) r03.get("certPwdData")).isEmpty());

        Map<String, Object> r01 = authResult("wh.getAuthResult",
                Map.of("type", 1, "mode", "R01", "orgId", "org1", "appId", "app1"));
        // Mode R01 sends no extras, so the sent text ends in extras=null.
        assertTrue((String) r01.get("idCardAuthData"), ((String) r01.get("idCardAuthData")).endsWith("extras=null}"));
    }

    @Test
    public void getAuthResult2SendsTokenAndSignatureAndEchoesBizSeq() {
        Map<String, Object> result = authResult("wh.getAuthResult2", Map.of("authToken", "tok",
                "signature", "sig", "bizSeq", "BIZ-42", "orgId", "org1", "appId", "app1"));
        // The caller's bizSeq is used and echoed back instead of a generated one. Type 2 goes out
        // with R08 extras that carry the token and the signature.
        assertEquals("BIZ-42", result.get("bizSeq"));
        assertEquals("C0000000", result.get("resultCode"));
        String sent = (String) result.get("idCardAuthData");
        assertTrue(sent, sent.contains("bizSeq=BIZ-42, type=2, extras={\"mode\":\"R08\","
                + "\"expectData\":\"SLZJLX,ZJHM,XM\",\"authToken\":\"tok\",\"signature\":\"sig\"}"));
    }

    @Test
    public void failingResultCodeGivesTheMapWithoutAuthData() {
        Map<String, Object> result = authResult("wh.getAuthResult",
                Map.of("type", 1, "mode", "R01", "orgId", "", "appId", "app1"));
        // An empty orgId fails. The map then holds only bizSeq, resultCode C0000001 and the
        // description, with no auth data keys.
        assertEquals(Map.of("bizSeq", result.get("bizSeq"), "resultCode", "C0000001",
                "resultDesc", "orgID and appID are required"), result);
    }
}
