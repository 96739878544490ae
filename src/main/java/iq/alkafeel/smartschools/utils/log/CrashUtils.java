package iq.alkafeel.smartschools.utils.log;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashUtils {

    /**
     * Behaves exactly like logCrash; no build-type check is made here.
     */
    public static void logCrashDebugAndRelease(Throwable throwable) {
        logCrash(throwable);
    }

    public static void logCrash(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Used when the app crash occur to check where the crash occured
     *
     * <p> Makes no difference between release or debug mode </p>
     */
    public static void crashlyticsLog(String log) {
        if (log == null) return;
        FirebaseCrashlytics.getInstance().log(log);
    }

    /**
     * Adds a new event in the firebase analytics
     *
     */
    public static void addAnalyticsEvent(Context context, String eventName, Bundle params) {
       // A null params value becomes an empty Bundle, and a null context skips the event without
       // any error.
       Bundle bundle = params != null ? params : new Bundle();

        if (context != null)
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
