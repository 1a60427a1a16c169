// Stand-in for the Flutter engine's messenger (the Flutter engine is the host program; no registry
// serves it). Plain Java objects pass, with no binary codec.
package io.flutter.plugin.common;

/** Carries messages between the native side and the Dart side, one named channel each. */
public interface BinaryMessenger {

    /** Handles the messages that arrive on one channel. */
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** Takes the one answer to a message. */
    interface BinaryReply {
        void reply(Object reply);
    }

    /** Handles what the other side sends on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Sends to the other side's handler of the channel; a channel nobody handles drops it. */
    void send(String channel, Object message, BinaryReply callback);
}
