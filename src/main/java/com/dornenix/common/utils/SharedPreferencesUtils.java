/*
 * Thin wrapper over Android SharedPreferences that stores and reads typed values under string
 * keys. newInstance opens a named private file, while getInstance returns a new wrapper over one
 * shared default SharedPreferences. Both paths read the context from ContextUtils, so
 * ContextUtils.init must already have run. save picks the editor method from the value's runtime
 * type, and get picks the read method from the default value's runtime type.
 */
package com.dornenix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 提供支持可泛型的SharedPreferences封装类
 *
 */

@SuppressLint("ApplySharedPref")
public class SharedPreferencesUtils {

    /**
     * Backing store for this wrapper; it is set once in a constructor.
     */
    private final SharedPreferences sp;

    /**
     * 实例化一个SharedPreferences数据容器
     *
     * @param spName SharedPreferences文件名
     */
    private SharedPreferencesUtils(String spName) {
        // Named files are fetched from the context on each newInstance call.
        sp = getSharedPreferences(spName);
    }

    /**
     * 实例化默认的SharedPreferences容器
     * <p>
     * 默认文件名是包名相关名称
     */
    private SharedPreferencesUtils() {
        // Every default wrapper points at the single object held in SPHolder.
        sp = getDefaultSharedPreferences();
    }

    /**
     * 实例化一个新的SP数据容器
     *
     * @param spName 有效的SharedPreferences文件名
     * @return SharedPreferencesUtils
     */
    public static SharedPreferencesUtils newInstance(String spName) {
        return new SharedPreferencesUtils(spName);
    }

    /**
     * 获取一个公共的SP数据容器
     *
     * @return SharedPreferencesUtils
     */
    public static SharedPreferencesUtils getInstance() {
        // Builds a new wrapper on each call, but all of them share the same default
        // SharedPreferences, so writes through one can be read through another.
        return new SharedPreferencesUtils();
    }


    /**
     * 获取一个有效的SharedPreferences数据容器
     *
     * @param spName SharedPreferences文件名
     * @return SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(String spName) {
        // MODE_PRIVATE limits the file to this app.
        return ContextUtils.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 获取默认SharedPreferences容器
     *
     * @return SharedPreferences
     */
    private static SharedPreferences getDefaultSharedPreferences() {
        return SPHolder.INSTANCE;
    }

    /**
     * The holder class loads on first use, so the default SharedPreferences is created once and
     * only when first needed. A call before ContextUtils.init throws at that point.
     */
    private static class SPHolder {
        private static final SharedPreferences INSTANCE
                = PreferenceManager.getDefaultSharedPreferences(ContextUtils.getAppContext());
    }

    /**
     * 获取一个SharedPreferences的编辑器
     *
     * @return {@link SharedPreferences.Editor}
     */
    private SharedPreferences.Editor getEditor() {
        return sp.edit();
    }

    /**
     * 清空当前SharedPreferences容器的数据
     */
    public SharedPreferencesUtils clear() {
        // apply writes to memory at once and to disk in the background, so the method returns
        // before the file is written.
        getEditor().clear().apply();
        return this;
    }

    /**
     * 删除当前容器中的key
     *
     * @param key
     */
    public SharedPreferencesUtils remove(String key) {
        // Removing a key that is absent has no effect.
        getEditor().remove(key).apply();
        return this;
    }

    /**
     * 存储一条数据
     *
     * @param key 名
     * @param t   值
     * @param <T> 值类型
     */
    @SuppressWarnings("unchecked")
    public <T> SharedPreferencesUtils save(String key, T t) {
        SharedPreferences.Editor editor = getEditor();
        // A null value removes the key instead of storing anything.
        if (t == null) {
            editor.remove(key).apply();
        } else if (t instanceof String) {
            editor.putString(key, (String) t).apply();
        } else if (t instanceof Integer) {
            editor.putInt(key, (Integer) t).apply();
        } else if (t instanceof Boolean) {
            editor.putBoolean(key, (Boolean) t).apply();
        } else if (t instanceof Long) {
            editor.putLong(key, (Long) t).apply();
        } else if (t instanceof Float) {
            // A value of any other type, such as Double, matches no branch, is not stored, and the
            // method still returns this.
            editor.putFloat(key, (Float) t).apply();
        }
        return this;
    }

    /**
     * 获取一条数据
     *
     * @param key          获取的Key
     * @param defaultValue 当没有值时返回的默认值
     * @param <T>          数据类型
     * @return 返回获取或默认的值
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // The read method is chosen by the default value's type. For example, get("count", 0)
        // takes the Integer branch, calls getInt, and boxes the result back. If the key holds a
        // value of another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof String) {
            return (T) sp.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        }
        if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        }
        // A null default, or one of a type not handled above, is returned as is without reading
        // the store.
        return defaultValue;
    }
}
