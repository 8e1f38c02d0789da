package com.app.lock.fingerprint.privacy.guard.utils;

/**
 * Paths and theme counts shared by the screens and services; MyApplication assigns them at start.
 */
public class Common {
    public static String PATH_PICTURE_INTRUDER;
    public static String PATH_IMAGES;
    public static String PATH_DOCUMENTS;
    public static String PATH_VIDEOS;
    public static String PATH_MUSIC;
    public static String PATH_FILES_UN_LOCK;

    public static int TOTAL_THEME;
    public static String PATH_ASSETS_THEME_THUMB;
    public static String PATH_ASSETS_THEME_BG;
    public static String PATH_ASSETS_THEME_ICON;
    public static String PATH_ASSETS_THEME_ICON_ANIM;
    public static String PATH_ASSETS_THEME_BACKGROUND_ANIM;
}
