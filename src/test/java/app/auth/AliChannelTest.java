/*
 * Drives the ali method channel through DartSide and checks what reaches Dart on aliEvent. A login
 * sends a token on success and a failure when the SIM is missing, and both the plugin's loading
 * dialog and the login page close. The third test calls the plugin's token listener directly. It
 * checks that a page-shown notice sends nothing and that an unreadable failure still closes the
 * page.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AliChannelTest {
    private DartSide app;

    @Before
    public void start() throws Exception {
        app = new DartSide(true, line -> { });
        // Each test starts after ali.initSdk has run and the app has idled.
        app.call("ali.initSdk", null);
    }

    /** The newest dialog shown that is not the plugin's loading dialog. */
    private Dialog loginPage() {
        Dialog page = null;
        // The loop keeps the last matching dialog in the shown list and skips the plugin's own
        // loading dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog != app.activity.authPlugin.progressDialog) {
                page = dialog;
            }
        }
        return page;
    }

    @Test
    public void oneKeyLoginSendsTheTokenAndClosesDialogAndPage() {
        app.call("ali.oneKeyLogin", null);
        Map<?, ?> event = (Map<?, ?>) app.lastEvent("aliEvent");
        assertEquals(200, event.get("code"));
        assertFalse(((String) event.get("data")).isEmpty());
        // Only one event arrived in total, so nothing else on any channel was sent during the
        // login.
        assertEquals(1, app.events.size());
        assertFalse(app.activity.authPlugin.progressDialog.isShowing());
        assertFalse(loginPage().isShowing());
    }

    @Test
    public void oneKeyLoginWithoutSimCardSendsFailure() {
        app.removeSim();
        app.call("ali.oneKeyLogin", null);
        Map<?, ?> event = (Map<?, ?>) app.lastEvent("aliEvent");
        assertEquals(500, event.get("code"));
        assertTrue(event.get("msg") instanceof String);
    }

    @Test
    public void pageShownSendsNothingAndUnreadableFailureStillClosesThePage() {
        AuthPlugin plugin = app.activity.authPlugin;
        plugin.startOneKeyLogin();
        Dialog page = loginPage();
        assertTrue(page.isShowing());

        // A success whose msg reports the page as shown must neither close the page nor send an
        // event.
        plugin.tokenResultListener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"page shown\"}");
        assertTrue(page.isShowing());
        plugin.tokenResultListener.onTokenFailed("not json");
        assertFalse(page.isShowing());
        // Idling first lets any event that was posted be delivered before the test checks that
        // none arrived.
        app.idle();
        assertNull(app.lastEvent("aliEvent"));
    }
}
