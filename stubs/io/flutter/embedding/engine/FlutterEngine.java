// Stand-in for the Flutter engine (the host program; no registry serves it).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/** Holds the messenger that the channels of one app run on. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * This ignores the context; Flutter's engine loads its native code here.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
