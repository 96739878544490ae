/*
 * A grab bag of top-level Kotlin extensions used across the app: dialog and bottom-sheet builders,
 * lookups from rating labels, subject names and file extensions to colors, icons and audio, view
 * and keyboard helpers, unit conversions, and date and time parsing and formatting. Most helpers
 * stand alone. Some are built to pair up: getMarkColor produces a color resource that getMarkAudio
 * turns into a sound, and post/append chain runnables onto the main looper. The date helpers
 * disagree on their input units. Some take epoch seconds, some take milliseconds, and some guess
 * between the two with isMillis, so check which one a caller needs.
 */
@file:JvmName("ExtensionsKt")

package iq.alkafeel.smartschools.utils.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.AbsoluteSizeSpan
import android.util.LayoutDirection
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.informramiz.androidfilepickerlibrary.FileInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jude.easyrecyclerview.EasyRecyclerView
import com.kbeanie.multipicker.api.entity.ChosenFile

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.customs.R as CustomsR
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.databinding.DialogInfoBinding
import iq.alkafeel.smartschools.databinding.DialogNotAddedToClassBinding
import iq.alkafeel.smartschools.databinding.DialogTwoActionsBinding
import iq.alkafeel.smartschools.databinding.TeAllowedTimePermissionBottomSheetBinding
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.interfaces.OnSingleClickListener
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.ConstraintDirections
import iq.alkafeel.utils.TextStyle
import iq.alkafeel.utils.style.dpInt

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

/**
 * Reads the JSON string stored under the "payload" key of a string map and parses it into clazz. A
 * missing key returns null before Gson runs. Any parse or mapping exception is printed and also
 * turned into null, so callers cannot tell "absent" from "malformed".
 */
fun <T> Gson.getPayLoad(remoteMessage: Map<String, String>, clazz: Class<T>): T? {
    val payLoadJson = remoteMessage["payload"] ?: return null
    return try {
        fromJson(payLoadJson, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Maps a numeric item state to a resolved ARGB color, not a resource id. States 5 and 6 share the
 * same green. Any id outside 0..6, including negatives, gets the same grey as state 0.
 */
fun Context.getItemStateColor(id: Int) = when (id) {
    0 -> ContextCompat.getColor(this, CustomsR.color.md_grey400)
    1 -> ContextCompat.getColor(this, CustomsR.color.md_red400)
    2 -> ContextCompat.getColor(this, CustomsR.color.md_orangeA200)
    3 -> ContextCompat.getColor(this, CustomsR.color.md_amber400)

    4 -> ContextCompat.getColor(this, CustomsR.color.md_blue400)
    5 -> ContextCompat.getColor(this, CustomsR.color.md_green400)
    6 -> ContextCompat.getColor(this, CustomsR.color.md_green400)

    else -> ContextCompat.getColor(this, CustomsR.color.md_grey400)
}


/**
 * Returns a pair of color resource ids for an Arabic rating label, matched by exact string
 * equality. A null receiver or any unlisted label, including one with extra spaces, falls through
 * to the grey pair.
 */
fun String?.getColorsFromRating(): Pair<Int, Int> {
    return when (this) {
        "جيد جدا" -> Pair(R.color.green_x1_16, R.color.green_x1_18)
        "جيد" -> Pair(R.color.blue_16, R.color.blue_18)
        "ضعيف" -> Pair(R.color.red_x1_16, R.color.red_x1_18)
        "متوسط" -> Pair(R.color.yellow_16, R.color.yellow_18)
        "مقبول" -> Pair(R.color.orange_16, R.color.orange_18)
        "ممتاز" -> Pair(R.color.green_16, R.color.green_18)
        "ضعيف جدا" -> Pair(R.color.red_16, R.color.red_18)
        else -> Pair(R.color.grey_16, R.color.grey_18)
    }
}

/**
 * Shows a rounded bottom sheet with a title taken from the string resource message. When
 * allowedTime is present, it also shows the from and to times converted to 12-hour text. Both
 * fields must hold String values in "HH:mm" form; otherwise the cast or the parse throws before
 * the sheet is shown. A null allowedTime hides both time rows instead.
 */
fun Activity.allowedTimeBottomSheet(allowedTime: PubModel?, message: Int) {
    val bottomSheetDialog = BottomSheetDialog(this, R.style.RoundedBottomSheetDialogTheme)
    val popupView = TeAllowedTimePermissionBottomSheetBinding.inflate(LayoutInflater.from(this))
    bottomSheetDialog.setContentView(popupView.root)
    popupView.bottomSheetTitle.text = ContextCompat.getString(this, message)

    if (allowedTime != null) {
        // Parses "14:30" as LocalTime 14:30, which formatTime12 renders as "02:30" followed by the
        // PM marker.
        popupView.fromTime.text = "من: ${(allowedTime.from as String).toLocalTime("HH:mm").formatTime12()}"
        popupView.toTime.text = "الى: ${(allowedTime.to as String).toLocalTime("HH:mm").formatTime12()}"
    } else {
        popupView.fromTime.gone()
        popupView.toTime.gone()
    }
    bottomSheetDialog.show()
}

/**
 * Builds a one-button info dialog through DialogsUtils.custom around an inflated binding. The
 * dismiss area runs the caller's callback first and then closes the dialog, so the callback still
 * sees the dialog as showing.
 */
fun Activity.dialogInfoExt(
    titleTxt: Int,
    detailsTxt: String,
    onDialogDismissClicked: () -> Unit
) {
    val dialogBinding = DialogInfoBinding.inflate(LayoutInflater.from(this));
    val dialog: Dialog = DialogsUtils.custom(this, dialogBinding.root)
    dialogBinding.titleTxt.text = getString(titleTxt)
    dialogBinding.detailsTxt.text = detailsTxt
    dialogBinding.dismissLayout.setOnClickListener {
        onDialogDismissClicked.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Two-button variant of dialogInfoExt. Each button invokes its own callback before dismissing, and
 * the dialog only closes through one of the two buttons or whatever DialogsUtils.custom allows.
 */
fun Activity.dialogTwoActionsExt(
    titleTxt: Int,
    detailsTxt: String,
    onDialogAcceptClicked: () -> Unit,
    onDialogDismissClicked: () -> Unit
) {
    val dialogBinding = DialogTwoActionsBinding.inflate(LayoutInflater.from(this));
    val dialog: Dialog = DialogsUtils.custom(this, dialogBinding.root)
    dialogBinding.titleTxt.text = getString(titleTxt)
    dialogBinding.detailsTxt.text = detailsTxt
    dialogBinding.acceptLayout.setOnClickListener {
        onDialogAcceptClicked.invoke()
        dialog.dismiss()
    }
    dialogBinding.dismissLayout.setOnClickListener {
        onDialogDismissClicked.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Dialog with a Lottie animation loaded from a raw resource id. The default repeatCount of -1 is
 * Lottie's infinite-repeat value, so the animation loops until the dialog is dismissed unless a
 * finite count is passed.
 */
fun Activity.dialogWithLottieExt(
    emptyText: Int,
    emptyIconLottie: Int,
    lottieRepeatCount: Int = -1,
    onDialogDismissClicked: () -> Unit
) {
    val dialogBinding = DialogNotAddedToClassBinding.inflate(LayoutInflater.from(this));
    val dialog: Dialog = DialogsUtils.custom(this, dialogBinding.root)
    dialogBinding.emptyText.text = getString(emptyText)
    dialogBinding.emptyIcon.setAnimation(emptyIconLottie)
    dialogBinding.emptyIcon.repeatCount = lottieRepeatCount
    dialogBinding.dismissLayout.setOnClickListener {
        onDialogDismissClicked.invoke()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Toggles a button label between "show less" and "show all" string resources, based on whether the
 * list is currently expanded.
 */
fun Context.updateShowAllButton(button: Button, isShowingAll: Boolean) {
    val text = if (isShowingAll) ContextCompat.getString(this, R.string.action_show_less)
    else ContextCompat.getString(this, R.string.action_show_all)
    button.text = text
}

/**
 * Chooses primary and secondary color resource ids from a file extension. The input is lowercased
 * and one leading dot is stripped, so ".PNG", "png" and "PNG" all pick the image colors. Unknown
 * extensions, including "docm" or an empty string, get the default pair.
 */
fun String.getFileColors(): FileColors {
    return when (lowercase().removePrefix(".")) {
        "avi", "flv", "mkv", "mp4", "mov", "wmv", "webm" -> FileColors(
            R.color.mp4PrimaryColor,
            R.color.mp4SecondaryColor
        )

        "bmp", "gif", "jpg", "png", "jpeg", "webp" -> FileColors(
            R.color.pngPrimaryColor,
            R.color.pngSecondaryColor
        )

        "doc", "docx" -> FileColors(R.color.docPrimaryColor, R.color.docSecondaryColor)

        "pdf" -> FileColors(R.color.pdfPrimaryColor, R.color.pdfSecondaryColor)

        else -> FileColors(R.color.defaultPrimaryColor, R.color.defaultSecondaryColor)
    }
}

/**
 * Downloads the image at url into Glide's disk cache and returns the cached File. It switches to
 * Dispatchers.IO because submit().get() blocks the calling thread until the download ends. Any
 * failure, including a bad URL or a network error, is printed and yields null.
 */
suspend fun Context.downloadImageWithGlide(url: String): File? = withContext(Dispatchers.IO) {
    return@withContext try {
        Glide.with(this@downloadImageWithGlide)
            .downloadOnly()
            .load(url)
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Formats a Calendar as zero-padded year-month-day. Calendar.MONTH is zero-based, hence the +1: a
 * month field of 0 and day 5 print as "-01-05". A null calendar yields an empty string.
 */
fun Calendar?.toSimpleDateString(): String {
    if (this == null) return ""
    val day = this.get(Calendar.DAY_OF_MONTH)
    val month = this.get(Calendar.MONTH) + 1
    val year = this.get(Calendar.YEAR)
    return String.format("%04d-%02d-%02d", year, month, day)
}

/**
 * Creates a chip styled by DestinationChipStyle, gives it 12dp vertical padding while keeping its
 * horizontal padding, and appends it to the end of this group. The content description is
 * "<prefix>: <name>" so screen readers announce both. Layout direction is forced to RTL on the
 * chip, whatever the group's direction.
 */
fun ChipGroup.addRecipientChip(
    recipientName: String,
    chipContentDescription: String = "Recipient",
    onChipClicked: (() -> Unit)? = null
) {
    Chip(this.context).also { chip ->
        chip.setChipDrawable(ChipDrawable.createFromAttributes(
            /* context = */ chip.context,
            /* attrs = */ null,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ R.style.DestinationChipStyle
        ))
        chip.setPadding(
            /* left = */ chip.paddingLeft,
            /* top = */ 12.dpInt,
            /* right = */ chip.paddingRight,
            /* bottom = */ 12.dpInt,
        )

        chip.text = recipientName
        chip.isClickable = false
        chip.isCheckable = false
        chip.contentDescription = "$chipContentDescription: $recipientName"
        chip.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Optional: Handle chip click
        chip.setOnClickListener { onChipClicked?.invoke() }
        this.addView(chip)
    }
}

/**
 * Picks the background, icon, colors and promo text for a subject card by exact match against a
 * few known Arabic spellings per subject. Branches are tested top to bottom and the first match
 * wins. Spellings not listed, with extra whitespace, or with different diacritics fall to the
 * default card, so new spellings must be added to the right array.
 */
fun String.getSubjectBackgroundResource(): SubjectDataModel {
    return when {
        this in arrayOf("فيزياء", "الفيزياء", "مادة الفيزياء") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_physics,
            icSubject = R.drawable.ic_cource_physics,
            icColor = R.color.ic_color_physics,
            bgLayoutColor = R.color.bg_color_physics,
            advertiseText = "اكتشف قوانين الكون وأسرار الحركة!"
        )
        this in arrayOf("كيمياء", "الكيمياء", "مادة الكيمياء") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_chemistry,
            icSubject = R.drawable.ic_cource_chemistry,
            icColor = R.color.ic_color_chemistry,
            bgLayoutColor = R.color.bg_color_chemistry,
            advertiseText = "المعادلات والتفاعلات التي تصنع عالمنا"
        )
        this in arrayOf("احياء", "الاحياء", "مادة الاحياء") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_ahiaa,
            icSubject = R.drawable.ic_cource_ahiaa,
            icColor = R.color.ic_color_ahiaa,
            bgLayoutColor = R.color.bg_color_ahiaa,
            advertiseText = "رحلة مدهشة في عالم الكائنات الحية"
        )
        this in arrayOf("الجغرافية", "الجغرافيا", "جغرافية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_jugrafia,
            icSubject = R.drawable.ic_cource_jugrafia,
            icColor = R.color.ic_color_jugrafia,
            bgLayoutColor = R.color.bg_color_jugrafia,
            advertiseText = "استكشف كوكبنا الرائع وعجائبه"
        )
        this in arrayOf("التاريخ", "تاريخ", "التأريخ") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_history,
            icSubject = R.drawable.ic_cource_history,
            icColor = R.color.ic_color_history,
            bgLayoutColor = R.color.bg_color_history,
            advertiseText = "قصص مذهلة من الماضي تشكل مستقبلنا"
        )
        this in arrayOf("التربية الاسلامية", "الاسلامية", "الإسلامية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_religon,
            icSubject = R.drawable.ic_cource_religon,
            icColor = R.color.ic_color_religon,
            bgLayoutColor = R.color.bg_color_religon,
            advertiseText = "تعاليم وقيم تنير الدرب وتهذب النفس"
        )
        this in arrayOf("التربية البدنية", "الرياضة", "التربية الرياضية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_reiada,
            icSubject = R.drawable.ic_cource_reiada,
            icColor = R.color.ic_color_reiada,
            bgLayoutColor = R.color.bg_color_reiada,
            advertiseText = "حرك جسمك، نشّط عقلك، وابتسم!"
        )
        this in arrayOf("التربية الفنية", "الرسم", "الفنية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_art,
            icSubject = R.drawable.ic_cource_art,
            icColor = R.color.ic_color_art,
            bgLayoutColor = R.color.bg_color_art,
            advertiseText = "عبر عن إبداعك وأطلق العنان لخيالك"
        )
        this in arrayOf("التربية الموسيقية", "الموسيقا", "الموسيقى") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_music,
            icSubject = R.drawable.ic_cource_music,
            icColor = R.color.ic_color_music,
            bgLayoutColor = R.color.bg_color_music,
            advertiseText = "أنغام وإيقاعات تلامس الروح"
        )
        this in arrayOf("رياضيات", "الرياضيات", "مادة الرياضيات") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_math,
            icSubject = R.drawable.ic_cource_math,
            icColor = R.color.ic_color_math,
            bgLayoutColor = R.color.bg_color_math,
            advertiseText = "عالم الأرقام والمعادلات الساحر"
        )
        this in arrayOf("العلوم", "مادة العلوم", "العلم") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_olom,
            icSubject = R.drawable.ic_cource_olom,
            icColor = R.color.ic_color_olom,
            bgLayoutColor = R.color.bg_color_olom,
            advertiseText = "اكتشافات مثيرة تفسر ظواهر عالمنا"
        )
        this in arrayOf("اللغة العربية", "العربية", "لغة عربية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_arabic,
            icSubject = R.drawable.ic_cource_arabic,
            icColor = R.color.ic_color_arabic,
            bgLayoutColor = R.color.bg_color_arabic,
            advertiseText = "جمال لغة الضاد وروعة بيانها"
        )
        this in arrayOf(
            "لغة انكليزية",
            "اللغة الانكليزية",
            "لغة انجليزية",
            "الانجليزية",
            "انجليزي"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_english,
            icSubject = R.drawable.ic_cource_english,
            icColor = R.color.ic_color_english,
            bgLayoutColor = R.color.bg_color_english,
            advertiseText = "مفتاحك للتواصل مع العالم!"
        )
        this in arrayOf("الاجتماعيات", "الإجتماعيات", "اجتماعيات") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_ijtemaiiat,
            icSubject = R.drawable.ic_cource_ijtemaiiat,
            icColor = R.color.ic_color_ijtemaiiat,
            bgLayoutColor = R.color.bg_color_ijtemaiiat,
            advertiseText = "فهم المجتمعات وتنوع الثقافات"
        )
        this in arrayOf("الحاسب الالي", "الحاسوب", "مادة الحاسوب") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_computer,
            icSubject = R.drawable.ic_cource_computer,
            icColor = R.color.ic_color_computer,
            bgLayoutColor = R.color.bg_color_computer,
            advertiseText = "برمج مستقبلك في عالم التكنولوجيا"
        )
        this in arrayOf(
            "اللغة الفرنسية",
            "الفرنسية",
            "فرنسي",
            "الفرنسي",
            "مادة الفرنسية"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_french,
            icSubject = R.drawable.ic_cource_french,
            icColor = R.color.ic_color_french,
            bgLayoutColor = R.color.bg_color_french,
            advertiseText = "تحدث بلغة الفن والجمال"
        )
        this in arrayOf("لغة كردية", "الكردية", "اللغة الكردية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_curdish,
            icSubject = R.drawable.ic_cource_curdish,
            icColor = R.color.ic_color_curdish,
            bgLayoutColor = R.color.bg_color_curdish,
            advertiseText = "اكتشف ثقافة وتراث عريق"
        )
        this in arrayOf("اللغة التركية", "التركية", "مادة التركية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_turkish,
            icSubject = R.drawable.ic_cource_turkish,
            icColor = R.color.ic_color_turkish,
            bgLayoutColor = R.color.bg_color_turkish,
            advertiseText = "جسر بين الشرق والغرب"
        )
        this in arrayOf("اللغة الصينية", "الصينية", "مادة الصينية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_china,
            icSubject = R.drawable.ic_cource_china,
            icColor = R.color.ic_color_china,
            bgLayoutColor = R.color.bg_color_china,
            advertiseText = "لغة المستقبل ومفتاح الحضارة الشرقية"
        )
        this in arrayOf("الوطنية", "الوطن", "مادة الوطنية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_watania,
            icSubject = R.drawable.ic_cource_watania,
            icColor = R.color.ic_color_watania,
            bgLayoutColor = R.color.bg_color_watania,
            advertiseText = "تعرف على وطنك وكن فخوراً بانتمائك"
        )
        this in arrayOf("الاسرية", "الاسرة", "مادة الاسرية") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_family,
            icSubject = R.drawable.ic_cource_family,
            icColor = R.color.ic_color_family,
            bgLayoutColor = R.color.bg_color_family,
            advertiseText = "أسس بناء الأسرة السعيدة والمترابطة"
        )
        this in arrayOf("الادب", "الادب والنصوص", "مادة الادب") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_adab,
            icSubject = R.drawable.ic_cource_adab,
            icColor = R.color.ic_color_adab,
            bgLayoutColor = R.color.bg_color_adab,
            advertiseText = "عوالم ساحرة من الشعر والنثر والخيال"
        )
        this in arrayOf("القواعد", "قواعد اللغة العربية", "مادة القواعد") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_qawaed,
            icSubject = R.drawable.ic_cource_qawaed,
            icColor = R.color.ic_color_qawaed,
            bgLayoutColor = R.color.bg_color_qawaed,
            advertiseText = "أساس اللغة السليمة والتعبير الدقيق"
        )
        this in arrayOf("علم الارض", "علوم الارض", "علم الأرض") -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_elmalard,
            icSubject = R.drawable.ic_cource_elmalard,
            icColor = R.color.ic_color_elmalard,
            bgLayoutColor = R.color.bg_color_elmalard,
            advertiseText = "اكتشف أسرار كوكبنا من الصخور للغلاف الجوي"
        )
        this in arrayOf(
            "الاقتصاد",
            "الإقتصاد",
            "مادة الاقتصاد"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_iqtesad,
            icSubject = R.drawable.ic_cource_iqtesad,
            icColor = R.color.ic_color_iqtesad,
            bgLayoutColor = R.color.bg_color_iqtesad,
            advertiseText = "فهم كيفية عمل المال في عالمنا"
        )
        this in arrayOf(
            "الفلسفة وعلم النفس",
            "الفلسفة و علم النفس",
            "فلسفة وعلم النفس"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_falsfa_wa_elmared,
            icSubject = R.drawable.ic_cource_falsfa_wa_elmared,
            icColor = R.color.ic_color_falsfaWaElmArd,
            bgLayoutColor = R.color.bg_color_falsfaWaElmArd,
            advertiseText = "تأمل في الوجود واكتشف أسرار العقل البشري"
        )
        this in arrayOf(
            "النقد الادبي",
            "نقد ادبي",
            "نقد الادبي"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_naqedadaby,
            icSubject = R.drawable.ic_cource_naqedadaby,
            icColor = R.color.ic_color_naqedAdaby,
            bgLayoutColor = R.color.bg_color_naqedAdaby,
            advertiseText = "حلّل الأدب واكتشف جماليات النصوص"
        )
        this in arrayOf(
            "التربية المسيحية",
            "المسيحية",
            "مادة المسيحية"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_christianaty,
            icSubject = R.drawable.ic_cource_christianaty,
            icColor = R.color.ic_color_christianaty,
            bgLayoutColor = R.color.bg_color_christianaty,
            advertiseText = "تعاليم المحبة والسلام والإيمان"
        )
        this in arrayOf(
            "علم الاجتماع",
            "الاجتماع",
            "مادة الاجتماع"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_igtema,
            icSubject = R.drawable.ic_cource_igtema,
            icColor = R.color.ic_color_igtema,
            bgLayoutColor = R.color.bg_color_igtema,
            advertiseText = "فهم المجتمعات وديناميكيات العلاقات الإنسانية"
        )
        this in arrayOf(
            "التربية الاخلاقية",
            "الاخلاق",
            "مادة التربية الاخلاقية"
        ) -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_behavior,
            icSubject = R.drawable.ic_cource_behavior,
            icColor = R.color.ic_color_behavior,
            bgLayoutColor = R.color.bg_color_behavior,
            advertiseText = "بناء الشخصية وتعزيز القيم النبيلة"
        )
        else -> SubjectDataModel(
            bgSubject = R.drawable.bg_cource_default,
            icSubject = R.drawable.ic_cource_default,
            icColor = R.color.ic_color_default,
            bgLayoutColor = R.color.bg_color_default,
            advertiseText = "\"\""
        )
    }
}


/**
 * Plays a raw audio resource through MarkAudioPlayer, passing this context along with the resource
 * id.
 */
fun Context.playMarkAudio(audioResId: Int) {
    MarkAudioPlayer.play(this, audioResId)
}

/**
 * Turns a color resource id returned by getMarkColor into a raw voice clip. Only the four band
 * colors are matched. The red returned for failing scores, and any other value, lands on the else
 * clip.
 */
fun getMarkAudio(markColor: Int) = when (markColor) {
    CustomsR.color.md_orangeA200 -> R.raw.vo_mid1 //متوسط
    CustomsR.color.md_grey400 -> R.raw.vo_good1 //جيد
    CustomsR.color.md_blue400 -> R.raw.vo_good2 //جيد جدا
    CustomsR.color.md_green400 -> R.raw.vo_good3 //ممتاز
    else -> R.raw.vo_bad3

}

/**
 * Maps an Arabic rating label to a voice clip by exact match. The label with no counterpart in
 * getColorsFromRating has its own mid-level clip here. Null or unknown labels use a separate
 * fallback clip, distinct from the one used for the lowest rating.
 */
fun String?.getMarkAudioFromRating(): Int {
    return when (this) {
        "جيد جدا" -> R.raw.vo_good2
        "يحتاج الى متابعة" -> R.raw.vo_mid3
        "جيد" -> R.raw.vo_good1
        "ضعيف" -> R.raw.vo_bad3
        "متوسط" -> R.raw.vo_mid1
        "مقبول" -> R.raw.vo_mid2
        "ممتاز" -> R.raw.vo_good3
        "ضعيف جدا" -> R.raw.vo_bad1
        else -> R.raw.vo_bad2
    }
}

/**
 * Picks an emoji drawable for a rating label by exact match. Null or unrecognised labels show the
 * dislike icon.
 */
fun String?.getEmojiFromRating(): Int {
    return when (this) {
        "جيد جدا" -> R.drawable.ic_proud
        "يحتاج الى متابعة" -> R.drawable.ic_indifferent
        "جيد" -> R.drawable.ic_smile
        "ضعيف" -> R.drawable.ic_sad
        "متوسط" -> R.drawable.ic_guilty
        "مقبول" -> R.drawable.ic_irritated
        "ممتاز" ->
            when (Random.nextInt(
                1,
                2
            )) {
                1 -> R.drawable.ic_angel

                2 -> R.drawable.ic_smile_thumpup

                else -> R.drawable.ic_angel
            }

        "ضعيف جدا" -> R.drawable.ic_cry
        else -> R.drawable.ic_dislike
    }
}

/**
 * Replaces the hint with a SpannableString covering its whole length with an absolute pixel size.
 * The size is converted from the given TypedValue unit using this view's display metrics. For
 * example, unit SP with size 12 on a 3x display gives a 36px span. The hint text itself keeps its
 * characters but loses any earlier spans.
 */
fun TextView.setHintTextSize(unit: Int, size: Float) {
    val new = SpannableString(hint.toString())
    new.setSpan(
        AbsoluteSizeSpan(
            TypedValue.applyDimension(
                unit,
                size, resources.displayMetrics
            ).toInt(), false
        ), 0, new.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    hint = new

}

/**
 * Wraps a plain string as a multipart form-data field with no filename, suitable for text fields
 * in an OkHttp multipart request.
 */
fun toPart(name: String, body: String) = MultipartBody.Part.createFormData(name, body)

/**
 * Validates that the layout's EditText has text. A missing EditText or zero-length text shows
 * error, enables the error state, moves focus here and returns true. Otherwise it clears any
 * earlier error and returns false. Whitespace-only input counts as non-empty.
 */
fun TextInputLayout.isEmpty(error: String): Boolean {
    if (editText?.text?.length == 0 || editText?.text == null) {
        this.error = error
        isErrorEnabled = true
        requestFocus()
        return true
    } else {
        this.error = null
        isErrorEnabled = false
    }
    return false
}

/**
 * Copies the picked file's content into app cache storage and returns the copy. The data is read
 * through a read-only descriptor opened on the content URI. A null descriptor yields null. Each
 * call writes into a new folder named after the current time in milliseconds.
 */
fun FileInfo.saveFile(context: Context): File? {
    val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
    return parcelFileDescriptor?.let {
        val fileDescriptor = parcelFileDescriptor.fileDescriptor
        val inputStream = FileInputStream(fileDescriptor)

        // Create a directory in the cache directory
        val file =
            File(context.cacheDir, "${System.currentTimeMillis()}").apply {
                if (!exists()) {
                    mkdir()
                }
            }
        // Create the file in the cache directory
        val newFile =
            File(
                file,
                File(name).name
            )
        val outputStream = FileOutputStream(newFile)

        var read = 0
        // 1 KiB chunks: read returns the number of bytes filled, and only that many are written,
        // so the final partial chunk is copied exactly. The loop stops when read returns -1 at end
        // of stream.
        val maxBufferSize = 1 * 1024
        val buffers = ByteArray(maxBufferSize)

        // copy data from inputStream to outputStream buffer and save to
        // outputstream
        while (inputStream.read(buffers).also { read = it } > 0) {
            outputStream.write(buffers, 0, read)
        }

        // flush the buffers to make sure all file is written
        outputStream.flush()

        // close streams
        inputStream.close()
        outputStream.close()
        parcelFileDescriptor.close()

        newFile
    }
}

/**
 * Returns the Arabic ordinal lesson title for 1 through 10. Any other value, including 0,
 * negatives and 11 or more, falls back to the same lesson prefix followed by the number's digits.
 */
fun Int.toArabicOrdinal(): String {
    return when (this) {
        1 -> "الدرس الأول"
        2 -> "الدرس الثاني"
        3 -> "الدرس الثالث"
        4 -> "الدرس الرابع"
        5 -> "الدرس الخامس"
        6 -> "الدرس السادس"
        7 -> "الدرس السابع"
        8 -> "الدرس الثامن"
        9 -> "الدرس التاسع"
        10 -> "الدرس العاشر"
        else -> "الدرس $this"
    }
}

/**
 * Attaches a forever observer that unregisters itself on the first delivered value and ignores
 * that value. If the LiveData already holds a value, observeForever delivers it at once, so the
 * observer detaches during this call. Otherwise it stays attached, and keeps the LiveData active,
 * until the next emission.
 */
fun <T : Any> LiveData<T>.singleObserve() {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
        }
    })
}

/**
 * Attaches a forever observer with an empty body that is never removed. The LiveData therefore
 * stays active for as long as it is reachable.
 */
fun <T : Any> LiveData<T>.multiObserve() {
    observeForever {

    }
}

/**
 * A no-argument call to format() on LocalDateTime resolves to this 24-hour overload, not to the
 * pattern overload further down. Kotlin prefers the candidate without default arguments.
 */
fun LocalDateTime.format(): String {
    return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(this)
}

/**
 * Used for ld.format(). The pattern overload below is reached only when a pattern is passed
 * explicitly.
 */
fun LocalDate.format(): String {
    return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(this)
}

fun LocalDate.format(pattern: String = "yyyy-MM-dd"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

/**
 * Epoch seconds of local midnight in the device's default zone. toEpochSecond further down instead
 * uses a fixed +03:00 offset, so the two differ when the device zone is not +03:00.
 */
fun LocalDate.toEpochSeconds(): Long? {
    return atStartOfDay(ZoneId.systemDefault())?.toEpochSecond()
}

/**
 * No-argument format() on LocalTime resolves here, giving 24-hour "HH:mm".
 */
fun LocalTime.format(): String {
    return DateTimeFormatter.ofPattern("HH:mm").format(this)
}

fun LocalTime.format(pattern: String = "HH:mm"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

/**
 * Treats the receiver as epoch seconds: 90 becomes 90000 ms after the epoch, converted in the
 * device zone. Values above about Long.MAX_VALUE/1000 overflow when multiplied.
 */
fun Long.secondsToLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this * 1000) // Time in second
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun Long.secondsToLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this * 1000) // Time in second
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * Treats the receiver as epoch milliseconds and converts it in the device's default zone.
 */
fun Long.millisToLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this) // Time in milliseconds
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun Long.millisToLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this) // Time in milliseconds
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}



/**
 * Keeps only the night bits of uiMode, so other flags such as the UI type don't affect the result.
 * The check is true only for UI_MODE_NIGHT_YES; "undefined" counts as light.
 */
fun Context.isSystemInDarkTheme(): Boolean {
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Adds a vertical-list divider using the given drawable. If the drawable can't be resolved, no
 * decoration is added at all, rather than falling back to the platform's default divider. Calling
 * this twice adds two dividers.
 */
fun RecyclerView.setDivider(drawableRes: Int) {
    val divider = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    )
    ContextCompat.getDrawable(context, drawableRes)?.let {
        divider.setDrawable(it)
        addItemDecoration(divider)
    }
}


/**
 * Unit conversions to pixels use Resources.getSystem() metrics, the device's real density, not a
 * Context's resources. Any density or font-scale override applied to an Activity's configuration
 * is therefore ignored.
 */
val Number.pt: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PT,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Applies the system font scale on top of density: 14.sp on a density-3 device with font scale
 * 1.15 gives 48.3px.
 */
val Number.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

val Number.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Truncates toward zero instead of rounding: 1.5.dpInt at density 2.625 is 3.9375px, which becomes
 * 3.
 */
val Number.dpInt: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
        .toInt()
val Number.ptInt: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PT,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
        .toInt()


/**
 * Resolves a drawable from the fragment's context, falling back to the host activity's application
 * context. Any exception is caught, including the NullPointerException when the fragment is
 * detached and both are null, or a missing resource. In that case an empty Drawable is returned
 * that draws nothing and reports unknown opacity.
 */
fun Fragment.drawable(drawableRes: Int): Drawable = try {
    ContextCompat.getDrawable(context ?: activity!!.applicationContext, drawableRes)!!
} catch (e: Exception) {
    object : Drawable() {
        override fun draw(canvas: Canvas) {}
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity() = PixelFormat.UNKNOWN
    }
}

/**
 * Same fallback as the Fragment version: a missing or unloadable resource yields an invisible
 * Drawable instead of throwing.
 */
fun Context.drawable(drawableRes: Int): Drawable = try {
    ContextCompat.getDrawable(this, drawableRes)!!
} catch (e: Exception) {
    object : Drawable() {
        override fun draw(canvas: Canvas) {}
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity() = PixelFormat.UNKNOWN
    }
}

/**
 * Returns the resolved color, or opaque black when the resource lookup throws.
 */
fun Context.color(colorRes: Int): Int = try {
    ContextCompat.getColor(this, colorRes)
} catch (e: Exception) {
    Color.parseColor("#000000")
}

/**
 * As Context.color, but a detached fragment also ends up with black, because the null-context
 * NullPointerException is caught.
 */
fun Fragment.color(colorRes: Int): Int = try {
    ContextCompat.getColor(context ?: activity!!.applicationContext, colorRes)
} catch (e: Exception) {
    Color.parseColor("#000000")
}

fun TextView.setTextColorEx(colorRes: Int) {
    if (context != null)
        setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Applies a color resource as background tint. CardView draws its own card background, so it gets
 * setCardBackgroundColor instead of a tint list. Other views get a ColorStateList with one empty
 * state set, which matches every state, so the color is the same when pressed, disabled and so on.
 */
fun View.setBackgroundTint(colorRes: Int) {
    if (this@setBackgroundTint.context != null) {
        if (this@setBackgroundTint is CardView) {
            this.setCardBackgroundColor(ContextCompat.getColor(this.context, colorRes))
        } else {
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, colorRes))
            )
        }
    }
}

/**
 * Same as setBackgroundTint but takes an already resolved ARGB color instead of a resource id.
 */
fun View.setBackgroundTintColor(color: Int) {
    if (this@setBackgroundTintColor.context != null) {
        if (this@setBackgroundTintColor is CardView) {
            this.setCardBackgroundColor(color)
        } else {
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(color)
            )
        }
    }
}

/**
 * Clearing the tint list lets the background drawable show its own colors again. CardView
 * backgrounds set by setBackgroundTint are not affected.
 */
fun View.removeTint() {
    backgroundTintList = null
}

/**
 * Tints the image with a single color for all states, using the same empty-state-set trick as
 * setBackgroundTint.
 */
fun ImageView.setImageTint(colorRes: Int) {
    if (this@setImageTint.context != null)
        imageTintList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(ContextCompat.getColor(this@setImageTint.context, colorRes))
        )
}

fun EasyRecyclerView.showRefresh() {
    setRefreshing(true)
}

fun EasyRecyclerView.hideRefresh() {
    setRefreshing(false)
}
/**
 * Hides the soft keyboard using the window token of the currently focused view, then clears that
 * focus. Focus moves to newFocusView if one is given. With a null activity or no focused view
 * nothing happens, and newFocusView is not focused either.
 */
fun Activity?.hideKeyboard(newFocusView: View? = null) {
    this?.run {
        currentFocus?.run {
            val imm = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
            this.clearFocus()
            newFocusView?.requestFocus()
        }
    }
}

/**
 * HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly, for example with
 * SHOW_FORCED. A keyboard opened implicitly, as by showKeyboard below, is closed.
 */
fun View.hideKeyboard() {
    (context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Shows the keyboard only if this field actually takes focus; a disabled or non-focusable field
 * leaves it hidden. SHOW_IMPLICIT marks the request as implicit, so View.hideKeyboard's
 * HIDE_NOT_ALWAYS can close it.
 */
fun EditText.showKeyboard() {
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Delegates to the nullable Activity extension, so a fragment with no activity does nothing.
 */
fun Fragment.hideKeyboard() {
    activity.hideKeyboard()
}

/**
 * Doesn't open the keyboard directly. It sets the window's soft-input mode so the keyboard is made
 * visible whenever this window receives input focus, and the setting persists for the window until
 * changed.
 */
fun Activity?.showKeyboard() {
    this?.run {
        window?.run {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }


}

fun Fragment.showKeyboard() {
    activity.showKeyboard()
}

/**
 * On API 33 (TIRAMISU) and above, uses the type-checked getParcelable overload. Below that, it
 * uses the older untyped call, with the reified T supplying the expected type. A missing key
 * yields null on both paths.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getParcelable(key, T::class.java)
    else
        getParcelable(key)
}

/**
 * Sets margins for a view. All parameters are optional, and any unspecified margin will retain its current value.
 * [all] takes precedence over [vertical], which takes precedence over [horizontal].
 * @param all Sets the same margin for all sides (left, top, right, bottom).
 * @param vertical Sets the margin for the top and bottom.
 * @param horizontal Sets the margin for the left and right.
 * @param left Sets the left margin.
 * @param top Sets the top margin.
 * @param right Sets the right margin.
 * @param bottom Sets the bottom margin.
 */
fun View.setMargins(
    all: Int? = null,
    vertical: Int? = null,
    horizontal: Int? = null,
    left: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
    top: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
    bottom: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // A view that isn't attached yet may have no layout params. Giving it wrap-content
    // MarginLayoutParams lets margins be stored now; the parent may replace them when the view is
    // added.
    if (layoutParams == null) {
        // Ensure layoutParams is initialized if it's null
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Params of a type without margins, such as plain ViewGroup.LayoutParams, make the call a
    // no-op.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        val newTop = top ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val newBottom =
            bottom ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val newRight = right ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        val newLeft = left ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

        // Priority order: all overrides everything. vertical sets top and bottom but keeps left
        // and right from the arguments. horizontal sets left and right but keeps top and bottom.
        // For example, setMargins(vertical = 8, horizontal = 4) applies only the vertical branch,
        // so left and right stay at their current values, not 4.
        when {
            all != null -> params?.setMargins(all, all, all, all)
            vertical != null -> params?.setMargins(newLeft, vertical, newRight, vertical)
            horizontal != null -> params?.setMargins(horizontal, newTop, horizontal, newBottom)
            else -> params?.setMargins(newLeft, newTop, newRight, newBottom)
        }

        // Reassigning the same params and requesting layout makes the new margins take effect on
        // the next layout pass.
        layoutParams = params
        requestLayout()
    }
}

/**
 * Resolves the theme's selectableItemBackground into a drawable resource id and sets it as the
 * background. Any existing background is replaced, so combine it with a foreground or a wrapper if
 * both are needed.
 */
fun View.addRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    setBackgroundResource(resourceId)
}

/**
 * Uses the borderless variant, so the ripple may draw outside the view's bounds, clipped by the
 * nearest parent that has a background.
 */
fun View.addCircleRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackgroundBorderless,
        this,
        true
    )
    setBackgroundResource(resourceId)
}

/**
 * Runs block and wraps the outcome: success carries null, failure carries the exception. Only
 * Exception subclasses are caught; an Error such as OutOfMemoryError still propagates. Crash
 * reporting through CrashUtils can be turned off with logFirebase = false, but the stack trace is
 * always printed.
 */
fun tryCatch(logFirebase: Boolean = true, block: () -> Unit): Result<Unit?> {
    return try {
        block()
        Result.success(null)
    } catch (e: Exception) {
        if (logFirebase) {
            CrashUtils.logCrash(e)
        }
        e.printStackTrace()
        Result.failure(e)
    }
}
/**
 * Receiver variant with no flag: every caught exception is reported to CrashUtils and printed.
 */
fun Any.tryCatch(block: () -> Unit): Result<Unit?> {
    return try {
        block()
        Result.success(null)
    } catch (e: Exception) {
        CrashUtils.logCrash(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

/**
 * single click listener
 */
fun View.singleClickListener(action: (View) -> Unit) {
    // Delegates click filtering to OnSingleClickListener. The action runs from its onSingleClick
    // callback, receiving the clicked view.
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            action.invoke(v)
        }
    })
}

/**
 * Same as above, but forwards l to the OnSingleClickListener constructor.
 */
fun View.singleClickListener(l: Long, action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener(l) {
        override fun onSingleClick(v: View) {
            action.invoke(v)
        }
    })
}

/**
 * Runs block on the main thread after time milliseconds. It returns Unit, so Unit.append can chain
 * further blocks. Each chained delay is measured from when append is called, not from when the
 * previous block runs.
 */
fun post(time: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, time)
}

/**
 * Posts block to the main looper and returns it, so (() -> Unit).append can chain. Posts with no
 * delay run in the order they were made: post { a }.append { b } runs a and then b.
 */
fun post(block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).post(block)
    return block
}

/**
 * Posts block with its own delay and returns the original receiver, not block, so a chain keeps
 * returning the first lambda. For example, post(100) { a }.append(50) { b } runs b about 50ms
 * after the call, before a at 100ms, because each delay counts from the moment it is posted.
 */
fun (() -> Unit).append(time: Long, block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).postDelayed(block, time)
    return this
}

/**
 * Receiver is the Unit returned by post(time, ...). It exists only to let a delayed post follow
 * another with dot syntax.
 */
fun Unit.append(time: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, time)
}

fun Unit.append(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

fun (() -> Unit).append(block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).post(block)
    return this
}

/**
 * Return a empty string ""
 */
fun doNothing() = ""

/**
 * Currently applies no constraint for any direction.
 */
fun ConstraintLayout.constraint(firstView: View, constraintDirection: ConstraintDirections,secondView: View){
    when (constraintDirection) {
        ConstraintDirections.RightToRightOF -> {
        }
        ConstraintDirections.RightToLeftOF -> {
        }
        ConstraintDirections.LeftToLeftOF -> {
        }
        ConstraintDirections.LeftToRightOF -> {
        }
        ConstraintDirections.TopToTopOF -> {
        }
        ConstraintDirections.TopToBottomOF -> {
        }
        ConstraintDirections.BottomToBottomOF -> {
        }
        ConstraintDirections.BottomToTopOF -> {
        }
        else -> {
        }
    }

}

/**
 * Builds a GridLayoutManager with a fixed layout direction and a switch for predictive item
 * animations. With rtl = true the grid lays out spans right to left no matter what the
 * RecyclerView's own direction is.
 */
fun gridLayoutManager(context: Context, spanCount: Int,predictiveItemAnimation:Boolean = true,rtl:Boolean = false): GridLayoutManager {
    return object : GridLayoutManager(context, spanCount) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return predictiveItemAnimation
        }

        /**
         * The lint suppression is needed because the value returned comes from
         * android.util.LayoutDirection rather than the View constants the annotated return type
         * expects.
         */
        @SuppressLint("SwitchIntDef")
        override fun getLayoutDirection(): Int {

            return if (rtl)
                LayoutDirection.RTL
            else
                LayoutDirection.LTR
        }

    }
}
/**
 * Registers a data observer on this adapter and returns it. The caller is responsible for
 * unregisterAdapterDataObserver, or the observer stays attached for the adapter's lifetime. The
 * observer scrolls to scrollPosition only when items are inserted at position 0, and only while
 * the RecyclerView still has a parent. Inserts elsewhere are ignored. A full data change
 * (notifyDataSetChanged) calls onChangeData; range changes and removals do neither.
 */
fun RecyclerView.Adapter<*>.onDataChangedObserver(scrollPosition: Int, recyclerView: RecyclerView, onChangeData: (() -> Unit)? = null): RecyclerView.AdapterDataObserver {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                if (positionStart == 0) {
                    if (recyclerView.parent != null)
                        recyclerView.layoutManager?.let { it.scrollToPosition(scrollPosition) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onChanged() {
            super.onChanged()
            onChangeData?.invoke()

        }
    }
    this.registerAdapterDataObserver(observer)
    return observer
}

/**
 * Classifies a score into one of five color resources by splitting the span between passDegree and
 * maxDegree at about 30%, 60% and 80%. For max 100 and pass 50 the range is 50, giving cut points
 * of 64.95, 79.95 and 89.95. A score of 70 returns md_grey400, 95 returns md_green400, and 40
 * (below pass) falls to md_red400. Bands share their edges, and the first matching branch wins, so
 * exactly 64.95 gets the lower band.
 */
fun getMarkColor(
    maxDegree: Int,
    passDegree: Double,
    yourDegree: Double
): Int {

    val range = maxDegree.toDouble() - passDegree
    val rangePer1 = passDegree + range * (0.299)
    val rangePer2 = passDegree + range * (0.599)
    val rangePer3 = passDegree + range * (0.799)
    val rangePer4 = passDegree + range * (1)

    return when {

        passDegree <= yourDegree && yourDegree <= rangePer1 -> CustomsR.color.md_orangeA200 //متوسط

        rangePer1 <= yourDegree && yourDegree <= rangePer2 -> CustomsR.color.md_grey400 //جيد

        rangePer2 <= yourDegree && yourDegree <= rangePer3 -> CustomsR.color.md_blue400 //جيد جدا

        rangePer3 <= yourDegree && yourDegree <= rangePer4 -> CustomsR.color.md_green400 //ممتاز

        else -> CustomsR.color.md_red400 //ضعيف
    }

}

/**
 * Formats a duration given in seconds as mm:ss, with an hh: prefix only when at least one hour is
 * present: 125 gives "02:05" and 3725 gives "01:02:05". Hours are not wrapped, so 90000 seconds
 * prints "25:00:00".
 */
fun Long.formatDuration(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60

    return buildString {
        if (hours > 0) {
            append("%02d:".format(hours))
        }
        append("%02d:%02d".format(minutes, seconds))
    }
}
/**
 * Current epoch time in whole seconds, truncated from milliseconds.
 */
fun nowInSeconds() = System.currentTimeMillis() / 1000

/**
 * Lets a multi-line EditText scroll its own text inside a NestedScrollView. Whenever the field is
 * touched, the scroll view is told not to intercept touch events. This runs on every event because
 * ViewGroup clears that request at the start of each new gesture.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText?.improveNestedScroll(scrollView: NestedScrollView){
    this?.setOnTouchListener { v, event ->
        // Disallow the touch request for parent scroll on touch of child view
        scrollView.requestDisallowInterceptTouchEvent(true)
        // performClick on finger-up keeps accessibility click handling working, since a custom
        // touch listener otherwise bypasses it.
        if (event.action == MotionEvent.ACTION_UP) {
            v.performClick()
        }

        // Returning false lets the EditText still process the event itself, for cursor placement,
        // selection and its own scrolling.
        false
    }

}


/**
 * Styles built with Typeface.create keep the current font family and only change weight or slant.
 * DEFAULT, DEFAULT_BOLD, MONOSPACE, SANS_SERIF and SERIF replace the family entirely.
 */
fun TextView.textStyle(style: TextStyle) {
    typeface = when(style) {
        TextStyle.BOLD -> Typeface.create(typeface, Typeface.BOLD)
        TextStyle.BOLD_ITALIC -> Typeface.create(typeface, Typeface.BOLD_ITALIC)
        TextStyle.DEFAULT -> Typeface.DEFAULT
        TextStyle.DEFAULT_BOLD -> Typeface.DEFAULT_BOLD
        TextStyle.ITALIC -> Typeface.create(typeface, Typeface.ITALIC)
        TextStyle.MONOSPACE -> Typeface.MONOSPACE
        TextStyle.NORMAL -> Typeface.create(typeface, Typeface.NORMAL)
        TextStyle.SANS_SERIF -> Typeface.SANS_SERIF
        TextStyle.SERIF -> Typeface.SERIF
    }
}
/**
 * Converts using the calendar's own time zone, falling back to the device zone, so the wall-clock
 * fields match what the Calendar itself reports.
 */
fun Calendar.toLocalDateTime(): LocalDateTime {
    val calendar = this
    val instant = calendar.toInstant()
    return LocalDateTime.ofInstant(instant, calendar.timeZone?.toZoneId() ?: ZoneId.systemDefault())
}

/**
 * Counts only whole years between this date and today in the device zone. A birth date one day
 * short of its anniversary still reports the previous age.
 */
fun ZonedDateTime.calculateAge(): String {
    val today = LocalDate.now()
    return Period.between(toLocalDate(), today).years.toString()
}

/**
 * Always formats as day-month-year followed by 12-hour clock time, then appends the Arabic PM
 * marker when hour is 12 or more and the AM marker otherwise. For example, 13:05 prints "01:05"
 * plus the PM marker.
 */
fun ZonedDateTime.formatDateTime(pattern: String = "yyyy-MM-dd hh:mm a"): String {
    val hour = this.hour
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm")
    val formattedDateTime = this.format(formatter)

    return if (hour >= 12) "$formattedDateTime م" else "$formattedDateTime ص"
}

fun ZonedDateTime.formatDate(): String {
    return this.toLocalDate().formatDate()
}

/**
 * Same as formatDateTime, but prefixed with the full Arabic weekday name from Locale("ar").
 */
fun ZonedDateTime.formatDateTimeWithDayName(): String {
    val hour = this.hour
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm")
    val formattedDateTime = this.format(formatter)
    val dayName = this.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale("ar"))

    return if (hour >= 12) "$dayName $formattedDateTime م" else "$dayName $formattedDateTime ص"
}

/**
 * Produces millisecond-precision ISO-8601 text with an offset. Pattern letter XXX prints "+03:00"
 * style offsets and "Z" for a zero offset.
 */
fun ZonedDateTime.formatIsoDateTime(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    return this.format(formatter)
}

/**
 * Same full date-time pattern as formatIsoDateTime, so the output includes the time as well.
 */
fun ZonedDateTime.formatIsoDate(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    return this.format(formatter)
}

/**
 * The hour and the text are read from a Calendar built with Calendar.getInstance, which uses the
 * device's default zone. A ZonedDateTime in another zone is therefore shown in device-local time,
 * not in its own zone.
 */
fun ZonedDateTime.formatTimeOnlyAmPmArabic(): String {
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@formatTimeOnlyAmPmArabic.toInstant().toEpochMilli()
    }
    val hour = calendar[Calendar.HOUR_OF_DAY]
    return if (hour >= 12) {
        DateFormat.format("hh:mm", calendar).toString() + " م"
    } else {
        DateFormat.format("hh:mm", calendar).toString() + " ص"
    }
}

/**
 * Formats with the given pattern, defaulting to yyyy-MM-dd. An invalid pattern throws
 * IllegalArgumentException from ofPattern.
 */
fun LocalDate.formatDate(pattern: String = "yyyy-MM-dd"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

/**
 * Date only, with no time part: full Arabic weekday name, a space, then dd-MM-yyyy.
 */
fun LocalDate.formatDateTimeWithDayName(): String {
    val pattern = "dd-MM-yyyy"
    val formatter = DateTimeFormatter.ofPattern(pattern)
    val formattedDateTime = this.format(formatter)
    val dayName = dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale("ar"))
    return dayName + " " + formattedDateTime
}


/**
 * Same output shape as the ZonedDateTime version: Arabic weekday, 12-hour date-time, then the AM
 * or PM marker chosen from the 24-hour hour.
 */
fun LocalDateTime.formatDateTimeWithDayName(): String {
    val hour = this.hour
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm")
    val formattedDateTime = this.format(formatter)
    val dayName = this.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale("ar"))

    return if (hour >= 12) "$dayName $formattedDateTime م" else "$dayName $formattedDateTime ص"
}

/**
 * Each of these getters returns null for a null receiver instead of throwing.
 */
fun LocalDateTime?.getDate(): String? {
    return this?.let {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val formattedDate = it.format(formatter)
        formattedDate
    }
}

fun LocalDateTime?.getTime(): String? {
    return this?.let {
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        val formattedTime = it.format(formatter)
        formattedTime
    }
}

fun LocalDateTime?.getTimeUntilMinutes(): String? {
    return this?.let {
        // Passing Locale("ar") to ofPattern doesn't change digits; DateTimeFormatter keeps ASCII
        // digits unless a DecimalStyle is set.
        val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale("ar"))
        val formattedTime = it.format(formatter)
        formattedTime
    }
}

/**
 * Pattern letter "a" with the Arabic locale gives localized AM/PM text, while the numbers stay
 * ASCII.
 */
fun LocalDateTime?.getTimeUntilMinutesPMAM(): String? {
    return this?.let {
        val formatter = DateTimeFormatter.ofPattern("hh:mm a", Locale("ar"))
        val formattedTime = it.format(formatter)
        formattedTime
    }
}

/**
 * Interprets the wall-clock time at a fixed +03:00 offset whatever the device zone, so 00:00 local
 * maps to the epoch second of 21:00 UTC on the previous day.
 */
fun LocalDateTime?.getSeconds(): Long? {
    return this?.let {
        // Convert LocalDateTime to epoch time in seconds
        val epochSecond = it.toEpochSecond(ZoneOffset.of("+03:00"))
        epochSecond
    }
}

/**
 * The default pattern here is 12-hour with AM/PM. It applies only when a pattern argument is
 * passed; a bare format() call picks the 24-hour overload above.
 */
fun LocalDateTime.format(pattern: String = "yyyy-MM-dd hh:mm a"): String {
    return DateTimeFormatter.ofPattern(pattern).format(this) ?: ""
}

/**
 * Chooses the marker from the 24-hour hour, while "hh" prints 12-hour digits: midnight gives
 * "12:00" with the AM marker and 12:30 gives "12:30" with the PM marker.
 */
fun LocalTime.formatTime12(): String {
    return if (hour >= 12) {
        "${format("hh:mm")} م"
    } else {
        "${format("hh:mm")} ص"
    }
}

/**
 * Unlike the other Long formatters below, this one takes epoch seconds and multiplies by 1000.
 * Weekday, date and time are computed in the device's default zone.
 */
fun Long.formatDateTimeWithDayName(): String {
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@formatDateTimeWithDayName * 1000
    }
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val pattern = "dd-MM-yyyy hh:mm"
    val formattedDateTime = DateFormat.format(pattern, calendar).toString()
    val dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale("ar"))

    return if (hour >= 12) "$dayName $formattedDateTime م" else "$dayName $formattedDateTime ص"
}

/**
 * Takes epoch milliseconds and prints 24-hour date-time in the device zone.
 */
fun Long.formatDateTime24(): String {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@formatDateTime24
    }
    val pattern = "yyyy-MM-dd HH:mm"
    return DateFormat.format(pattern, calendar).toString()
}

/**
 * Takes epoch milliseconds. The marker follows HOUR_OF_DAY, the date part uses 12-hour "hh".
 */
fun Long.formatDateTime12(): String {
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@formatDateTime12
    }
    val hour = calendar[Calendar.HOUR_OF_DAY]
    return if (hour >= 12) {
        DateFormat.format("yyyy-MM-dd hh:mm", calendar).toString() + " م"
    } else {
        DateFormat.format("yyyy-MM-dd hh:mm", calendar).toString() + " ص"
    }
}
/**
 * Takes epoch milliseconds and returns only the 12-hour time with the Arabic AM or PM marker.
 */
fun Long.formatTime12(): String {
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = this@formatTime12
    }
    val hour = calendar[Calendar.HOUR_OF_DAY]
    return if (hour >= 12) {
        DateFormat.format("hh:mm", calendar).toString() + " م"
    } else {
        DateFormat.format("hh:mm", calendar).toString() + " ص"
    }
}

/**
 * Built from toEpochSecond, so the sub-second part is dropped: an instant at 1.75 s gives 1000,
 * not 1750.
 */
val ZonedDateTime.timeInMillis: Long
    get() = this.toEpochSecond() * 1000

/**
 * Takes epoch milliseconds and formats the date in the device zone.
 */
fun Long.formatDate(): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val pattern = "yyyy-MM-dd"
    return DateFormat.format(pattern, calendar).toString()
}

/**
 * Guesses whether an epoch value is in milliseconds or seconds by checking which unit puts it
 * closer to now. With now at 2,000,000,000,000 ms (2,000,000,000 s), an input of 2,000,000,100 is
 * 100 away as seconds but about 2e12 away as milliseconds, so it returns false. Small values such
 * as durations or early timestamps are classified as seconds.
 */
fun Long.isMillis(): Boolean {
    val currentTimeInMillis: Long = System.currentTimeMillis()
    val currentTimeInSeconds: Long = currentTimeInMillis / 1000

    // Calculate the absolute differences
    val diffMillis: Long = abs((this - currentTimeInMillis).toDouble()).toLong()
    val diffSeconds: Long = abs((this - currentTimeInSeconds).toDouble()).toLong()

    return diffMillis < diffSeconds
}

/**
 * Uses the isMillis guess to pick the unit, so the same number may be read differently as the
 * current time moves, but only for values far from now.
 */
fun Long.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
    return if (this.isMillis()){ Instant.ofEpochMilli(this)} else {Instant.ofEpochSecond(this)}
        .atZone(zoneId)
}


/**
 * Uses the Calendar's epoch millis and re-expresses them in zoneId, ignoring the Calendar's own
 * time zone.
 */
fun Calendar.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
    return Instant.ofEpochMilli(this.timeInMillis)
        .atZone(zoneId)
}

fun Long.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    if (this.isMillis()) {
        Instant.ofEpochMilli(this) // Time in milliseconds
    } else {
        Instant.ofEpochSecond(this) // Time in seconds
    }
        .atZone(zoneId)
        .toLocalDateTime()

/**
 * The seconds branch multiplies by 1000 and reads millis, which gives the same instant as
 * ofEpochSecond for values that don't overflow.
 */
fun Long.toLocalDate(zoneId: ZoneId = ZoneId.systemDefault()) : LocalDate = if (this.isMillis()){
    Instant.ofEpochMilli(this).atZone(zoneId).toLocalDate()
}else{
    Instant.ofEpochMilli(this * 1000).atZone(zoneId).toLocalDate()
}

/**
 * Epoch seconds of local midnight at a fixed +03:00 offset, matching LocalDateTime.getSeconds
 * rather than toEpochSeconds, which uses the device zone.
 */
fun LocalDate.toEpochSecond(): Long {
    // Convert to LocalDateTime at the start of the day (00:00:00)
    val localDateTime = atStartOfDay()

    // Convert LocalDateTime to epoch time in seconds
    return localDateTime.toEpochSecond(ZoneOffset.ofHours(3))
}


/**
 * Parses strictly against pattern and throws DateTimeParseException when the text doesn't match:
 * "9:05" fails for "HH:mm", which needs "09:05".
 */
fun String.toLocalTime(pattern: String): LocalTime {
    val formatter: DateTimeFormatter? = DateTimeFormatter.ofPattern(pattern)
    return LocalTime.parse(this, formatter)
}

fun String.toLocalDateTime(pattern: String): LocalDateTime {
    val formatter: DateTimeFormatter? = DateTimeFormatter.ofPattern(pattern)
    return LocalDateTime.parse(this, formatter)
}

fun String.toLocalDate(pattern: String): LocalDate {
    val formatter: DateTimeFormatter? = DateTimeFormatter.ofPattern(pattern)
    return LocalDate.parse(this, formatter)
}

/**
 * Builds a ModelFile from a picked file, with a random UUID string in its second field. The id is
 * set to minus the current time in milliseconds, so it is always negative, and two calls in the
 * same millisecond receive the same id. scId is assigned after construction.
 */
fun toModelFile(chosenFile: ChosenFile, fileType: FileType , modelId: Long , modelFileType: ModelFileType, scId: String) =  ModelFile(
    chosenFile.displayName,
   UUID.randomUUID().toString(),
    chosenFile.mimeType,
    modelId,
    modelFileType,
    chosenFile.originalPath,
    chosenFile.extension,
    chosenFile.size
    ).apply {
    this.scId = scId
        id = - System.currentTimeMillis()
}

/**
 * Derives a deterministic UUID from a string: the same input always gives the same UUID. The first
 * 16 bytes of its SHA-256 digest are read as two big-endian longs. The version and variant bits
 * are not set, so the result is raw hash bits rather than a version-5 UUID.
 */
fun hashToUUID(input: String): UUID {
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))

    // Convert the hash bytes to a UUID
    val byteBuffer = ByteBuffer.wrap(hashBytes.copyOf(16))
    val high = byteBuffer.long
    val low = byteBuffer.long

    return UUID(high, low)
}

/**
 * Shows label plus value and makes the parent visible when value has text. With a null or empty
 * value, the text becomes the label alone, and the parent is hidden unless isVisible is true. The
 * parent must be a View, otherwise the cast throws.
 */
fun TextView.setTextWithLabelOrHideContainer(label: String, value: String?, isVisible: Boolean = false) {
    if (value.isNullOrEmpty()) {
        (parent as View).visibility = if (!isVisible) View.GONE else View.VISIBLE
        this.text = "$label"
    } else {
        (parent as View).visibility = View.VISIBLE
        this.text = "$label$value"
    }
}

/**
 * Parses ISO-8601 instant text, such as a timestamp ending in Z, and compares it with now. Null
 * returns false. Malformed text is rethrown as a DateTimeParseException with a fixed message,
 * keeping the original parsed text and error index.
 */
fun String?.isDateAfterCurrentTime(): Boolean {
    if (this == null) return false
    return try {
        // Parse the given ISO 8601 datetime string
        val givenInstant = Instant.parse(this)

        // Get the current time
        val currentInstant = Instant.now()

        // Compare the two instants
        givenInstant.isAfter(currentInstant)
    } catch (e: java.time.format.DateTimeParseException) {
        throw java.time.format.DateTimeParseException("Invalid ISO 8601 datetime format", e.parsedString, e.errorIndex)
    }
}

/**
 * Mirror of isDateAfterCurrentTime with isBefore: null gives false, and bad text throws. A
 * timestamp exactly equal to now is neither before nor after.
 */
fun String?.isDateBeforeCurrentTime(): Boolean {
    if (this == null) return false
    return try {
        // Parse the given ISO 8601 datetime string
        val givenInstant = Instant.parse(this)

        // Get the current time
        val currentInstant = Instant.now()

        // Compare the two instants
        givenInstant.isBefore(currentInstant)
    } catch (e: java.time.format.DateTimeParseException) {
        throw java.time.format.DateTimeParseException("Invalid ISO 8601 datetime format", e.parsedString, e.errorIndex)
    }
}

/**
 * Returns the signed difference in whole seconds from now to the given instant: positive when in
 * the future, negative when past. Null gives null, and unparseable text throws as above.
 */
fun String?.getTimeDifferenceFromNow(): Long? {
    if (this == null) return null

    return try {
        // Parse the given ISO 8601 datetime string
        val givenInstant = Instant.parse(this)

        // Get the current time
        val currentInstant = Instant.now()

        // Calculate the difference in seconds between the two instants
        ChronoUnit.SECONDS.between(currentInstant, givenInstant)
    } catch (e: java.time.format.DateTimeParseException) {
        throw java.time.format.DateTimeParseException("Invalid ISO 8601 datetime format", e.parsedString, e.errorIndex)
    }
}

/**
 * Turns the signed seconds from getTimeDifferenceFromNow into the largest whole unit, followed by
 * a future or past suffix. 7200 gives "2 hours in the future", -90 gives "1 minutes in the past",
 * and 0 counts as future. Units are truncated and not pluralised by count.
 */
fun String?.getFormattedTimeDifferenceFromNow(): String? {
    if (this == null) return null
    val secondsDifference = getTimeDifferenceFromNow() ?: return null

    val absoluteSeconds = kotlin.math.abs(secondsDifference)

    val timeText =  when {
        absoluteSeconds < 60 -> "$absoluteSeconds seconds"
        absoluteSeconds < 3600 -> "${absoluteSeconds / 60} minutes"
        absoluteSeconds < 86400 -> "${absoluteSeconds / 3600} hours"
        else -> "${absoluteSeconds / 86400} days"
    }

    return if (secondsDifference >= 0) "$timeText in the future" else "$timeText in the past"
}


/**
 * Adds up the heights of the RecyclerView's currently attached child views only. Items scrolled
 * off-screen or recycled are not counted, and before the first layout pass the heights are zero.
 */
fun calculateTotalChildrenHeight(recyclerView: RecyclerView): Int {
    var totalHeight = 0
    val childCount = recyclerView.childCount

    for (i in 0 until childCount) {
        val childView = recyclerView.getChildAt(i)
        totalHeight += childView.height
    }

    return totalHeight
}

/**
 * GONE removes the view from layout so it takes no space, unlike invisible below, which keeps its
 * space.
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its measured space in the layout.
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}
