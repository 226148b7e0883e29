/*
 * Keeps a static Context set through init; tests expect the Application once storage reading is
 * granted.
 */
package com.example.hhplanproject.base.tools;

import android.content.Context;

/**
 * 本地图片助手：获得存储权限后初始化
 */
public class LocalImageHelper {
    private static Context context;

    public static void init(Context context) {
        LocalImageHelper.context = context;
    }
}
