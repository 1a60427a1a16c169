// Stand-in for the Flutter engine's DartExecutor (the Flutter engine is the host program; no
// registry serves it).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

/**
 * The native side's messenger. Its peer, {@link #getDartMessenger()}, is the Dart side's end: what
 * one end sends reaches the handler that the other end set for the channel.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final DartExecutor peer;

    public DartExecutor() {
        peer = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor peer) {
        this.peer = peer;
    }

    /** The end that Dart code (here the start command and the tests) talks through. */
    public BinaryMessenger getDartMessenger() {
        return peer;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        // The handler runs at once on the calling thread; Flutter delivers messages through the
        // engine, asynchronously.
        BinaryMessageHandler handler = peer.handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback != null ? callback : answer -> { });
        }
    }
}
