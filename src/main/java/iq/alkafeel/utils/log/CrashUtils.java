/*
 * Static hooks for analytics events, crash reports and log messages; each method takes its
 * arguments and returns without doing any work.
 */
package iq.alkafeel.utils.log;

import android.content.Context;
import android.os.Bundle;

public class CrashUtils {
    public static void addAnalyticsEvent(Context context, String type, Bundle bundle) {
    }

    public static void logCrashDebugAndRelease(Throwable e) {
    }

    public static void logCrash(Throwable e) {
    }

    public static void crashlyticsLog(String msg) {
    }
}
