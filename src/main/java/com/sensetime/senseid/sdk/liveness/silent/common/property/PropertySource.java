/*
 * Gives a property's value on demand, looked up from an Android Context.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;

/**
 * Gives a property's value, read from the context.
 *
 * @param <T> the value's type
 */
interface PropertySource<T> {

    T getValue(Context context);
}
