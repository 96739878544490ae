/*
 * Scans a code with the camera and returns the first text that matches a prefix-dash-identifier
 * pattern to the caller. The screen starts blank and switches to the scanner view only once camera
 * permission is held, either already or after a Dexter request. A denial shows a warning and
 * finishes. Each scan goes to handleResult, which either finishes with the code or restarts the
 * preview for another try.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import iq.alkafeel.smartschools.R
import iq.alkafeel.utils.toast.Toasty
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerActivity : AppCompatActivity(),me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler {

    private lateinit var mScannerView: ZXingScannerView

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        mScannerView = ZXingScannerView(this)
        // A blank view stays on screen until the permission outcome is known; mScannerView becomes
        // the content only when camera permission is held.
        setContentView(View(this))

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) { setContentView(mScannerView)}
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    Toasty.warning(this@ScannerActivity,getString(R.string.app_need_camera_permission_to_qr)).show()
                    finish()
                }

                // On a rationale the warning is shown and the request continues rather than
                // stopping here.
                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) { Toasty.warning(this@ScannerActivity,getString(R.string.app_need_camera_permission_to_qr)).show(); token.continuePermissionRequest()
                }
            }).check()
        }else{
            setContentView(mScannerView)
        }




    }

    public override fun onResume() {
        super.onResume()
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    public override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {

        val code = rawResult.text
        Log.d("handleResult: " , code)

        // Valid codes: a 2-4 character prefix, a dash, then the identifier
        if (code.isNotBlank() && code.matches("^[\\w]{2,4}-[\\w]+$".toRegex())){
            // Callers receive result code 1 with the scanned text under the "code" extra. For
            // example, "AB12-7731" passes, while "A-1" and "ABCDE-1" fail the 2-4 character
            // prefix.
            val data = Intent()
            data.putExtra("code",code)
            setResult(1,data)
            finish()
        }else{
            Toasty.error(this,"كود غير صحيح").show()
            // Resume scanning for another code
            mScannerView.resumeCameraPreview(this)
        }
    }

}
