/*
 * Singleton over one private SharedPreferences file named "hhplan" that stores string values by
 * key.
 */
package com.example.hhplanproject.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.hhplanproject.MyApplication;

public class SpManager {
    private static final SpManager instance = new SpManager();

    public static SpManager getInstances() {
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so it needs MyApplication.onCreate to have run
     * first.
     */
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("hhplan", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An absent key reads as an empty string, never null.
        return sp().getString(key, "");
    }

    public void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void delete(String key) {
        sp().edit().remove(key).apply();
    }
}
