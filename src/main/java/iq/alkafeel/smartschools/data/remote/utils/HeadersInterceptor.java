/*
 * OkHttp interceptor that adds a fixed set of identifying headers to every outgoing request. The
 * user agent is built once in the constructor from the device build values and the default
 * language. Device and instance ids come from the caller and are sent unchanged.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

    public final String userAgent;
    public final String deviceId;
    public final String instanceId;

    public HeadersInterceptor(String deviceId, String instanceId) {

        // Locale.US keeps the formatting independent of the device locale; the replaceAll then
        // turns every character other than letters, digits, '.', '(', ')' and ';' into '_', so
        // "Android 13" becomes "Android_13".
        this.userAgent = String.format(Locale.US,"%s (Android %s; %s; %s %s; %s)",
                        "25.9.01",
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        Build.BRAND,
                        Build.DEVICE,
                        Locale.getDefault().getLanguage())
                .replaceAll("[^a-zA-Z0-9.();]", "_");

        this.deviceId = deviceId; this.instanceId = instanceId;

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any earlier value of the same name instead of adding a second one, so
        // these values override whatever the caller set.
        Request request = chain
                .request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .header("system","android")
                .header("version", String.valueOf(205))
                .header("device-id",deviceId)
                .header("iid",instanceId)
                .header("API-Version","1")
                .header("group","alseraj")
                .header("bypass","1")
                .build();

        return chain.proceed(request);
    }
}
