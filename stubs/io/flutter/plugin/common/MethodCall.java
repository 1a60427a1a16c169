// Stand-in for Flutter's MethodCall (the Flutter engine is the host program; no registry serves
// it).
package io.flutter.plugin.common;

import java.util.Map;

/** A method name with its arguments, as Dart sent them. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument of that name when the arguments are a map, else null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Flutter also reads JSONObject arguments, and throws on other non-null ones.
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}
