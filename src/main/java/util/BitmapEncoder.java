/*
 * Turns a Bitmap into single-line Base64 PNG text, the form in which liveness frames travel to
 * Dart.
 */
package util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class BitmapEncoder {

    private BitmapEncoder() {
    }

    /** The bitmap as PNG, in Base64 text with no line breaks. */
    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
