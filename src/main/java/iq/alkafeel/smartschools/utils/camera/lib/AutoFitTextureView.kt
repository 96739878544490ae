package iq.alkafeel.smartschools.utils.camera.lib

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The camera preview surface of layout fragment_camera2_basic.
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle)
