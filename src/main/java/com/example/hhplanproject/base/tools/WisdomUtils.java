/*
 * Reads the installed app's versionName from the package manager.
 */
package com.example.hhplanproject.base.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class WisdomUtils {

    /**
     * 当前版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty version instead of an exception.
            return "";
        }
    }
}
