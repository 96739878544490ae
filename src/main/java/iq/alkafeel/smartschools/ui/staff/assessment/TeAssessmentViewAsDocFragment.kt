/*
 * Turns a list of students and their ratings into two charts for a teacher. It observes the view
 * model's assessmentsDoc; only a Remote response with items starts drawing, through
 * teClassRatingHeader. That method averages each student's ratings and passes the result to
 * calculatePieChart, which fills the header texts from calculateRatingStats and draws a pie of
 * grade-label counts. It then calls setupTimeRangeTabs, which draws a grouped bar chart of grade
 * counts in buckets of 7, 14 or 30 days. currentTimeRange holds the bucket choice and must be set
 * before calculateBarChartWithTimeFilter runs, which updateBarChartForTimeRange does.
 */
package iq.alkafeel.smartschools.ui.staff.assessment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.customs.R as CustomsR
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentAssessmentViewAsDocBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.staff.assessment.viewModels.AssessmentViewModel
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.utils.toast.Toasty
import java.time.temporal.ChronoUnit

@AndroidEntryPoint(Fragment::class)
class TeAssessmentViewAsDocFragment : Hilt_TeAssessmentViewAsDocFragment(R.layout.fragment_assessment_view_as_doc),
    ReInitable {
    /**
     * Binds to the view already inflated from the layout id passed to the superclass constructor,
     * so it is usable from onViewCreated onward.
     */
    val binding: FragmentAssessmentViewAsDocBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: AssessmentViewModel by viewModels()
    
    // Time range for bar chart
    enum class TimeRange {
        // Tab positions 0, 1 and 2 map to these in this order, and they give bucket lengths of 7,
        // 14 and 30 days.
        WEEK, FOURTEEN_DAYS, MONTH
    }
    
    /**
     * Written by updateBarChartForTimeRange and read by calculateBarChartWithTimeFilter, both for
     * the bucket length and for the x-axis label text.
     */
    private var currentTimeRange = TimeRange.WEEK


    companion object {
        /**
         * Stores both arguments under the keys "class" and "course", and either one may be null.
         * Because they live in the fragment arguments, Android restores them when it recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(
            teClass: TeClass?,
            teCourse: TeCourse?
        ): TeAssessmentViewAsDocFragment {
            val bnd = bundleOf()
            val fragment = TeAssessmentViewAsDocFragment()
            bnd.putParcelable("class", teClass)
            bnd.putParcelable("course", teCourse)
            fragment.arguments = bnd
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops early if the fragment is no longer attached, because the Error branch needs
        // requireContext.
        if (context == null) return
        viewModel.teClasses.observe(viewLifecycleOwner) {
        }
        // Error shows a toast and logs the message, and Loading, Local, InitialState and Notify
        // change nothing. Only Remote draws charts, and null items end the observer call without
        // touching any chart.
        viewModel.assessmentsDoc.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Error -> {
                    Toasty.error(requireContext(), "حصل خطأ")
                    Log.d("", it.message)
                }

                StatefulResponse3.Loading -> {}
                is StatefulResponse3.Local -> {
                    doNothing()
                }

                is StatefulResponse3.Remote -> {
                    //تحديث الرأس 
                    teClassRatingHeader(it.data.items?:return@observe)
                }
                StatefulResponse3.InitialState -> doNothing()
                is StatefulResponse3.Notify -> doNothing()
            }
        }
    }

    /**
     * Builds the header charts from the list of students,
     * each of which carries its own list of ratings.
     */
    private fun teClassRatingHeader(allData: List<TeStudent>) {
        // حساب متوسط التقييم لكل طالب
        val meRating = allData.mapIndexedNotNull { index, student ->
            val ratings = student.ratings?.filterNotNull()
            // Students with no non-null ratings are dropped, but each pair keeps the student's
            // original index in allData. For example, if the second of three students has no
            // ratings, the pairs carry indices 0 and 2.
            if (ratings.isNullOrEmpty()) return@mapIndexedNotNull null
            // Arithmetic mean of the rating values as doubles, so values 3, 4 and 5 give 4.0.
            val avgRating = ratings.sumOf { it.value.toDouble() } / ratings.size
            avgRating to index.toLong()
        }
        
        // حساب المؤشر الدائري إجمالي التقييمات
        calculatePieChart(allData, meRating)
        
        // اعد إعداد تبويبات الإطار الزمني
        setupTimeRangeTabs(allData)
    }
    
    private fun calculatePieChart(students: List<TeStudent>, studentAverage: List<Pair<Double, Long>>) {
        
        val stats = calculateRatingStats(studentAverage, students.flatMap { it.ratings.filterNotNull() })
        // Shows the number of students, including students without ratings, not the number of
        // ratings.
        binding.chartHeader.totalRatings.text = students.size.toString() // total rating
        binding.chartHeader.trendText.text = stats.third
        // Mean of the per-student averages with one decimal, so 3.456 shows as "3.5%". The format
        // follows the default locale, so digits and the decimal separator may differ.
        binding.chartHeader.avgRating.text = "${"%.1f".format(stats.first)}%"
        
        // A null rating label becomes an empty string, so such ratings are counted as a slice of
        // their own rather than dropped.
        val allRatings = students.flatMap { student -> student.ratings.mapNotNull {
            it.rating ?: ""
        } }
        if (allRatings.isEmpty()) {
            showEmptyChart()
            return
        }
        
        // حساب عدد كل نوع من التقدير
        val ratingFrequency = allRatings.groupingBy { it }.eachCount()
        
        val entries = mutableListOf<PieEntry>()
        
        // ترتيب مخصص للتقديرات (من الأفضل للأسوأ)
        val gradeOrder = listOf("ممتاز", "جيد جداً", "جيد", "مقبول", "متوسط", "ضعيف", "يحتاج الى متابعة")
        
        // The sort key is the label's position in gradeOrder, and unknown labels, including the
        // empty string, get Int.MAX_VALUE and go last. Each slice's label carries its count, such
        // as "label (2)".
        ratingFrequency.entries.sortedBy { gradeOrder.indexOf(it.key).takeIf { index -> index != -1 } ?: Int.MAX_VALUE }.forEach { entry ->
            val label = entry.key
            val value = entry.value
            entries.add(PieEntry(value.toFloat(), "$label ($value)"))
        }
        
        val dataSet = PieDataSet(entries, "")
        // Repeats the same sort so the color at each index matches the slice at that index. If one
        // ordering changes without the other, slices get the wrong colors.
        dataSet.colors = getGradeColors(ratingFrequency.entries.sortedBy { gradeOrder.indexOf(it.key).takeIf { index -> index != -1 } ?: Int.MAX_VALUE }.map { it.key })
        
        // تحسين مظهر النص
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.WHITE
        // Together with setUsePercentValues(true) below, slice values are drawn as percentages of
        // the total count instead of raw counts.
        dataSet.valueFormatter = PercentFormatter(binding.chartHeader.pieChart)
        
        // تخصيص مظهر الشريحة
        dataSet.sliceSpace = 2f
        dataSet.selectionShift = 5f
        
        // تحسين تخصيص خطوط القيم
        dataSet.valueLinePart1OffsetPercentage = 80f
        dataSet.valueLinePart1Length = 0.3f
        dataSet.valueLinePart2Length = 0.4f
        dataSet.valueLineColor = Color.BLACK
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        
        val pieData = PieData(dataSet)
        pieData.setValueTextSize(11f)
        // PieData applies these settings to all of its datasets, so values end up black at 11f,
        // replacing the white 12f set on the dataset above.
        pieData.setValueTextColor(Color.BLACK)
        
        binding.chartHeader.pieChart.apply {
            data = pieData
            isRotationEnabled = true
            isHighlightPerTapEnabled = true
            setUsePercentValues(true)

            description.apply {
                text = "توزيع درجات الطلاب"
                textSize = 14f
                isEnabled = true
            }
            
            setDrawHoleEnabled(true)
            setHoleColor(Color.WHITE)
            holeRadius = 45f
            transparentCircleRadius = 50f
            setCenterTextSize(16f)
            setCenterTextColor(Color.BLACK)
            // تحسين مظهر النص في الشريحة
            setEntryLabelColor(Color.BLACK)
            setEntryLabelTextSize(12f)
            
            // تحسين دليل البيانات
            legend.apply {
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                xEntrySpace = 7f
                yEntrySpace = 0f
                yOffset = 10f
                isEnabled = true
                textSize = 12f
                // خاصية تدوير النص في دليل البيانات
                setWordWrapEnabled(true)
            }
            
            // Tapping a slice shows its label and count in the hole. Clearing the selection puts
            // back the total through showStatistics.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e is PieEntry) {
                        val label = e.label
                        centerText = "$label"
                    }
                }
                
                override fun onNothingSelected() {
                   showStatistics(ratingFrequency, allRatings.size)
                }
            })
            
            // Animates the slices growing over 1400 ms.
            animateY(1400)
            invalidate()
           
        }
        // Sets the initial center text to the total number of ratings.
        showStatistics(ratingFrequency, allRatings.size)
    }
    
    /**
     * The listener keeps this students list, so later tab changes redraw from the same data. The
     * chart draws once in WEEK mode before any tab is touched.
     */
    private fun setupTimeRangeTabs(students: List<TeStudent>) {
        // تعيين الأسبوع كوضع افتراضي
        currentTimeRange = TimeRange.WEEK
        updateBarChartForTimeRange(students, TimeRange.WEEK)
        
        // إضافة مستمع للتبويبات
        binding.chartHeader.timeRangeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position outside 0 to 2 changes nothing. Reselecting the current
                // tab does nothing because onTabReselected is empty.
                when (tab?.position) {
                    0 -> updateBarChartForTimeRange(students, TimeRange.WEEK)
                    1 -> updateBarChartForTimeRange(students, TimeRange.FOURTEEN_DAYS)
                    2 -> updateBarChartForTimeRange(students, TimeRange.MONTH)
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }
    
    private fun updateBarChartForTimeRange(students: List<TeStudent>, timeRange: TimeRange) {
        currentTimeRange = timeRange
        calculateBarChartWithTimeFilter(students)
    }
    
    /**
     * Keeps only ratings that have both a date and a label, as (date, label) pairs.
     */
    private fun calculateBarChartWithTimeFilter(students: List<TeStudent>) {
        // دمج جميع التقييمات مع تواريخها
        val ratingRegistry = students.flatMap { student -> student.ratings.mapNotNull {
            val createdAt = it.createdAt
            val rating = it.rating
            if (createdAt != null && rating != null) {
                createdAt to rating
            } else null
        } }
        
        // إذا لم تكن هناك بيانات، عرض رسم فارغ
        if (ratingRegistry.isEmpty()) {
            // Clears only the pie chart, so the bar chart keeps whatever it showed before.
            showEmptyChart()
            return
        }
        
        // تحديد عدد الأيام للفترة الزمنية
        val days = when (currentTimeRange) {
            TimeRange.WEEK -> 7
            TimeRange.FOURTEEN_DAYS -> 14
            TimeRange.MONTH -> 30
        }
        
        val grades = listOf("ممتاز", "جيد جداً", "جيد", "مقبول", "متوسط", "ضعيف", "يحتاج الى متابعة")
        
        // ترتيب التقييمات حسب التاريخ
        val filteredAndSortedRegistry = ratingRegistry.sortedBy { it.first }
        
        // تقسيم التقييمات حسب الفترة الزمنية (أسبوع، 14 يوم، شهر)
        val intervalData = mutableMapOf<Int, MutableList<String>>()
        val dataSets = mutableListOf<IBarDataSet>()
        
        // حساب عدد الفترات الزمنية
        val firstDate = filteredAndSortedRegistry.first().first
        val lastDate = filteredAndSortedRegistry.last().first
        
        // Counts whole days only. Example: dates 20 days apart in WEEK mode give 20 / 7 = 2, plus
        // 1, so 3 intervals covering days 0–6, 7–13 and 14–20.
        val totalDays = ChronoUnit.DAYS.between(firstDate, lastDate).toInt()
        val totalIntervals = (totalDays / days) + 1
        
        // تقسيم البيانات إلى فترات زمنية
        ratingRegistry.forEach { (date, grade) ->
            val daysSinceFirst = ChronoUnit.DAYS.between(firstDate, date).toInt()
            // Integer division picks the bucket, so day 13 in WEEK mode falls in interval 1. No
            // date is later than lastDate, so every index is below totalIntervals.
            val interval = daysSinceFirst / days
            intervalData.getOrPut(interval) { mutableListOf() }.add(grade)
        }
        
        // إنشاء مجموعات البيانات لكل تقدير
        grades.forEach { grade ->
            val entries = mutableListOf<BarEntry>()
            
            // إضافة بيانات لكل فترة زمنية
            for (interval in 0 until totalIntervals) {
                // Counts this grade in this interval, and an interval with no ratings gives 0.
                // Labels that are not in grades are never plotted.
                val count = intervalData[interval]?.count { it == grade }?.toFloat() ?: 0f
                entries.add(BarEntry(interval.toFloat(), count))
            }
            
            // Builds one dataset per grade, seven in all, each with one bar per interval and
            // colored by its grade.
            val dataSet = BarDataSet(entries, grade).apply {
                color = getGradeColors(listOf(grade))[0]
                valueTextSize = 8f
            }
            dataSets.add(dataSet)
        }
        
        // تصميم الرسم البياني
        val barData = BarData(dataSets).apply {
            // This width is part of the groupBars arithmetic below, so changing it changes how
            // much of each x unit a group takes up.
            barWidth = 0.1f  // عرض كل عمود
        }
        
        // تخصيص التسميات
        val labels = mutableListOf<String>()
        
        // إنشاء تسميات للفترات الزمنية
        for (i in 0 until totalIntervals) {
            // Index i becomes the label of interval i, because IndexAxisValueFormatter maps each x
            // value to the label at that index.
            labels.add(when (currentTimeRange) {
                TimeRange.WEEK -> "أسبوع ${i + 1}"
                TimeRange.FOURTEEN_DAYS -> "فترة ${i + 1}"
                TimeRange.MONTH -> "شهر ${i + 1}"
            })
        }
        
        binding.chartHeader.barChart.apply {
            data = barData
            
            xAxis.axisMinimum = 0f
            // Gives each group one x unit starting at 0, so the axis ends just after the last
            // group.
            xAxis.axisMaximum = totalIntervals.toFloat()
            // Called after the data and bar width are set. Each group spans (0.1 + 0.02) × 7 + 0.16
            // = 1 x unit.
            groupBars(0f, 0.16f, 0.02f)
            
            // تحسين مظهر المحور السيني
            xAxis.apply {
                valueFormatter = IndexAxisValueFormatter(labels)
                granularity = 1f
                labelRotationAngle = -45f
                // Centers each label under its group rather than at the group's left edge.
                setCenterAxisLabels(true)
            }
            
            // تحسين مظهر المحور الصادي
            axisLeft.apply {
                axisMinimum = 0f
                granularity = 1f
            }
            
            legend.apply {
                isEnabled = true
                orientation = Legend.LegendOrientation.HORIZONTAL
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                setDrawInside(false)
                textSize = 8f // تصغير حجم نص وسيلة الإيضاح
                formSize = 8f // تصغير حجم مربعات الألوان
                xEntrySpace = 4f // تقليل المسافة بين العناصر
                setWordWrapEnabled(true) // تمكين التفاف النص
            }

            // مظهر الرسم البياني
            invalidate()
        }
    }
    /**
     * Builds a per-grade summary with percentages and prints it only to standard output. The one
     * visible effect is the center text. Example: a count of 3 out of 8 gives "37.5".
     */
    private fun showStatistics(ratingFrequency: Map<String, Int>, totalCount: Int) {
        val stats = StringBuilder()
        stats.appendLine("إحصائيات التقييمات:")
        stats.appendLine("العدد الكلي: $totalCount")
        stats.appendLine()
        
        ratingFrequency.forEach { (grade, count) ->
            val percentage = (count.toFloat() / totalCount * 100).format(1)
            stats.appendLine("$grade: $count (${percentage}%)")
        }
        
        println(stats.toString())
        binding.chartHeader.pieChart.centerText = "إجمالي التقييمات\n${totalCount}"
    }

    /**
     * Rounds to the given number of decimals using the default locale.
     */
    private fun Float.format(decimals: Int): String {
        val roundedValue = "%.${decimals}f".format(this)
        return roundedValue
    }

    /**
     * Maps each grade label to a color, so labels "ممتاز" and "ضعيف" get green and red. Any other
     * label gets the grey #9E9E9E. requireContext throws if the fragment is detached.
     */
    private fun getGradeColors(grades: List<String>): List<Int> {
        val gradeColors = mapOf(
            "ممتاز" to ContextCompat.getColor(requireContext(), CustomsR.color.md_green700),
            "جيد جداً" to ContextCompat.getColor(requireContext(), CustomsR.color.md_green400),
            "جيد" to ContextCompat.getColor(requireContext(), CustomsR.color.md_green200),
            "متوسط" to ContextCompat.getColor(requireContext(), CustomsR.color.md_amber400),
            "مقبول"  to ContextCompat.getColor(requireContext(), CustomsR.color.md_amber700),
            "ضعيف" to ContextCompat.getColor(requireContext(), CustomsR.color.md_red400),
            "يحتاج الى متابعة"  to ContextCompat.getColor(requireContext(), CustomsR.color.md_grey400)
        )
        
        
        // The result has the same length and order as grades, which the pie and bar charts rely
        // on.
        return grades.map { gradeColors[it] ?: Color.parseColor("#9E9E9E") }
    }
    
    /**
     * Clears only the pie chart and shows "no data" text in its center.
     */
    private fun showEmptyChart() {
        binding.chartHeader.pieChart.apply {
            clear()
            centerText = "لا توجد بيانات"
            setCenterTextSize(18f)
            invalidate()
        }
    }
    
    /**
     * Returns the mean of the per-student averages, the number of students with ratings and a
     * trend word. If there are no student averages, it returns 0.0, 0 and "insufficient_data"
     * whatever ratings holds.
     */
    private fun calculateRatingStats(meRating: List<Pair<Double, Long>>, ratings: List<TeRating>): Triple<Double, Int, String> {
        if (meRating.isEmpty()) return Triple(0.0, 0, "insufficient_data")
        
        val totalRating = meRating.size
        val averageRating = if (meRating.isNotEmpty()) {
            meRating.sumOf { it.first } / totalRating
        } else 0.0
        
        // تحليل الاتجاه (تقييمات حديثة vs تقييمات قديمة)
        val trend = if (ratings.size >= 2) {
            // Splits all the ratings by date, newest first, so the second group holds the older
            // ones. An odd count puts the extra rating in the second group: 5 gives 2 and 3.
            val byDate = ratings.map { it.value.toDouble() to (it.createdAt?.toEpochSecond() ?: 0L) }.sortedByDescending { it.second }
            val recentRatings = byDate.take(byDate.size / 2)
            val olderRatings = byDate.drop(byDate.size / 2)
            
            // Neither group can be empty, because there are at least two ratings: two ratings
            // split into 1 and 1.
            val recentAvg = recentRatings.sumOf { it.first } / recentRatings.size
            val olderAvg = olderRatings.sumOf { it.first } / olderRatings.size
            
            // Recent minus older. Example: older 3.0 and recent 3.5 give 0.5, so "increasing".
            // Differences within ±0.1 count as "stable".
            val diff = recentAvg - olderAvg
            when {
                diff > 0.1 -> "increasing"
                diff < -0.1 -> "decreasing"
                else -> "stable"
            }
        } else {
            "insufficient_data"
        }
        
        return Triple(averageRating, totalRating, trend)
    }
    
    /**
     * Hides the host activity's search icon when the host is a BaseActivity, and otherwise does
     * nothing.
     */
    override fun reInit() {
        (activity as? BaseActivity)?.hideSearchIcon()

    }
}
