/*
 * Hosts the Flutter engine and passes native results on to Dart. configureFlutterEngine builds one
 * AuthPlugin on a main-thread Handler and registers its event and method channels. The two
 * callbacks below then push liveness results and NFC tag ids into the sinks that this plugin
 * holds. Each callback drops its event when the matching sink is null.
 */
package com.jw.eweishenfen;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import app.auth.AuthPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {
    /** The request code under which AuthPlugin starts the liveness check. */
    public static final int FACE_CHECK_REQUEST = 9999;

    /**
     * Set in configureFlutterEngine. Both callbacks read its sinks, so they rely on the engine
     * having been configured first.
     */
    public AuthPlugin authPlugin;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The Handler is bound to the main looper, so anything posted through it runs on the UI
        // thread.
        authPlugin = new AuthPlugin(this, new Handler(Looper.getMainLooper()));
        authPlugin.registerEventChannels(flutterEngine.getDartExecutor());
        authPlugin.registerMethodChannels(flutterEngine.getDartExecutor());
    }

    /** The liveness result goes to Dart on liveFace: {code 200, data} or {code 500, msg}. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here, and when the liveFace sink is null the
        // liveness result is dropped.
        if (requestCode != FACE_CHECK_REQUEST || authPlugin.liveFaceSink == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        if (resultCode == Activity.RESULT_OK) {
            event.put("code", 200);
            event.put("data", data.getStringExtra("data"));
        } else {
            event.put("code", 500);
            // A cancel can arrive with no Intent at all, as the back button path sets only
            // RESULT_CANCELED, so msg is then null.
            event.put("msg", data == null ? null : data.getStringExtra("msg"));
        }
        authPlugin.liveFaceSink.success(event);
    }

    /** A tag that reaches the app goes to Dart on nfc as its id in hex. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        // The id is read before the action check, but it is sent only for ACTION_TAG_DISCOVERED
        // intents that carry one.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) && id != null && authPlugin.nfcSink != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                // Each byte becomes two uppercase hex digits, read as unsigned, so bytes 0x04,
                // 0xA1, 0x7F give "04A17F".
                hex.append(String.format("%02X", b));
            }
            authPlugin.nfcSink.success(hex.toString());
        }
    }
}
