/*
 * Builds full image URLs from server-relative paths.
 */
package com.example.hhplanproject.base.tools;

public class ImageUtils {

    /**
     * 图片路径加上服务器地址
     */
    public static String getRealImgUrl(String path) {
        // Paths starting with http, https included, pass through unchanged.
        return path.startsWith("http") ? path : Content.SERVER_IP + path;
    }
}
