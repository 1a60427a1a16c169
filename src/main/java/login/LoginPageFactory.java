/*
 * Builds the one-key login page settings for a PhoneNumberAuthHelper. create checks the style and
 * wraps the helper. configAuthPage then hands the helper one AuthUIConfig built from
 * DrawableIds.drawableResId.
 */
package login;

import app.auth.DrawableIds;

import com.jw.eweishenfen.MainActivity;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Configures the one-key login page in one of the app's page styles.
 */
public class LoginPageFactory {
    /** The page style with the app's logo. */
    public static final int STYLE_LOGO = 0;

    private final PhoneNumberAuthHelper authHelper;

    private LoginPageFactory(PhoneNumberAuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    /** The factory for the page style asked for; the app has one, STYLE_LOGO. */
    public static LoginPageFactory create(int type, MainActivity activity, PhoneNumberAuthHelper authHelper) {
        // Only STYLE_LOGO is accepted, so any other value, such as 1, throws before a factory
        // exists. The activity argument is not kept.
        if (type != STYLE_LOGO) {
            throw new IllegalArgumentException("unknown login page style: " + type);
        }
        return new LoginPageFactory(authHelper);
    }

    /** Hands the helper the page's settings; call it before the page is shown. */
    public void configAuthPage() {
        authHelper.setAuthUIConfig(new AuthUIConfig(DrawableIds.drawableResId));
    }
}
