package iq.alkafeel.utils.image_handler

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import java.lang.ref.WeakReference

/**
 * مستمع طلبات مخصص يعرض زر إعادة المحاولة عند فشل تحميل الصورة
 * يتعامل مع أحداث النجاح والفشل في Glide
 * 
 * @param button زر إعادة المحاولة الذي سيتم إظهاره عند الفشل
 * @param photoView العرض الذي يتم تحميل الصورة فيه
 */
internal class RetryRequestListener(
    button: AppCompatTextView,
    photoView: PhotoView
) : RequestListener<Drawable> {
    
    /**
     * مرجع ضعيف لزر إعادة المحاولة
     */
    var retryButton = WeakReference(button)
    
    /**
     * مرجع ضعيف للعرض الذي يتم تحميل الصورة فيه
     */
    var photoView = WeakReference(photoView)

    /**
     * يتم استدعاؤه عند فشل تحميل الصورة
     * يعرض زر إعادة المحاولة
     * 
     * @param e استثناء Glide (يمكن أن يكون فارغًا)
     * @param model نموذج الطلب
     * @param target هدف الطلب
     * @param isFirstResource هل هذا أول مصدر (صورة)
     * @return false للسماح بالمعالجة الإضافية
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The button is held weakly, so a late callback after the view is gone does nothing.
        if (retryButton.get() != null) {
            retryButton.get()?.visibility = View.VISIBLE
        }
        // Returning false lets Glide still deliver the failure to the target, for example to show
        // an error drawable.
        return false
    }

    /**
     * يتم استدعاؤه عند نجاح تحميل الصورة
     * يفعل التكبير والتصغير في العرض
     * 
     * @param resource المورد (الصورة) المحملة
     * @param model نموذج الطلب
     * @param target هدف الطلب
     * @param dataSource مصدر البيانات
     * @param isFirstResource هل هذا أول مصدر (صورة)
     * @return false للسماح بالمعالجة الإضافية
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Zoom is switched on only here, once an image has actually loaded. If the view has been
        // collected, nothing happens.
        if (photoView.get() != null) {
            photoView.get()?.isZoomable = true
        }
        // Returning false lets Glide set the resource on the target as usual.
        return false
    }
}
