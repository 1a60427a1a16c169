/*
 * Builds one "key":value fragment of a JSON object, reading the value once from a PropertySource
 * when constructed and formatting it in toString.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;

/**
 * 用于拼json
 *
 * @param <T> json的value的属性类型
 */
final class JsonProperty<T> {

    final String key;

    final T value;

    /**
     * The source is read only here, and toString uses only this stored value.
     */
    public JsonProperty(final Context context, final String key, final PropertySource<T> source) {
        this.key = key;
        this.value = source.getValue(context);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append('"').append(key).append('"').append(':');
        if (value != null) {
            // 拼属性
            if (value instanceof String) {
                // String需要用双引号
                builder.append('"').append(value).append('"');
            } else {
                // Non-string values go in without quotes, so key n with value 3 yields "n":3.
                builder.append(value);
            }
        } else {
            // 如果为空，用""代替
            builder.append("\"\"");
        }
        return builder.toString();
    }
}
