// Stand-in for Flutter's MethodChannel (the Flutter engine is the host program; no registry serves
// it).
package io.flutter.plugin.common;

/**
 * A named channel of method calls. A reply travels as an envelope: {result} on success,
 * {code, message, details} on error. A call that its handler does not answer gets no reply.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Flutter's Result also has notImplemented.
     */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // An exception thrown by the handler reaches the caller here; Flutter catches it and
        // replies with an error.
        messenger.setMessageHandler(name, (message, reply) ->
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(new Object[]{result});
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(new Object[]{errorCode, errorMessage, errorDetails});
                    }
                }));
    }

    /** Calls the method on the other side; the callback gets its answer. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), reply -> {
            Object[] envelope = (Object[]) reply;
            if (envelope.length == 1) {
                callback.success(envelope[0]);
            } else {
                callback.error((String) envelope[0], (String) envelope[1], envelope[2]);
            }
        });
    }
}
