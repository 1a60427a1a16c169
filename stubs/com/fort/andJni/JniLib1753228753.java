// Stand-in for the native routines of the closed identity-auth library that WParams belongs to:
// they store constructor arguments in the instance's fields and give its text.
package com.fort.andJni;

import java.lang.reflect.Field;
import java.util.StringJoiner;

/** Slot 0 holds the instance, the parameters follow in declaration order, the selector is last. */
public final class JniLib1753228753 {

    private static final String[][] CONSTRUCTOR_FIELDS = {
            {"appID", "bizSeq", "type"},                      // 18
            {"orgID", "appID", "bizSeq", "type"},             // 19
            {"orgID", "appID", "bizSeq", "type", "extras"},   // 20
    };

    private static final String[] TEXT_FIELDS = {"orgID", "appID", "bizSeq", "type", "extras"};

    private JniLib1753228753() {
    }

    /** The native constructors, selectors 18 to 20. */
    public static void cV(Object... args) {
        int selector = (Integer) args[args.length - 1];
        String[] names = CONSTRUCTOR_FIELDS[selector - 18];
        for (int i = 0; i < names.length; i++) {
            set(args[0], names[i], args[i + 1]);
        }
    }

    /** Selector 17: the instance's text. */
    public static Object cL(Object... args) {
        Object target = args[0];
        StringJoiner text = new StringJoiner(", ", target.getClass().getSimpleName() + "{", "}");
        for (String name : TEXT_FIELDS) {
            text.add(name + "=" + get(target, name));
        }
        return text.toString();
    }

    private static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
