/*
 * Asks for storage read permission through Dexter and runs the caller's action only if it is
 * granted. When permission is denied, a short toast is shown and the action is dropped.
 */
package iq.alkafeel.smartschools.utils;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class ChatUtils {
    public static void requestPermission(Activity activity, Runnable runnable) {
        // With a null activity, no permission request is made and the runnable never runs.
        if (activity != null) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            super.onPermissionGranted(response);
                            // The runnable may be null, in which case a grant does nothing
                            // further.
                            if (runnable != null)
                                runnable.run();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            super.onPermissionDenied(response);
                            // Denial only shows a short toast; the runnable is not called and
                            // nothing is retried.
                            Toast.makeText(activity, "يحتاج التطبيق صلاحية الذاكرة لارسال ملفات", Toast.LENGTH_SHORT).show();
                        }
                    }).check();
        }
    }

}
