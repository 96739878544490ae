/*
 * Shows a bottom sheet with a teacher's homework rating statistics: solved and unsolved counts,
 * one count label per rating from 6 down to 0, and a pie chart of those ratings. The statistics
 * travel as a parcelable built by newInstance under a bundle key, which onCreate reads back along
 * with two fonts and the sheet style. onViewCreated sizes the sheet, styles the chart and fills
 * the labels. It then pads the rating list so ratings 0 to 6 are all present and hands it, sorted
 * from 0 up, to setData, which builds slices whose order must match the seven-entry color list.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkRatingStatistics
import iq.alkafeel.smartschools.data.remote.response.staff.TeRatingCounts
import iq.alkafeel.smartschools.databinding.TeFragmentHomeworksStatisticsBinding
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentHomeworksViewModel
import iq.alkafeel.smartschools.utils.extension.getItemStateColor
import kotlin.math.roundToInt

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class HomeWorksStatisticsDialog : Hilt_HomeWorksStatisticsDialog() {

    /**
     * Inflated by the delegate itself, so onCreateView only has to return its root.
     */
    val binding by viewBinding<TeFragmentHomeworksStatisticsBinding>(CreateMethod.INFLATE)
    val viewModel:StudentHomeworksViewModel by viewModels()

    /**
     * Opens the sheet partly expanded: the peek height is 75% of the screen height, for example
     * 1800 px on a 2400 px tall display.
     */
    private fun changeBehavior() {
        val dialog: Dialog? = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.setDraggable(true)
            dialog.behavior.isHideable = true
            dialog.behavior.setFitToContents(true)
            // With skipCollapsed set, dragging the expanded sheet down hides it instead of
            // stopping at the peek height.
            dialog.behavior.skipCollapsed = true
            // set height of sheet
            val height : Int =
                (resources.displayMetrics.heightPixels * .75).toInt()
            dialog.behavior.peekHeight = height
            // Collapsed is the state that uses the peek height set just above, so the sheet first
            // shows at three quarters of the screen.
            dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * tfRegular holds the bold font file and is used for slice labels, while tfLight holds the
     * regular file and is used for the center text; both are loaded in onCreate before
     * onViewCreated reads them.
     */
    lateinit var tfRegular: Typeface
    lateinit var tfLight: Typeface

    lateinit var homeworkRatingStatistics: TeHomeworkRatingStatistics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tfRegular = Typeface.createFromAsset(context?.assets, "notokufiarabic_bold.ttf")
        tfLight = Typeface.createFromAsset(context?.assets, "notokufiarabic_regular.ttf")
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.RoundedBottomSheetDialogTheme
        )

        arguments?.let {

            // API 33 and later use the typed lookup, older versions use the deprecated one; a
            // missing parcelable becomes a zero-count object with no ratings, so the chart falls
            // into the all-zero branch of setData.
            homeworkRatingStatistics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("HomeworkRatingStatistics", TeHomeworkRatingStatistics::class.java) ?: TeHomeworkRatingStatistics(0,0,emptyList())
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("HomeworkRatingStatistics") ?: TeHomeworkRatingStatistics(0,0,emptyList())
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()
        // The chart rescales slice values to shares of their total, so setData's raw values only
        // need to be in the right proportion.
        binding.chart1.setUsePercentValues(true)
        binding.chart1.description.isEnabled = false
        binding.chart1.setExtraOffsets(5f, 10f, 5f, 5f)
        binding.chart1.dragDecelerationFrictionCoef = 0.95f
        binding.chart1.centerText = generateCenterSpannableText()
        binding.chart1.isDrawHoleEnabled = true
        binding.chart1.setHoleColor(Color.WHITE)
        binding.chart1.setTransparentCircleColor(Color.WHITE)
        binding.chart1.setTransparentCircleAlpha(110)
        binding.chart1.setCenterTextTypeface(tfLight)
        binding.chart1.holeRadius = 58f
        binding.chart1.transparentCircleRadius = 61f
        binding.chart1.setDrawCenterText(true)
        binding.chart1.rotationAngle = 0f
        binding.chart1.isRotationEnabled = true
        binding.chart1.isHighlightPerTapEnabled = true
        binding.chart1.animateY(1400, Easing.EaseInOutQuad)
        val l:Legend = binding.chart1.legend
        l.isEnabled = false

        // entry label styling
        binding.chart1.setEntryLabelColor(Color.WHITE)
        binding.chart1.setEntryLabelTextSize(12f)
        binding.chart1.setEntryLabelTypeface(tfRegular)

        // The unsolved count is derived as total minus answered rather than read directly.
        binding.solvedCount.text = homeworkRatingStatistics.answered.toString()
        binding.unsolvedCount.text = (homeworkRatingStatistics.total.minus(homeworkRatingStatistics.answered)).toString()

        // find returns the first entry with that rating, and a rating absent from the list shows
        // as 0.
        binding.excellent.text = "ممتاز(${homeworkRatingStatistics.ratings.find { it.rating==6 }?.count ?: 0})"
        binding.veryGood.text = "جيد جدا(${homeworkRatingStatistics.ratings.find { it.rating==5 }?.count ?: 0})"
        binding.good.text = "جيد(${homeworkRatingStatistics.ratings.find { it.rating==4 }?.count ?: 0})"
        binding.average.text = "متوسط(${homeworkRatingStatistics.ratings.find { it.rating==3 }?.count ?: 0})"
        binding.acceptable.text = "مقبول(${homeworkRatingStatistics.ratings.find { it.rating==2 }?.count ?: 0})"
        binding.weak.text = "ضعيف(${homeworkRatingStatistics.ratings.find { it.rating==1 }?.count ?: 0})"
        binding.none.text = "بدون تقييم(${homeworkRatingStatistics.ratings.find { it.rating==0 }?.count ?: 0})"


        // Copies the server list and adds a zero-count entry for every rating from 6 to 0 that is
        // missing, so the chart gets a slice for each of the seven ratings.
        val ratingCounts = mutableListOf<TeRatingCounts>()
        ratingCounts.addAll(homeworkRatingStatistics.ratings)
        if (homeworkRatingStatistics.ratings.find { it.rating==6 } == null){
            ratingCounts.add(TeRatingCounts(rating = 6,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==5 } == null){
            ratingCounts.add(TeRatingCounts(rating = 5,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==4 } == null){
            ratingCounts.add(TeRatingCounts(rating = 4,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==3 } == null){
            ratingCounts.add(TeRatingCounts(rating = 3,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==2 } == null){
            ratingCounts.add(TeRatingCounts(rating = 2,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==1 } == null){
            ratingCounts.add(TeRatingCounts(rating = 1,0))
        }
        if (homeworkRatingStatistics.ratings.find { it.rating==0 } == null){
            ratingCounts.add(TeRatingCounts(rating = 0,0))
        }
            // Sorting descending and then reversing gives ascending order, so the slice at index i
            // is rating i and takes colors[i] in setData. With no context attached, no data is
            // set.
            context?.let { setData(
                ratingCounts.sortedByDescending { it.rating }.reversed(),
                it
            ) }

    }

    /**
     * When every count is zero, each slice gets value 1 and the label " 0 % ", giving seven equal
     * slices. Otherwise a slice's value is its share plus 0.1, which keeps zero-count ratings
     * visible, while its label shows the unpadded rounded share. Example: counts summing to 10
     * with rating 6 at 5 give value 0.6 and label " 50 % ". The seven padded values total 1.7, so
     * that slice fills about 35% of the circle.
     */
    private fun setData(ratingCounts: List<TeRatingCounts>, context: Context) {
        val entries: ArrayList<PieEntry> = ArrayList()
        val sum = ratingCounts.map { it.count }.addArrayItems()
        if (sum==0){
            // map is used only to loop here; its result is discarded.
            ratingCounts.map {
                entries.add(
                    PieEntry(
                        1f,
                        " 0 % ",
                        ContextCompat.getDrawable(context, R.drawable.star)
                    )
                )
            }
        }else {
            ratingCounts.map {
                entries.add(
                    PieEntry(
                        (it.count.toFloat() / sum.toFloat()) + 0.1f,
                        " ${((it.count.toFloat() / sum.toFloat()) * 100).roundToInt()} % ",
                        ContextCompat.getDrawable(context, R.drawable.star)
                    )
                )
            }
        }

        val dataSet = PieDataSet(entries, "homeworks ratings")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        // one color per rating slice
        val colors = ArrayList<Int>()
        // Colors are applied by position, so this order must follow the ascending rating order of
        // the slices; rating 4 takes a fixed green instead of its state color.
        colors.add(context.getItemStateColor(0))
        colors.add(context.getItemStateColor(1))
        colors.add(context.getItemStateColor(2))
        colors.add(context.getItemStateColor(3))
        colors.add(ContextCompat.getColor(context,iq.alkafeel.smartschools.customs.R.color.md_green200))
        colors.add(context.getItemStateColor(5))
        colors.add(context.getItemStateColor(6))
        dataSet.colors = (colors)
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        binding.chart1.data = (data)

        // Numeric values are hidden, so only the entry labels built above show percentages.
        binding.chart1.data.dataSet.setDrawValues(false)
        // undo all highlights
        binding.chart1.highlightValues(null)
        // Forces a redraw so the newly assigned data appears.
        binding.chart1.invalidate()
    }

    private fun generateCenterSpannableText(): SpannableString {
        val s = SpannableString(" تقييم حلول \n الواجبات البيتية ")
        // Enlarges the whole center text by 1.2 times.
        s.setSpan(RelativeSizeSpan(1.2f), 0, s.length, 0)
        return s
    }

    /**
     * Sums the list by plain addition; an empty list gives 0.
     */
    private fun List<Int>.addArrayItems() : Int {
        var value = 0
        this.forEach { value += it }
        return value
    }

    companion object {
        /**
         * @param homeworkCounts
         * @return A new instance of HomeWorksStatisticsDialog.
         */
        fun newInstance(homeworkCounts: TeHomeworkRatingStatistics) =
            HomeWorksStatisticsDialog().apply {
                // The key must match the one onCreate reads, or the dialog falls back to empty
                // statistics.
                arguments = bundleOf().apply {
                    putParcelable("HomeworkRatingStatistics", homeworkCounts)
                }
            }
    }
}
