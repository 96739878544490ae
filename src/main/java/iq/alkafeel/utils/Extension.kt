/*
 * Collects top-level Kotlin extension functions and properties used as shared helpers across the
 * app's screens. They cover HTML and number text, date and time parsing, formatting and relative
 * "since"/"remaining" phrases, and Arabic wording built from string resources and literal
 * suffixes. They also cover view sizing, margins, tints, visibility and keyboard control,
 * ConstraintSet rewiring, RecyclerView and NestedScrollView touch handling, and main-thread
 * posting. The helpers hold no shared state of their own; most return their receiver or a new
 * value so they can be chained. Several helpers pair up, such as isProper, ifNullHide and
 * ifExistSet, or post followed by append.
 */
package iq.alkafeel.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.telephony.mbms.FileInfo
import android.text.Html
import android.text.Spanned
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.jude.easyrecyclerview.EasyRecyclerView

import iq.alkafeel.utils.interfaces.OnSingleClickListener
import iq.alkafeel.utils.intializer.AlkafeelHelperValues
import iq.alkafeel.utils.log.CrashUtils
import iq.alkafeel.utils.style.getColorInt
import iq.alkafeel.utils.toast.successToast
import iq.alkafeel.utils.widget.SingleScrollDirectionEnforcer
import iq.kf.R

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * On API 24 and later the compact mode is used; older releases only have the single-argument
 * overload, so the branch picks whichever exists.
 */
fun String.convertHtmlToText(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * Float.toString gives forms such as "1.50"→"1.5" or "10.0", so the regex strips trailing zeros
 * and then a dangling dot: 10.0f becomes "10." and then "10".
 */
fun Float.removeTrailingZeros(): String {
    val str = toString()
    return if (str.contains('.') && !str.contains('e', ignoreCase = true)) {
        // make sure we don't trim '10' and '100' etc.
        // also check for exponents like '10e'
        str.replace("0*$".toRegex(), "").removeSuffix(".")
    } else str
}

/**
 * Maps both a Kotlin null and a Gson JsonNull to null, so callers can use one ?. chain for either
 * kind of missing field.
 */
fun JsonElement?.checkJsonNull(): JsonElement? {
    return if (this != null && !this.isJsonNull) {
        this
    } else {
        null
    }
}

/**
 * Width and height are the laid-out sizes, so this reads (0, 0) before the first layout pass.
 */
val View.size: Point
    get() = Point(this.width, this.height)

/**
 * Existing layout params are changed in place so that their subclass and margins are kept; plain
 * ViewGroup.LayoutParams are created only when the view has none yet.
 */
fun View.setSize(width: Int, height: Int) {
    if (this.layoutParams != null) {
        this.layoutParams.height = height
        this.layoutParams.width = width
    } else {
        this.layoutParams =
            ViewGroup.LayoutParams(width, height)
    }
}

/**
 * Same as the width/height overload, with x taken as width and y as height.
 */
fun View.setSize(size: Point) {
    if (this.layoutParams != null) {
        this.layoutParams.height = size.y
        this.layoutParams.width = size.x
    } else {
        this.layoutParams =
            ViewGroup.LayoutParams(size.x, size.y)
    }
}

/**
 * True when exactly one digit follows the dot: 1.5f gives "1.5" (true), 1.25f gives "1.25"
 * (false). A whole value such as 2f prints as "2.0", so it also counts as true.
 */
fun Float.hasOneDigitAfterDot(): Boolean {
    val str = toString()  // Convert the Float to a string to work with its digits
    val dotIndex = str.indexOf('.')

    return if (dotIndex != -1 && dotIndex < str.length - 1 && // Ensure there is at least one character after the dot
        str[dotIndex + 1].isDigit() && (dotIndex + 2 >= str.length || !str[dotIndex + 2].isDigit())) {
        true
    } else {
        false
    }
}

/**
 * Reads the digits from Float.toString, so 3f, which prints as "3.0", counts as having a digit
 * after the dot. "NaN" has no dot and gives false.
 */
fun Float.hasDigitsAfterDot(): Boolean {
    val str = toString()  // Convert the Float to a string to work with its digits
    val dotIndex = str.indexOf('.')

    return if (dotIndex != -1 && dotIndex < str.length - 1) {
        val decimalPart = str.substring(dotIndex + 1)
        decimalPart.any { it.isDigit() }
    } else {
        false
    }
}

/**
 * Looks for any digit after the first dot: "12.5" and "1.a5" give true, while "12." and "12.x"
 * give false.
 */
fun String.hasDigitsAfterDot(): Boolean {
    val dotIndex = indexOf('.')

    return if (dotIndex != -1 && dotIndex < length - 1) {
        val decimalPart = substring(dotIndex + 1)
        decimalPart.any { it.isDigit() }
    } else {
        false
    }
}

/**
 * Validates the field and, on success, also clears any earlier error. Returns true when the text
 * is null or empty, after showing the error and focusing the field so the caller can stop
 * submitting.
 */
fun TextInputLayout.isEmpty(error: String): Boolean {
    return if (editText?.text.isNullOrEmpty()) {
        setError(error)
        isErrorEnabled = true
        requestFocus()
        true
    } else {
        setError(null)
        isErrorEnabled = false
        false
    }
}

/**
 * Unlike isEmpty, this never clears the error, so the caller must reset it once the input is
 * corrected.
 */
fun TextInputLayout.showError(error: String) {
    setError(error)
    isErrorEnabled = true
    requestFocus()
}

/**
 * Copies the content behind the Uri into cacheDir/<current millis>/<name>; the per-call folder
 * keeps files with the same name apart. Returns null only when the descriptor cannot be opened.
 */
fun FileInfo.saveFile(context: Context, uri: Uri, name: String): File? {
    val descriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: return null
    val fileDescriptor = descriptor.fileDescriptor
    val fileInputStream: InputStream = FileInputStream(fileDescriptor)
    val cacheDir = context.cacheDir
    val dir = File(cacheDir, System.currentTimeMillis().toString())
    if (!dir.exists()) dir.mkdir()
    val outputFile = File(dir, name)
    val fileOutputStream: OutputStream = FileOutputStream(outputFile)
    val buffer = ByteArray(1024)
    var read: Int
    // read returns -1 at end of stream, so the loop writes only the bytes actually read in each
    // pass.
    while ((fileInputStream.read(buffer).also { read = it }) > 0) {
        fileOutputStream.write(buffer, 0, read)
    }
    fileOutputStream.flush()
    fileInputStream.close()
    fileOutputStream.close()
    descriptor.close()
    return outputFile
}

/**
 * Throws DateTimeParseException when the text does not match the pattern; the two helpers that
 * follow behave the same way.
 */
fun String.toLocalTime(pattern: String): LocalTime {
    val dateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
    return LocalTime.parse(this, dateTimeFormatter)
}

fun String.toLocalDateTime(pattern: String): LocalDateTime {
    val dateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
    return LocalDateTime.parse(this, dateTimeFormatter)
}

fun String.toLocalDate(pattern: String): LocalDate {
    val dateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
    return LocalDate.parse(this, dateTimeFormatter)
}

/**
 * withZone converts the instant into the device zone before printing: 10:00 at UTC prints as
 * "01:00 PM" on a device set to +03:00.
 */
fun ZonedDateTime.format(pattern: String = "yyyy-MM-dd hh:mm a"): String {
    return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(this) ?: ""
}

fun LocalDateTime.format(pattern: String = "yyyy-MM-dd hh:mm a"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

fun LocalDate.format(pattern: String = "yyyy-MM-dd"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

fun LocalTime.format(pattern: String = "HH:mm"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

/**
 * Converts a [LocalDate] to seconds since the Unix epoch (January 1, 1970).
 *
 * This function calculates the total number of epoch seconds for the given local date.
 *
 * @receiver LocalDate The local date to be converted.
 * @return Long The epoch seconds corresponding to the provided local date.
 */
fun LocalDate.toEpochSeconds(): Long? {
    // Uses midnight in the device zone, so the same date yields different seconds on devices in
    // different zones.
    return atStartOfDay(ZoneId.systemDefault())?.toEpochSecond()
}

/**
 * Input is epoch seconds; it is scaled to milliseconds and read in the device zone.
 */
fun Long.secondsToLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this * 1000)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun Long.secondsToLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this * 1000)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * Input is already epoch milliseconds, unlike the seconds variants above.
 */
fun Long.millisToLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun Long.millisToLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * Masks uiMode down to its night bits, since the same field also carries the UI mode type.
 */
fun Context.isSystemInDarkTheme(): Boolean {
    return this.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * The decoration is added only when the drawable resolves; otherwise the list keeps its current
 * decorations. Each call adds another divider.
 */
fun RecyclerView.setDivider(drawableRes: Int) {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(context, drawableRes)?.let {
        dividerItemDecoration.setDrawable(it)
        addItemDecoration(dividerItemDecoration)
    }
}

/**
 * Returns the receiver so the call can be chained.
 */
fun View.enable(): View {
    this.isEnabled = true
    return this
}

fun View.disable(): View {
    this.isEnabled = false
    return this
}

/**
 * color is a colour resource id, resolved through ContextCompat.
 */
fun TextView.setTextColorEx(color: Int) {
    if (this.context != null)
        this.setTextColor(ContextCompat.getColor(this.context, color))
}

/**
 * Picks one mechanism per view kind, in this order: CardView uses its card colour, MaterialButton
 * gets a one-entry tint list, and any other view with a background gets a colour filter. The
 * colour argument is a resource id in every case.
 */
fun View.setBackgroundTint(color: Int) {
    if (this.context != null) {
        if (this is CardView) {
            this.setCardBackgroundColor(ContextCompat.getColor(this.context, color))
        } else if (this is MaterialButton) {
            val state = arrayOf(intArrayOf(0))
            val colors = intArrayOf(ContextCompat.getColor(this.context, color))
            val myList = ColorStateList(state, colors)
            this.backgroundTintList = myList
        } else if (this.background != null) {
            this.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_OVER)
        }
    }
}

/**
 * Builds a tint list with a single entry from the colour resource and sets it as the chip outline.
 */
fun Chip.strokeColor(color: Int) {
    val state = arrayOf(intArrayOf(0))
    val colors = intArrayOf(ContextCompat.getColor(this.context, color))
    val myList = ColorStateList(state, colors)
    this.chipStrokeColor = myList
}

/**
 * Undoes the filter set by setBackgroundTint on plain views; CardView and MaterialButton tints are
 * not reset here.
 */
fun View.clearTint() {
    if (this.background != null)
        this.background.clearColorFilter()
}

fun ImageView.clearTint() {
    this.clearColorFilter()
}

/**
 * color is passed to getColorInt together with the context, and the result becomes the image
 * colour filter.
 */
fun ImageView.setImageTint(color: Int) {
    this.setColorFilter(getColorInt(context, color))
}

fun EasyRecyclerView.showRefresh(){
    this.setRefreshing(true)
}

fun EasyRecyclerView.hideRefresh(){
    this.setRefreshing(false)
}

/**
 * Does nothing when no view has focus. Otherwise it hides the keyboard using the focused view's
 * window token, clears that focus, and then hands focus to newFocusView when one is given.
 */
fun Activity?.hideKeyboard(newFocusView: View? = null) {
    if (this == null)
        return
    if (this.currentFocus != null) {
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
        this.currentFocus?.clearFocus()
        newFocusView?.requestFocus()
    }
}

/**
 * Uses this view's own window token, so the view must be attached to a window.
 */
fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Asks for the keyboard only when the field actually gained focus.
 */
fun EditText.showKeyboard() {
    if (this.requestFocus()) {
        val imm = this.context.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Changes the window's soft input mode rather than the current field, so it applies to the whole
 * window.
 */
fun Activity?.showKeyboard() {
    if (this == null)
        return
    this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

/**
 * API 33 added the class-checked getParcelable; older releases use the deprecated call with a safe
 * cast, so a value of another type gives null.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Sets margins on the specified directions or all directions
 */
fun View.setMargins(
    all: Int? = null, vertical: Int? = null, horizontal: Int? = null,
    left: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
    top: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
    bottom: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // The default arguments are evaluated before this check, so on a view with no layout params
    // every side defaults to 0. Created params take the current width and height.
    if (layoutParams == null) {
        layoutParams = ViewGroup.MarginLayoutParams(width, height)
    }
    // Parents whose params lack margins are left untouched.
    if (layoutParams !is ViewGroup.MarginLayoutParams) return
    val params: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
    // A side passed explicitly as null falls back to the margin currently set.
    val i_top = top ?: ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    val i_bottom = bottom ?: ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    val i_right = right ?: ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
    val i_left = left ?: ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
    // Only one branch runs, in the order all, vertical, horizontal: with vertical = 8 and
    // horizontal = 4, only top and bottom become 8. Sides not covered keep their resolved values,
    // for example horizontal = 4 keeps the current top and bottom.
    when {
        all != null -> {
            params?.setMargins(all, all, all, all)
        }

        vertical != null -> {
            params?.setMargins(i_left, vertical, i_right, vertical)
        }

        horizontal != null -> {
            params?.setMargins(horizontal, i_top, horizontal, i_bottom)
        }

        else -> {
            params?.setMargins(i_left, i_top, i_right, i_bottom)
        }
    }
    // Setting layoutParams and then calling requestLayout makes the view pick up the new margins
    // on the next layout pass.
    layoutParams = params
    requestLayout()
}

/**
 * log firebase crash and print exception
 */
@Suppress("TooGenericExceptionCaught")
fun  tryCatch(logFirebase: Boolean = true, block: () -> Unit): Result<Unit> {
    // The block runs first and its result is discarded by run, so success is always Unit. Only
    // Exception is caught; Errors still propagate.
    return try {
        block().run {
            Result.success(Unit)
        }
    } catch (e: Exception) {
        if (logFirebase) CrashUtils.logCrash(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

/**
 * log firebase crash and print exception
 */
@Suppress("TooGenericExceptionCaught")
fun <R> trying(block: () -> R): Result<R> {
    // Unlike tryCatch, this always reports to CrashUtils and returns the block's own value on
    // success.
    return try {
        Result.success(block())
    }
    catch (e: Exception) {
        CrashUtils.logCrash(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

/**
 * Behaviour for rapid repeat taps depends on OnSingleClickListener; this only forwards each
 * accepted click to action.
 */
inline fun View.singleClickListener(crossinline action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            action(v)
        }
    })
}

/**
 * Same as above, but passes the delay window to OnSingleClickListener.
 */
inline fun View.singleClickListener(delayTimeMillis:Long, crossinline action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener(delayTimeMillis) {
        override fun onSingleClick(v: View) {
            action(v)
        }
    })
}

/**
 * Each call creates a new Handler on the main looper, so it can be called from any thread.
 */
fun post(time:Long, block: () -> Unit){
    Handler(Looper.getMainLooper()).postDelayed({ block() }, time)
}

/**
 * Returns the block so that .append calls can be chained after it.
 */
fun post(block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).post { block() }
    return block
}

/**
 * The delay counts from the moment append is called, not from when the earlier block runs:
 * post(200){a}.append(100){b} runs b about 100 ms in, before a.
 */
fun (() -> Unit).append(time:Long, block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, time)
    return this
}

/**
 * Uses View.postDelayed, so the block is queued through the view's own posting mechanism.
 */
fun View.append(time:Long, block: () -> Unit): View {
    this.postDelayed({ block() }, time)
    return this
}

fun View.append(block: () -> Unit): View {
    this.post { block() }
    return this
}

/**
 * Lets a chain continue after a call that returns Unit; the receiver is ignored.
 */
fun Unit.append(time:Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, time)
}

fun Unit.append(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}

/**
 * Blocks posted without delay to the main looper run in the order they were posted, so
 * post{a}.append{b} runs a and then b.
 */
fun (() -> Unit).append(block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).post { block() }
    return this
}

fun doNothing(): String {
    return ""
}

/**
 * Clones the layout's current constraints, rewires one anchor of firstResId to an anchor of
 * secondResId with zero margin, and applies the whole set back. Other constraints stay as cloned.
 */
fun ConstraintLayout.constraint(firstResId: Int, constraintDirection: ConstraintDirections, secondResId: Int) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    when (constraintDirection) {
        ConstraintDirections.RightToRightOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.RIGHT,
                secondResId,
                ConstraintSet.RIGHT,
                0
            )
        }

        ConstraintDirections.RightToLeftOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.RIGHT,
                secondResId,
                ConstraintSet.LEFT,
                0
            )
        }

        ConstraintDirections.LeftToLeftOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.LEFT,
                secondResId,
                ConstraintSet.LEFT,
                0
            )
        }

        ConstraintDirections.LeftToRightOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.LEFT,
                secondResId,
                ConstraintSet.RIGHT,
                0
            )
        }

        ConstraintDirections.TopToTopOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.TOP,
                secondResId,
                ConstraintSet.TOP,
                0
            )
        }

        ConstraintDirections.TopToBottomOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.TOP,
                secondResId,
                ConstraintSet.BOTTOM,
                0
            )
        }

        ConstraintDirections.BottomToBottomOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.BOTTOM,
                secondResId,
                ConstraintSet.BOTTOM,
                0
            )
        }

        ConstraintDirections.BottomToTopOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.BOTTOM,
                secondResId,
                ConstraintSet.TOP,
                0
            )
        }

        ConstraintDirections.StartToStartOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.START,
                secondResId,
                ConstraintSet.START,
                0
            )
        }

        ConstraintDirections.StartToEndOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.START,
                secondResId,
                ConstraintSet.END,
                0
            )
        }

        ConstraintDirections.EndToEndOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.END,
                secondResId,
                ConstraintSet.END,
                0
            )
        }

        ConstraintDirections.EndToStartOF -> {
            constraintSet.connect(
                firstResId,
                ConstraintSet.END,
                secondResId,
                ConstraintSet.START,
                0
            )
        }
    }
    // applyTo writes the full cloned set back, so any change made to the layout after the clone
    // step would be overwritten.
    constraintSet.applyTo(this)
}

/**
 * Removes one anchor of firstResId through the same clone-modify-apply steps as constraint.
 */
fun ConstraintLayout.clearConstraint(firstResId: Int, constraintDirection: Constraints, secondResId: Int) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    when (constraintDirection) {
        Constraints.RIGHT -> {
            constraintSet.clear(firstResId, ConstraintSet.RIGHT)
        }

        Constraints.LEFT -> {
            constraintSet.clear(firstResId, ConstraintSet.LEFT)
        }

        Constraints.TOP -> {
            constraintSet.clear(firstResId, ConstraintSet.TOP)
        }

        Constraints.BOTTOM -> {
            constraintSet.clear(firstResId, ConstraintSet.BOTTOM)
        }

        Constraints.START -> {
            constraintSet.clear(firstResId, ConstraintSet.START)
        }

        Constraints.END -> {
            constraintSet.clear(firstResId, ConstraintSet.END)
        }
    }
    constraintSet.applyTo(this)
}

/**
 * Returns an anonymous GridLayoutManager whose predictive-animation support and layout direction
 * are fixed when it is created.
 */
fun gridLayoutManager(context:Context, spanCount:Int, predictiveItemAnimation:Boolean = true, rtl:Boolean = false): GridLayoutManager {
    return object : GridLayoutManager(context, spanCount){
        override fun supportsPredictiveItemAnimations(): Boolean {
            return predictiveItemAnimation
        }
        /**
         * With rtl false, the value reported is LAYOUT_DIRECTION_LOCALE.
         */
        override fun getLayoutDirection(): Int {
            return if (rtl)
                View.LAYOUT_DIRECTION_RTL
            else
                View.LAYOUT_DIRECTION_LOCALE
        }
    }
}

/**
 * Registers an observer on the adapter. Whenever items are inserted starting at position 0, the
 * list scrolls to the given position, and each full data-set change runs action. The observer
 * stays registered for the adapter's lifetime.
 */
fun RecyclerView.Adapter<*>.onItemRangeInsertedScrollListener(position:Int, recyclerView: RecyclerView, action: (() -> Unit)? = null){
    this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                recyclerView.layoutManager?.scrollToPosition(position)
            }
        }
        override fun onChanged() {
            super.onChanged()
            action?.invoke()
        }
    })
}

/**
 * Walks up the parent chain and returns the nearest NestedScrollView ancestor, or null when there
 * is none.
 */
fun getParentNestedScrollView(view: RecyclerView): NestedScrollView? {
    var parent = view.parent
    while (parent != null) {
        if (parent is NestedScrollView)
            return parent
        parent = parent.parent
    }
    return null
}

/**
 * Same walk as above, looking for the nearest MotionLayout.
 */
fun getParentMotionLayout(view: RecyclerView): MotionLayout? {
    var parent = view.parent
    while (parent != null) {
        if (parent is MotionLayout)
            return parent
        parent = parent.parent
    }
    return null
}

/**
 * A single enforcer is registered as both the touch listener and the scroll listener, so both
 * callbacks work on the same object. Each call adds another enforcer.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    try {
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
    } catch (e:Exception){
        e.printStackTrace()
    }
}

/**
 * initialPosition is captured by the listener and shared across events, so each ACTION_DOWN resets
 * it for the gesture that follows.
 */
fun NestedScrollView.enforceSingleScrollDirection(direction:Int) {
    var initialPosition = 0.0f

    this.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // direction must be SCROLL_AXIS_HORIZONTAL or SCROLL_AXIS_VERTICAL; any other
                // value makes the listener return false and do nothing.
                initialPosition = when (direction) {
                    NestedScrollView.SCROLL_AXIS_HORIZONTAL -> event.x
                    NestedScrollView.SCROLL_AXIS_VERTICAL -> event.y
                    else -> return@setOnTouchListener false
                }
                // Prevent the parent layout from intercepting the touch event
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentPosition = when (direction) {
                    NestedScrollView.SCROLL_AXIS_HORIZONTAL -> event.x
                    NestedScrollView.SCROLL_AXIS_VERTICAL -> event.y
                    else -> return@setOnTouchListener false
                }
                // Movement of more than 10 px along the chosen axis renews the request, since a
                // parent may reset it during the gesture.
                if (Math.abs(currentPosition - initialPosition) > 10) {
                    // Prevent the parent layout from intercepting the touch event
                    this.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        false
    }
}

// Function to forcefully hide the keyboard
fun View.forceHideKeyboard() {
    // Uses a plain cast, where View.hideKeyboard uses as?.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Duration.between(this, other) is negative when this comes after other. So 10:05 equal 10:00
 * gives Greater, 10:00 equal 10:05 gives Smaller, and identical times give Equal.
 */
infix fun LocalDateTime.equal(localDateTime: LocalDateTime): LocalDateTimeComparable {
    if (Duration.between(this, localDateTime).isNegative){
        return LocalDateTimeComparable.Greater
    }
    else if ((!Duration.between(this, localDateTime).isNegative) && (!Duration.between(this, localDateTime).isZero) ){
        return LocalDateTimeComparable.Smaller
    }
    else if (Duration.between(this, localDateTime).isZero){
        return LocalDateTimeComparable.Equal
    }
    else return LocalDateTimeComparable.NAN
}

/**
 * These properties return null for a null receiver instead of throwing.
 */
val LocalDateTime?.date:String? get() { return this?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) }

val LocalDateTime?.time:String? get() { return this?.format(DateTimeFormatter.ofPattern("HH:mm:ss")) }

/**
 * Both minute formats below use the Arabic locale, which affects the localized text they print.
 */
val LocalDateTime?.timeUntilMinutes:String? get() { return this?.format(DateTimeFormatter.ofPattern("HH:mm", Locale("ar"))) }

val LocalDateTime?.timeUntilMinutesPMAM:String? get() { return this?.format(DateTimeFormatter.ofPattern("hh:mm a", Locale("ar"))) }

/**
 * Uses a fixed +03:00 offset, whatever the device zone is.
 */
val LocalDateTime?.seconds:Long? get() { return this?.toEpochSecond(ZoneOffset.of("+03:00")) }

/**
 * Receiver is epoch seconds, read in the device's default zone. The digits use the English locale
 * with the "hh" 12-hour field, so hour 13 prints "01" followed by the suffix for hours 12 to 23.
 */
fun Long.formatDateTimeWithDayName(): String {
    // Convert seconds to Calendar instance
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@formatDateTimeWithDayName * 1000
    }
    val hour = calendar[Calendar.HOUR_OF_DAY]
    // Format the date and time
    val formattedDateTime = DateFormat.format("dd-MM-yyyy hh:mm", calendar).toString()

    // Get the full day name in Arabic
    val dayOfWeekName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale("ar"))

    // Combine them
    return "$dayOfWeekName $formattedDateTime" + if (hour >= 12) " م" else " ص"
}

/**
 * Same layout as the Long version, built from java.time: day name, then "dd-MM-yyyy hh:mm", then a
 * suffix chosen by hour >= 12.
 */
fun LocalDateTime.formatDateTimeWithDayName(): String {
    // Format the date and time
    val formattedDateTime = format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm"))

    // Get the full day name in Arabic
    val dayOfWeekName = dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale("ar"))

    // Combine them
    return "$dayOfWeekName $formattedDateTime" + if (hour >= 12) " م" else " ص"
}

/**
 * Uses the value's own zone, so there is no conversion to the device zone.
 */
fun ZonedDateTime.formatDateTimeWithDayName(): String {
    // Format the date and time
    val formattedDateTime = format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm"))

    // Get the full day name in Arabic
    val dayOfWeekName = dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale("ar"))

    // Combine them
    return "$dayOfWeekName $formattedDateTime" + if (hour >= 12) " م" else " ص"
}

/**
 * The gap is taken as an absolute value, so past and future times give the same text. Months count
 * as 30 days and the last cutoff is 360 days (31,104,000 s); for example, 45 days gives 1 month.
 * Beyond that the full date with day name is shown.
 */
fun LocalDateTime.sinceDate(context: Context): String {
    val duration = Duration.between(this, LocalDateTime.now()).abs()
    return when {
        duration.seconds < 1 -> context.getString(R.string.since_time_less_than_second)
        // The Int argument picks the plural form and the Long argument fills the placeholder in
        // the text.
        duration.seconds < 60 -> context.resources.getQuantityString(R.plurals.since_seconds, duration.seconds.toInt(), duration.seconds)
        duration.seconds < 3_600 -> context.resources.getQuantityString(R.plurals.since_minutes, duration.toMinutes().toInt(), duration.toMinutes())
        duration.seconds < 86_400 -> context.resources.getQuantityString(R.plurals.since_hours, duration.toHours().toInt(), duration.toHours())
        duration.seconds < 2_592_000 -> context.resources.getQuantityString(R.plurals.since_days, duration.toDays().toInt(), duration.toDays())
        duration.seconds < 31_104_000 -> context.resources.getQuantityString(R.plurals.since_months, (duration.toDays() / 30).toInt(), duration.toDays() / 30)
        else -> this.formatDateTimeWithDayName()
    }
}

/**
 * Same cutoffs as the LocalDateTime version, with "now" taken in the device's default zone.
 */
fun ZonedDateTime.sinceDate(context: Context): String {
    val duration = Duration.between(this, ZonedDateTime.now()).abs()
    return when {
        duration.seconds < 1 -> context.getString(R.string.since_time_less_than_second)
        duration.seconds < 60 -> context.resources.getQuantityString(R.plurals.since_seconds, duration.seconds.toInt(), duration.seconds)
        duration.seconds < 3_600 -> context.resources.getQuantityString(R.plurals.since_minutes, duration.toMinutes().toInt(), duration.toMinutes())
        duration.seconds < 86_400 -> context.resources.getQuantityString(R.plurals.since_hours, duration.toHours().toInt(), duration.toHours())
        duration.seconds < 2_592_000 -> context.resources.getQuantityString(R.plurals.since_days, duration.toDays().toInt(), duration.toDays())
        duration.seconds < 31_104_000 -> context.resources.getQuantityString(R.plurals.since_months, (duration.toDays() / 30).toInt(), duration.toDays() / 30)
        else -> this.formatDateTimeWithDayName()
    }
}

/**
 * Uses the same cutoffs as sinceDate but the remaining_* resources. Past 360 days it falls back to
 * the default pattern "yyyy-MM-dd hh:mm a".
 */
fun LocalDateTime.remainingDate(context: Context): String {
    val duration = Duration.between(this, LocalDateTime.now()).abs()
    return when {
        duration.seconds < 1 -> context.getString(R.string.just_momnent)
        duration.seconds < 60 -> context.resources.getQuantityString(R.plurals.remaining_seconds, duration.seconds.toInt(), duration.seconds)
        duration.seconds < 3_600 -> context.resources.getQuantityString(R.plurals.remaining_minutes, duration.toMinutes().toInt(), duration.toMinutes())
        duration.seconds < 86_400 -> context.resources.getQuantityString(R.plurals.remaining_hours, duration.toHours().toInt(), duration.toHours())
        duration.seconds < 2_592_000 -> context.resources.getQuantityString(R.plurals.remaining_days, duration.toDays().toInt(), duration.toDays())
        duration.seconds < 31_104_000 -> context.resources.getQuantityString(R.plurals.remaining_months, (duration.toDays() / 30).toInt(), duration.toDays() / 30)
        else -> this.format()
    }
}

/**
 * The values 1 and 2 and the range 3 to 10 get their own wording; everything else uses the form
 * for 1 with the number in front.
 */
fun Int.postfixWeek(): String {
    return if (this == 1) "$this اسبوع"
    else if (this == 2) "اسبوعين"
    else if (this in 3..10) "$this اسابيع"
    else "$this اسبوع"
}

/**
 * Equality with 1 and 2 compares against Int values, so only Int inputs match those branches.
 */
fun Number.postfixHours(): String {
    return if (this == 1) "$this ساعة"
    else if (this == 2) "ساعتين"
    else if (this in 3..10) "$this ساعات"
    else "$this ساعة"
}

/**
 * The hour passes through toArabicFemaleOrdinal, which returns a string resource id only for 1 to
 * 20.
 */
fun Int.prefixHours(context: Context): String {
    return "الساعة " + context.getString(this.toArabicFemaleOrdinal())
}

/**
 * Returns a string resource id for 1 to 40 and returns the number itself for any other value.
 */
fun Int.toArabicWeekOrdinal(): Int =
    when (this) {
        1 -> R.string.ordinal_1_week
        2 -> R.string.ordinal_2_week
        3 -> R.string.ordinal_3_week
        4 -> R.string.ordinal_4_week
        5 -> R.string.ordinal_5_week
        6 -> R.string.ordinal_6_week
        7 -> R.string.ordinal_7_week
        8 -> R.string.ordinal_8_week
        9 -> R.string.ordinal_9_week
        10 -> R.string.ordinal_10_week
        11 -> R.string.ordinal_11_week
        12 -> R.string.ordinal_12_week
        13 -> R.string.ordinal_13_week
        14 -> R.string.ordinal_14_week
        15 -> R.string.ordinal_15_week
        16 -> R.string.ordinal_16_week
        17 -> R.string.ordinal_17_week
        18 -> R.string.ordinal_18_week
        19 -> R.string.ordinal_19_week
        20 -> R.string.ordinal_20_week
        21 -> R.string.ordinal_21_week
        22 -> R.string.ordinal_22_week
        23 -> R.string.ordinal_23_week
        24 -> R.string.ordinal_24_week
        25 -> R.string.ordinal_25_week
        26 -> R.string.ordinal_26_week
        27 -> R.string.ordinal_27_week
        28 -> R.string.ordinal_28_week
        29 -> R.string.ordinal_29_week
        30 -> R.string.ordinal_30_week
        31 -> R.string.ordinal_31_week
        32 -> R.string.ordinal_32_week
        33 -> R.string.ordinal_33_week
        34 -> R.string.ordinal_34_week
        35 -> R.string.ordinal_35_week
        36 -> R.string.ordinal_36_week
        37 -> R.string.ordinal_37_week
        38 -> R.string.ordinal_38_week
        39 -> R.string.ordinal_39_week
        40 -> R.string.ordinal_40_week
        else -> this
    }

/**
 * Resource ids exist for 1 to 20; other values come back unchanged.
 */
fun Int.toArabicOrdinal(): Int =
    when (this) {
        1 -> R.string.ordinal_1
        2 -> R.string.ordinal_2
        3 -> R.string.ordinal_3
        4 -> R.string.ordinal_4
        5 -> R.string.ordinal_5
        6 -> R.string.ordinal_6
        7 -> R.string.ordinal_7
        8 -> R.string.ordinal_8
        9 -> R.string.ordinal_9
        10 -> R.string.ordinal_10
        11 -> R.string.ordinal_11
        12 -> R.string.ordinal_12
        13 -> R.string.ordinal_13
        14 -> R.string.ordinal_14
        15 -> R.string.ordinal_15
        16 -> R.string.ordinal_16
        17 -> R.string.ordinal_17
        18 -> R.string.ordinal_18
        19 -> R.string.ordinal_19
        20 -> R.string.ordinal_20
        else -> this
    }

/**
 * Feminine forms for 1 to 20; other values come back unchanged.
 */
fun Int.toArabicFemaleOrdinal(): Int =
    when (this) {
        1 -> R.string.ordinal_1_f
        2 -> R.string.ordinal_2_f
        3 -> R.string.ordinal_3_f
        4 -> R.string.ordinal_4_f
        5 -> R.string.ordinal_5_f
        6 -> R.string.ordinal_6_f
        7 -> R.string.ordinal_7_f
        8 -> R.string.ordinal_8_f
        9 -> R.string.ordinal_9_f
        10 -> R.string.ordinal_10_f
        11 -> R.string.ordinal_11_f
        12 -> R.string.ordinal_12_f
        13 -> R.string.ordinal_13_f
        14 -> R.string.ordinal_14_f
        15 -> R.string.ordinal_15_f
        16 -> R.string.ordinal_16_f
        17 -> R.string.ordinal_17_f
        18 -> R.string.ordinal_18_f
        19 -> R.string.ordinal_19_f
        20 -> R.string.ordinal_20_f
        else -> this
    }

/**
 * Matches only lowercase English day names; any other text gives an empty string.
 */
val String.dayName:String get() {
    return when (this) {
        "monday" -> "الاثنين"
        "tuesday" -> "الثلاثاء"
        "wednesday" -> "الاربعاء"
        "thursday" -> "الخميس"
        "friday" -> "الجمعة"
        "saturday" -> "السبت"
        "sunday" -> "الاحد"
        else -> ""
    }
}

/**
 * Unknown or differently cased names fall back to SUNDAY.
 */
val String.weekDay:DayOfWeek get() {
    return when (this) {
        "monday" -> DayOfWeek.MONDAY
        "tuesday" -> DayOfWeek.TUESDAY
        "wednesday" -> DayOfWeek.WEDNESDAY
        "thursday" -> DayOfWeek.THURSDAY
        "friday" -> DayOfWeek.FRIDAY
        "saturday" -> DayOfWeek.SATURDAY
        "sunday" -> DayOfWeek.SUNDAY
        else -> DayOfWeek.SUNDAY
    }
}

/**
 * Numbers the week from Sunday = 1 to Saturday = 7, unlike DayOfWeek.getValue, which starts with
 * Monday = 1.
 */
val DayOfWeek.iraqSequence:Int get() {
    return when (this) {
        DayOfWeek.MONDAY -> 2
        DayOfWeek.TUESDAY -> 3
        DayOfWeek.WEDNESDAY -> 4
        DayOfWeek.THURSDAY -> 5
        DayOfWeek.FRIDAY -> 6
        DayOfWeek.SATURDAY -> 7
        DayOfWeek.SUNDAY -> 1
    }
}

/**
 * The year is added only when it differs from the current year: a date this year prints as "dd
 * MMMM", and one from an earlier year gets " <year>" appended.
 */
fun LocalDateTime.asDateMonthAndDay(): String {
    val currentDate = LocalDateTime.now()
    val formatter = DateTimeFormatter.ofPattern("dd MMMM", Locale("ar"))
    val formattedDate = format(formatter)

    return if (year == currentDate.year)
        formattedDate
    else
        "$formattedDate ${year.toString()}"
}

/**
 * Counts whole years only, so someone one day short of a birthday still shows the lower age.
 */
fun LocalDate.calculateAge(): String = Period.between(this, LocalDate.now()).years.toString()

/**
 * Uses the date part in the value's own zone, compared with today in the device zone.
 */
fun ZonedDateTime.calculateAge(): String {
    val currentDate = LocalDate.now()
    return Period.between(this.toLocalDate(), currentDate).years.toString()
}

/**
 * Returns quietly for a null activity. The clip label is the application id, and a toast appears
 * only when message is non-null.
 */
@Suppress("SameParameterValue")
fun copy(context: Activity?, text: String?, message: String?) {
    if (context == null) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(AlkafeelHelperValues.APPLICATION_ID, text)
    clipboard.setPrimaryClip(clip)
    if (message != null) context.successToast(message, false)
}

/**
 * format string without decimal point to '###,###,###...'
 */
fun String?.formatCurrency(): String? {
    // The text must contain at least one digit; "1234567" becomes "1,234,567". Text such as "12a"
    // fails toLong, and that failure is logged and gives null.
    return try {
        if (this != null) {
            val isDigitRegex = Regex(".*\\d.*")
            if (isDigitRegex.matches(this)) {
                val format = NumberFormat.getNumberInstance(Locale.US)
                return format.format(this.toLong())
            }
        }
        null
    } catch (e: Exception) {
        CrashUtils.logCrash(e)
        e.printStackTrace()
        null
    }
}

/**
 * format Number without decimal point to '###,###,###...'
 */
fun Number?.formatCurrency(): String? {
    // Uses the US number format; its default three fraction digits turn 1234.5678 into
    // "1,234.568". Any exception is logged and gives null.
    return try {
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.format(this)
    } catch (e: Exception) {
        CrashUtils.logCrash(e)
        e.printStackTrace()
        null
    }
}

/**
 * remove all except digit and number point '.'
 */
fun String.convertCurrencyToFloat(): Float {
    // Removes everything except digits and dots: "1,234.5" becomes 1234.5 and "-5" becomes 5. Text
    // that still fails, such as "1.2.3", gives 0.
    return this.replace("[^\\d.]".toRegex(), "").toFloatOrNull() ?: 0f
}

/**
 * format number with at most one fraction digit
 */
fun Number?.formatOneDigit(): Float? {
    // Rounds through a formatted string: 1234.56 formats as "1,234.6", and convertCurrencyToFloat
    // reads it back as 1234.6. Only NumberFormatException is caught here.
    this ?: return null
    return try {
        val format = NumberFormat.getInstance(Locale.US)
        format.maximumFractionDigits = 1
        format.format(this).convertCurrencyToFloat()
    } catch (e:NumberFormatException){
        null
    }
}

/**
 * set text style for textView
 */
fun TextView.setTextStyle(style: TextStyle){
    // BOLD, ITALIC, NORMAL and BOLD_ITALIC keep the current font family and change only the style;
    // the other values replace it with a system font.
    this.setTypeface(
        when(style){
        TextStyle.BOLD -> Typeface.create(this.typeface, Typeface.BOLD)
        TextStyle.DEFAULT -> Typeface.DEFAULT
        TextStyle.DEFAULT_BOLD -> Typeface.DEFAULT_BOLD
        TextStyle.ITALIC -> Typeface.create(this.typeface, Typeface.ITALIC)
        TextStyle.MONOSPACE -> Typeface.MONOSPACE
        TextStyle.NORMAL -> Typeface.create(this.typeface, Typeface.NORMAL)
        TextStyle.BOLD_ITALIC -> Typeface.create(this.typeface, Typeface.BOLD_ITALIC)
        TextStyle.SANS_SERIF -> Typeface.SANS_SERIF
        TextStyle.SERIF -> Typeface.SERIF
    })
}

/**
 * Passes the receiver to other and returns its result as Any.
 */
infix fun <T> T.and(other: (T) -> Any): Any {
    return other(this)
}

/**
 * Both a null value and the literal string "null" count as missing. This starts the chain view
 * isProper value ifNullHide ... ifExistSet { v, d -> }.
 */
infix fun <T, V : View> V.isProper(data: T): ViewResult<T, V> {
    return ViewResult.ReturnData(data, this).apply {
        this.isDataNull = (data == null || data == "null")
    }
}

/**
 * Hides or shows the main view and every extra view together, so they always end up with the same
 * visibility.
 */
fun <T, V : View> ViewResult<T, V>.ifNullHide(vararg otherViewsToHide: View): ViewResult<T, V> {
    if (this.isDataNull) {
        otherViewsToHide.forEach {
            it.gone()
        }
        this.view.gone()
    } else {
        otherViewsToHide.forEach {
            it.show()
        }
        this.view.show()
    }
    return this
}

/**
 * Runs action only when the value was not marked missing by isProper.
 */
fun <T, V : View> ViewResult<T, V>.ifExistSet(action: (V, T) -> Unit): ViewResult<T, V> {
    if (!this.isDataNull) {
        action(this.view, this.value)
    }
    return this
}

fun String.isValidUrl(): Boolean {
    return try {
        URL(this)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * True for CREATED, STARTED and RESUMED; false for INITIALIZED and DESTROYED.
 */
fun Lifecycle.isProper(): Boolean {
    return this.currentState.isAtLeast(Lifecycle.State.CREATED)
}

/**
 * The state is checked when the coroutine starts on the dispatcher, not at call time, so a
 * lifecycle destroyed in between skips action.
 */
fun LifecycleCoroutineScope.launchProper(lifecycle: Lifecycle, dispatchers: CoroutineContext = Dispatchers.Main, action: () -> Unit) {
    this.launch(dispatchers) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            action()
        }
    }
}

/**
 * Returns the receiver with its own type, so view-specific calls can follow in a chain.
 */
fun <T : View> T.gone(): T {
    this.visibility = View.GONE
    return this
}

fun <T : View> T.show(): T {
    this.visibility = View.VISIBLE
    return this
}

fun <T : View> T.invisible(): T {
    this.visibility = View.INVISIBLE
    return this
}
