/*
 * Shows one panoramic image in a PanoramaGLSurfaceView. The image comes from a remote "url" extra
 * or, if there is none, from a local "path" extra. Glide decodes the source to a Bitmap and hands
 * it to the view through a CustomTarget. The path branch first goes through
 * FileUtils.requestReadPermission. The activity closes itself when it has no source or when the
 * denial callback runs. Resume, pause and destroy are forwarded to the GL view so that rendering
 * follows the activity lifecycle.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.extension.JavaEx
import iq.alkafeel.smartschools.utils.file.FileUtils
import java.io.File
import pl.rjuszczyk.panorama.viewer.PanoramaGLSurfaceView

class PanoramaViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the lifecycle overrides below use it.
     */
    lateinit var panoramaView : PanoramaGLSurfaceView

    private val mHidePart2Runnable = Runnable {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panorama_view)
        panoramaView = findViewById(R.id.panoramaView)

        // The url extra wins: path is read only when url is absent, and with neither extra the
        // activity finishes at once.
        val url = intent.getStringExtra("url")

        // This spinner is passed to Glide as the placeholder. Its radius is 10 converted through
        // JavaEx.toDp.
        val progressBar = CircularProgressDrawable(this)
        progressBar.centerRadius = JavaEx.toDp(10).toFloat()
        progressBar.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorSecondary))
        progressBar.start()

        if (url != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .placeholder(progressBar)
                    .into(object: CustomTarget<Bitmap>(){
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            panoramaView.setPanoramaBitmap(resource)
                        }

                    })
        }else{
            val path = intent.getStringExtra("path")
            if(path != null){

                // The first lambda loads the file once permission is available; the second closes
                // the activity.
                FileUtils.requestReadPermission(this,{
                    Glide.with(this)
                            .asBitmap()
                            .placeholder(progressBar)
                            .load(File(path))
                            .into(object: CustomTarget<Bitmap>(){
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    panoramaView.setPanoramaBitmap(resource)
                                }

                            })
                },{
                    finish()
                })
            }else{
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        panoramaView.onResume()
    }

    override fun onPause() {
        super.onPause()
        panoramaView.onPause()
    }

    override fun onDestroy() {
        panoramaView.reset()
        super.onDestroy()
    }

}
