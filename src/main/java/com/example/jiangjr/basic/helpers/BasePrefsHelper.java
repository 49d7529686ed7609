/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed get and put
 * calls. Every write goes through apply, so memory is updated at once and the file on disk later,
 * in the background.
 */
package com.example.jiangjr.basic.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个SharedPreferences文件的存取
 */
public class BasePrefsHelper {

    private final SharedPreferences mPrefs;

    public BasePrefsHelper(Context context, String fileName) {
        mPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // Each call opens its own editor, so separate puts are not batched together.
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void remove(String key) {
        // Removing a key that is not there does nothing; later reads then return the caller's
        // default.
        mPrefs.edit().remove(key).apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
