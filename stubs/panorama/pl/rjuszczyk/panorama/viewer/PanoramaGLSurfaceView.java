// Stand-in for the panorama viewer (not served by any registry here; the real one needs OpenGL): only the members this project calls, written from its callers.
package pl.rjuszczyk.panorama.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows the panorama bitmap flat, filling the view. There is no render loop to pause. */
public class PanoramaGLSurfaceView extends AppCompatImageView {

    public PanoramaGLSurfaceView(Context context) {
        this(context, null);
    }

    public PanoramaGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setPanoramaBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Lets go of the bitmap. */
    public void reset() {
        setImageDrawable(null);
    }
}
