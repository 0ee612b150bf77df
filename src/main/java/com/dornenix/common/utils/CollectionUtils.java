/*
 * Static helper that treats a null collection the same as an empty one.
 */
package com.dornenix.common.utils;

import java.util.Collection;

/**
 * 集合工具类
 *
 */
public class CollectionUtils {

    /**
     * 集合是否为空或null
     */
    public static boolean isNullOrEmpty(Collection collection) {
        // The null check comes first, so isEmpty is never called on null.
        return collection == null || collection.isEmpty();
    }
}
