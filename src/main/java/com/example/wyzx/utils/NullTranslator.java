/*
 * One static check that treats null and zero-length values alike across strings, collections, maps
 * and arrays.
 */
package com.example.wyzx.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class NullTranslator {

    /**
     * True for null and for an empty string, collection, map or array.
     */
    public static boolean isNullEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // Only the length counts, so " " is not empty.
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Array.getLength also works for primitive arrays, so new int[0] counts as empty.
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }
}
