// Stand-in for the face liveness SDK, which works on the camera (a device: plain stand-in). Its
// camera gives one plain frame, and the check passes with it.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class SilentLivenessApi {

    /** Hears how a check ends. */
    public interface OnLivenessListener {
        void onSuccess(Bitmap frame);
    }

    private SilentLivenessApi() {
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }

    /** Runs one check; the listener hears on the main thread. */
    public static void start(OnLivenessListener listener) {
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(frame));
    }
}
