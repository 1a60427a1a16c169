/*
 * Shows the liveness screen and returns one result to its caller. A missing camera permission or a
 * tap on back cancels. A frame delivered by SilentLivenessApi.start is encoded and returned as
 * success. Every path ends in finish, so the caller's onActivityResult fires once.
 */
package com.sensetime.liveness.silent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.sensetime.sample.common.silent.R;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

import util.BitmapEncoder;

/**
 * Runs one silent liveness check. It ends with RESULT_OK and the frame that passed as
 * BitmapEncoder text in the extra "data", or with RESULT_CANCELED and, where there is one, the
 * reason in the extra "msg".
 */
public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_liveness_silent);
        TextView tips = findViewById(R.id.tips);
        findViewById(R.id.img_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        // The permission is only checked, never requested here, so without it the activity cancels
        // at once with the localized message as msg.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String message = getString(R.string.common_silent_no_camera_permission);
            tips.setText(message);
            setResult(RESULT_CANCELED, new Intent().putExtra("msg", message));
            finish();
            // Returning here keeps the liveness check from starting on an activity that is already
            // finishing.
            return;
        }

        tips.setText(R.string.common_detecting);
        SilentLivenessApi.start(frame -> {
            // The user may have left with img_back while the check ran.
            if (isFinishing()) {
                return;
            }
            // The frame is sent as PNG in Base64, which MainActivity forwards to Dart under data.
            setResult(RESULT_OK, new Intent().putExtra("data", BitmapEncoder.encode(frame)));
            finish();
        });
    }
}
