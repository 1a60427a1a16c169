// Stand-in for Flutter's EventChannel (the Flutter engine is the host program; no registry serves
// it).
package io.flutter.plugin.common;

/**
 * A named stream of events. The listening side sends "listen" as a MethodCall; each
 * event comes back as it is.
 */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Flutter's sink also has error and endOfStream.
     */
    public interface EventSink {
        void success(Object event);
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, (message, reply) -> {
            // Every message is taken as listen, so onCancel never runs; Flutter also sends cancel.
            handler.onListen(((MethodCall) message).arguments, event -> messenger.send(name, event, null));
            reply.reply(null);
        });
    }

    /** Starts listening on the other side's stream; its events go to the given sink. */
    public void receiveBroadcastStream(Object arguments, EventSink events) {
        messenger.setMessageHandler(name, (message, reply) -> {
            events.success(message);
            reply.reply(null);
        });
        messenger.send(name, new MethodCall("listen", arguments), null);
    }
}
