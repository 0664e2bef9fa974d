/*
 * Sends a message, with or without a throwable, to the android.util.Log level picked by a Style
 * code. LogOFF silences everything. LogOFF_DEBUG and LogOFF_VERBOSE also mute only their own
 * level, while ERROR, INFO and WARN obey just the master switch. All three switches are mutable
 * statics that start false, so everything logs by default.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.util.Log;

public class LogManager {
    public static boolean LogOFF = false;
    public static boolean LogOFF_VERBOSE = false;
    public static boolean LogOFF_DEBUG = false;

    /**
     * These are class-local codes 111 to 115, not android Log's priority constants, so a Style
     * matching none of them logs nothing.
     */
    public final static int DEBUG = 111;
    public final static int ERROR = 112;
    public final static int INFO = 113;
    public final static int VERBOSE = 114;
    public final static int WARN = 115;

    public static void LogShow(String Tag, String Message, int Style) {
        if (!LogOFF) {
            switch (Style) {
                case DEBUG:
                    if (!LogOFF_DEBUG) {
                        Log.d(Tag, Message);
                    }
                    break;
                case ERROR:
                    Log.e(Tag, Message);
                    break;
                case INFO:
                    Log.i(Tag, Message);
                    break;
                case VERBOSE:
                    if (!LogOFF_VERBOSE) {
                        Log.v(Tag, Message);
                    }
                    break;
                case WARN:
                    Log.w(Tag, Message);
                    break;
            }
        }
    }

    /**
     * Routes the same way as the three-argument form, passing tr so the stack trace is logged too.
     */
    public static void LogShow(String Tag, String Message, Throwable tr,
                               int Style) {
        if (!LogOFF) {
            switch (Style) {
                case DEBUG:
                    if (!LogOFF_DEBUG) {
                        Log.d(Tag, Message, tr);
                    }
                    break;
                case ERROR:
                    Log.e(Tag, Message, tr);
                    break;
                case INFO:
                    Log.i(Tag, Message, tr);
                    break;
                case VERBOSE:
                    if (!LogOFF_VERBOSE) {
                        Log.v(Tag, Message, tr);
                    }
                    break;
                case WARN:
                    Log.w(Tag, Message, tr);
                    break;
            }
        }
    }
}
