package iq.alkafeel.utils.image_handler

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import iq.alkafeel.utils.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PhotoViewerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2
    private var backgroundView: View? = null
    private lateinit var appBar: ConstraintLayout
    lateinit var activity: Activity

    private val dismissThreshold = 0.3f // عتبة الإغلاق - النسبة المئوية من ارتفاع الشاشة
    private val scaleWhileDismissing = 0.9f // النسبة الثابتة للتكبير
    private var isVerticalDrag = false // تتبع سحب عمودي أم أفقي
    private var dragStarted = false // تتبع ما إذا بدأ السحب بالفعل
    private val touchSlop = 8.0f // حد الكشف عن السحب الصحيح - للفصل بين السحب والنقر
    private val MIN_VERTICAL_THRESHOLD =
        10.0f // الحد الأدنى لاعتبار الحركة عمودية

    // حالة السحب
    private var isDragging = false
    private var initialY = 0f
    private var currentY = 0f
    private var dragDistance = 0f
    private var initialX = 0f // تتبع الإحداثي الأفقي

    // متغيرات للتحريك والارتداد
    private val springStiffness = 350.0f // قيمة الجذب للارتداد
    private val springDamping = 0.7f // قيمة تخميد الارتداد

    init {
        // تمكين معالجة مساحة إدخال النظام
        fitsSystemWindows = true

        // إضافة خلفية سوداء قبل ViewPager لتحكم أفضل في الشفافية أثناء السحب
        backgroundView = View(context).apply {
            id = R.id.backView
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
        }
        viewPager = ViewPager2(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // تعطيل حفظ الحالة لمنع مشاكل تشويه التدوير
            isSaveEnabled = false
            // إضافة محول صفحات لمعالجة الشفافية والتصغير بشكل صحيح
            setPageTransformer { page, position ->
                when {
                    position < 0f -> {
                        // الصفحات التي اختفت - تبقى بحجمها وشفافيتها الكاملة
                        page.scaleX = 1.0f
                        page.scaleY = 1.0f
                        page.alpha = 1f
                    }

                    position > 0f -> {
                        // الصفحات التي ستظهر - تطبيق تأثيرات الحركة
                        val scale = 1f - (position * 0.3f)
                        page.scaleX = scale
                        page.scaleY = scale
                        page.alpha = when {
                            position > 0 -> 1f - position // زيادة تدرجية في الشفافية
                            else -> 1f
                        }
                    }

                    else -> {
                        // الصفحة الحالية تظهر دائمًا بترتيب صحيح وبشفافية كاملة
                        page.scaleX = 1f
                        page.scaleY = 1f
                        page.alpha = 1f
                    }
                }
            }
        }

        // إضافة العناصر إلى هذا التخطيط
        addView(backgroundView)
        // The background is added first so it draws under the pager. This lets its alpha fade the
        // black alone during a drag.
        addView(viewPager)
    }

    fun getCurrentImageUrl(): Any? {
        // Returns null before setImages has run, or when the current index is outside the image
        // list.
        if (!::mPagerAdapter.isInitialized) return null
        val position = viewPager.currentItem
        return mPagerAdapter.getImages()?.getOrNull(position)
    }

    fun <T> setImages(activity: Activity, imageUrls: List<T>, startIndex: Int = 0) {
        this.activity = activity

        val adapter = ImageSliderAdapter(
            imageUrls, context
        ) {
            // A tap toggles the bar. Removing the opposite pending runnable first keeps quick
            // double taps from leaving the bar in the wrong state. The status bar is hidden 300 ms
            // after the toolbar starts sliding out.
            if (appBar.isShown) {
                topBarManager.removeCallbacks(showToolbar)
                topBarManager.post(hideToolbar)
                topBarManager.postDelayed({ hideStatusBar(activity) }, 300)
                return@ImageSliderAdapter
            }
            topBarManager.removeCallbacks(hideToolbar)
            topBarManager.post(showToolbar)
            // On API 30+ the status bar is shown at once. Older versions wait 300 ms, like the
            // hide path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) topBarManager.post {
                showStatusBar(
                    activity
                )
            } else topBarManager.postDelayed({ showStatusBar(activity) }, 300)
        }
        mPagerAdapter = adapter
        viewPager.adapter = adapter

        // تعطيل حفظ الحالة لمنع مشاكل تشويه التدوير
        viewPager.isSaveEnabled = false

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the page being left, so its zoom is reset after another page is selected.
            private var previousPosition = viewPager.currentItem

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // إعادة ضبط التكبير عند تغيير الصفحة
                (viewPager.adapter as? ImageSliderAdapter)?.resetZoom(previousPosition)
                previousPosition = position
            }
        })

        // تحديد الصفحة الابتدائية أولاً - بدون رسوم متحركة
        viewPager.post {
            // Posted so the jump runs after the adapter is attached and laid out. With
            // smoothScroll false the transformer animation is skipped.
            viewPager.setCurrentItem(startIndex, false)
        }
    }

    private lateinit var mPagerAdapter: ImageSliderAdapter


    // إدارة شريط الأدوات العلوي
    private val hideToolbar: Runnable = Runnable {
        // The end action sets GONE, so isShown is false afterwards and the next tap takes the show
        // path.
        appBar.animate().alpha(0f).setStartDelay(0).translationY(-appBar.height.toFloat())
            .setDuration(450).withEndAction { appBar.visibility = GONE }.start()
    }
    private val showToolbar: Runnable = Runnable {
        appBar.visibility = VISIBLE
        // Starts off-screen and transparent so the bar slides down and fades in, whatever state a
        // hide left it in.
        appBar.translationY = -appBar.height.toFloat()
        appBar.alpha = 0f
        appBar.animate().alpha(1f).translationY(0f).setStartDelay(0).setDuration(200).start()
    }
    private val topBarManager: Handler = Handler(Looper.getMainLooper())

    // وظائف مساعدة لإخفاء/إظهار شريط الحالة
    private fun hideStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.statusBars())
            windowInsetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_DEFAULT
        } else  {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Before API 30 the legacy flags are used. IMMERSIVE_STICKY lets a swipe reveal the
            // bars for a moment without leaving fullscreen.
            activity.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    private fun showStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.show(WindowInsets.Type.statusBars())
            windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
            } else {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // LAYOUT_FULLSCREEN and LAYOUT_STABLE are kept so the content does not shift when the
            // status bar comes back.
            activity.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }


    /**
     * Must be called before any tap or vertical drag, because both read the lateinit appBar.
     */
    fun setAppBar(appBar: ConstraintLayout) {
        this.appBar = appBar
    }

    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    /**
     * Runs before children see each event. Returning true takes over the gesture, so later events
     * go to onTouchEvent and the pager and PhotoView receive ACTION_CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // التحقق ما إذا كان مستوى التكبير مختلفًا عن الأصل
        val scale = findViewById<PhotoView>(R.id.imageView)?.scale ?: 1f
        // While the image is zoomed in, a vertical move has to pan the PhotoView, so
        // drag-to-dismiss is not started.
        if (scale > 1f) {
            // أثناء التكبير، نسمح للمس بأن يتم معالجته عن طريق آلية zoom
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                initialX = ev.x
                currentY = ev.y
                isDragging = false
                dragStarted = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragStarted) {
                    val deltaY = ev.y - initialY
                    val deltaX = ev.x - initialX

                    // التأكد من أن الحركة كافية، وأن الحركة عمودية بشكل كبير (أكثر من الأفقية)
                    if (abs(deltaY) > touchSlop &&
                        abs(deltaY) > abs(deltaX) &&
                        abs(deltaY) > MIN_VERTICAL_THRESHOLD
                    ) {

                        dragStarted = true
                        isVerticalDrag = true
                        isDragging = true

                        // إبلاغ العنصر الوالد بأنه لا ينبغي التقاط اللمس
                        parent.requestDisallowInterceptTouchEvent(true)

                        // إخفاء شريط الأدوات العلوي عند بدء السحب العمودي إذا كان ظاهرًا
                        if (appBar.visibility == VISIBLE) {
                            topBarManager.removeCallbacks(showToolbar)
                            topBarManager.post(hideToolbar)
                            topBarManager.postDelayed({ hideStatusBar(activity) }, 300)
                        }

                        // منع الأحداث من الانتقال إلى العناصر الفرعية
                        return true
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isDragging && isVerticalDrag) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    currentY = event.y
                    dragDistance = currentY - initialY

                    // حساب معامل التصغير
                    val scaleFactor = max(
                        scaleWhileDismissing, // استخدام القيمة الثابتة المحددة
                        1f - min(0.15f, abs(dragDistance) / (height * 2))
                    )

                    // حساب نسبة الإغلاق الحالية (0 إلى 1)
                    val dismissProgress = abs(dragDistance) / height

                    // ضبط الشفافية بشكل تدريجي أثناء السحب - بدءًا من الشفافية الكاملة عند 0 سحب
                    backgroundView?.alpha =
                        max(0f, 1f - dismissProgress * 7) // معامل الضرب 7 ليكون التعتيم أسرع

                    viewPager?.apply {
                        // The pager moves 70% of the finger distance: a 100 px drag moves it 70
                        // px.
                        translationY = dragDistance * 0.7f
                    }
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // إعادة السماح للعناصر الأم باعتراض اللمسات
                    parent.requestDisallowInterceptTouchEvent(false)

                    // فحص إذا كانت المسافة المقطوعة تتجاوز حد الإغلاق أم لا
                    if (abs(dragDistance) > height * dismissThreshold) {
                        // إغلاق النافذة
                        dismiss()
                    } else {
                        // إرجاع العناصر إلى مواضعها الأصلية
                        springBack()
                    }
                    // Resetting the flags makes the next gesture go back through the slop test in
                    // onInterceptTouchEvent.
                    isDragging = false
                    dragStarted = false
                    return true
                }
            }
        }
        return false
    }

    private fun springBack() {
        // إرجاع ViewPager إلى موضعه الأصلي بتأثير ارتداد سريع جدًا
        viewPager?.let {
            // TranslationY and both scales spring back together with the same stiffness and
            // damping, so position and size settle at the same moment.
            val springAnimationY = SpringAnimation(it, DynamicAnimation.TRANSLATION_Y, 0f)
            springAnimationY.spring = SpringForce(0f).apply {
                stiffness = springStiffness
                dampingRatio = springDamping
            }

            val springAnimationScaleX = SpringAnimation(it, DynamicAnimation.SCALE_X, 1f)
            springAnimationScaleX.spring = SpringForce(1f).apply {
                stiffness = springStiffness
                dampingRatio = springDamping
            }

            val springAnimationScaleY = SpringAnimation(it, DynamicAnimation.SCALE_Y, 1f)
            springAnimationScaleY.spring = SpringForce(1f).apply {
                stiffness = springStiffness
                dampingRatio = springDamping
            }

            // بدء الحركات المتزامنة للموضع والمقياس
            springAnimationY.start()
            springAnimationScaleX.start()
            springAnimationScaleY.start()
        }

        backgroundView?.animate()?.alpha(1f)?.setDuration(200)?.start() // تسريع العودة إلى الشفافية الكاملة
    }

    private fun dismiss() {
        // استدعاء المستمع لإغلاق النشاط
        onDismissListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes any pending show or hide so it cannot animate appBar after this view has left
        // the window.
        topBarManager.removeCallbacks(hideToolbar)
        topBarManager.removeCallbacks(showToolbar)
    }
}
