/*
 * Shows a teacher's students as a selectable list. Each row carries the student's course rating as
 * a colored chip. A header sits above the rows with a rating pie chart, a select-all box, a cancel
 * button and a PDF button. The header's onCreateView installs the toggle, setLoadingState,
 * checkedSelectAll and onPdfCreated lambdas on the adapter, so they stay null until the header
 * view has been created. Selection state is split between each TeStudent.selected and the shared
 * flags enableSelection, selectAll and selectAllClicked, which both the row holders and the header
 * read and write. After selection changes, onAnyStudentSelected reports whether any student is
 * selected.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.MyStudentAdapterHeaderBinding
import iq.alkafeel.smartschools.databinding.RatingChipItemBinding
import iq.alkafeel.smartschools.databinding.TeAssessmentItemBinding
import iq.alkafeel.smartschools.ui.general.widget.RoundedBackgroundSpan
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.utils.GlideUtils
import com.example.dtpicker.utilities.show
import com.jude.easyrecyclerview.FastRecyclerView.Companion.setData

/**
 * courseName is prefixed to every chip label. showExtendButton receives false when toggle leaves
 * selection mode. onClick receives the bound student, but only for row taps made while selection
 * mode is off.
 */
class AssessmentAdapter(val courseName: String,context: Context,
    private val showExtendButton:(Show:Boolean)->Unit,
    private val onClick:(TeStudent)->Unit): RecyclerArrayAdapter<TeStudent>(context) {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Both adapters get their dropdown layout each time the header is bound, not here.
     */
    var ratingAdapter: ArrayAdapter<SchoolRating> = ArrayAdapter(context ,R.layout.te_spinner_list_item)
    var behaviorAdapter: ArrayAdapter<SchoolRating> = ArrayAdapter(context ,R.layout.te_spinner_list_item)

    /**
     * Controls checkbox visibility and what a row tap does; it is flipped only by toggle.
     */
    var enableSelection = false
    var selectAll = false
    /**
     * When true, rows being bound copy selectAll into their checkbox and their student, overriding
     * the per-student value.
     */
    var selectAllClicked = false
    var onAnyStudentSelected:((Boolean)->Unit)? = null
    var checkedSelectAll:((Checked:Boolean)->Unit)? = null
    var onPdfCreateButtonClicked:(()->Unit)? = null
    var onPdfCreated:(()->Unit)? = null
    var setLoadingState:((Loading:Boolean)->Unit)? = null
    var toggle:(()->Unit)? = null
    /**
     * The header is added at construction, so it sits above every student row.
     */
    init{

        addRatingHeader()
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeStudent> {
        return Holder(TeAssessmentItemBinding.inflate(layoutInflater,parent,false))
    }

    /**
     * Reports true if at least one student in allData is selected; an empty list reports false.
     */
    fun handleSendRatingEnable(){
        onAnyStudentSelected?.invoke(allData.any { student -> student.selected })
    }

    inner class Holder(private val binding: TeAssessmentItemBinding) : BaseViewHolder<TeStudent>(binding.root){
        override fun setData(data: TeStudent) {
            super.setData(data)

            binding.studentName.text = data.fullName
            binding.profileImage.setName(data.fullName)
            if(data.image != null){
                GlideUtils.loadCircleImage(data.image?.previewUrl ?: "",
                    binding.profileImage.imageView,0,0,0,0)
            }

            // Chip binder: the pair's first value becomes the text and the second picks the tint.
            // Each of the seven known rating labels has its own color; any other value, including
            // the empty rating used when a rating is missing, falls to grey.
            binding.ratingList.linkView(RatingChipItemBinding::bind setData { (label, rate): Pair<String, String>, _, _ ->
                    textview.text = label
                    when(rate){
                        "ضعيف جدا"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.red_16))}
                        "ضعيف"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.red_x1_16))}
                        "مقبول"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.orange_16))}
                        "متوسط"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.yellow_16))}
                        "جيد"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.blue_16))}
                        "جيد جدا"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.green_x1_16))}
                        "ممتاز"->  context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.green_16))}
                        else -> context?.apply{ textview.setBackgroundTintColor( ContextCompat.getColor(this,R.color.grey_16))}
                    }

                })

            // Chips are cleared before rebuilding because holders are reused, so a previous
            // student's chip would otherwise linger.
            binding.ratingList.clearData()
            val list = mutableListOf<Pair<String,String>>()


            // At most one chip is built. With courseName "Math" and rating "R" the chip reads
            // "Math ¦ R" and is tinted by "R"; a student without courseRating gets no chip.
            data.courseRating?.let { courseRating ->
                list.add(Pair(
                    first = "$courseName ¦ ${courseRating.rating}",
                    second = courseRating.rating ?: ""
                ))
            }

            binding.ratingList.setData(list)

            // Ticking a row recomputes selectAll across all students. For three students, ticking
            // two leaves selectAll false and the header unchecked; ticking the third makes it
            // true, sets selectAllClicked and checks the header via checkedSelectAll.
            binding.checkBox.setOnClickListener {
                data.selected = binding.checkBox.isChecked
                selectAll = allData.all { student -> student.selected }
                selectAllClicked = false
                if(selectAll) selectAllClicked = true
                checkedSelectAll?.invoke(selectAllClicked)
                handleSendRatingEnable()
            }

            // Setting isChecked programmatically does not fire the click listener above, so
            // binding does not write back to data here.
            binding.checkBox.isChecked = data.selected

            // After the header's select-all, each rebound row is forced to the header's value, and
            // that value is stored on the student.
            if(selectAllClicked){
                binding.checkBox.isChecked = selectAll
                data.selected = selectAll
            }

            binding.checkBox.visibility = if(enableSelection) View.VISIBLE else View.GONE

            // In selection mode a row tap is routed through performClick, so the checkbox
            // listener's bookkeeping runs exactly as for a direct tick.
            if(enableSelection){
                itemView.setOnClickListener {
                    binding.checkBox.performClick()
                }
            } else {
                itemView.setOnClickListener {
                    onClick.invoke(data)
                }
            }


        }


    }

    /**
     * Groups students by rating, draws one colored slice per group and shows the label and count
     * of a tapped slice in the center.
     */
    private fun setupPieChart(pieChart: PieChart, students: List<TeStudent>) {
        // 1. حساب عدد الطلاب لكل تقدير
        val ratingCounts = mutableMapOf<String, Int>()
        students.forEach { student ->
            val rating = student.courseRating?.rating ?: "غير مقيم"
            ratingCounts[rating] = (ratingCounts[rating] ?: 0) + 1
        }

        // The map is empty only when students is empty; the chart is then hidden.
        if (ratingCounts.isEmpty()) {
            pieChart.gone()
            return
        }

        // 2. تحضير البيانات
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Slices follow the map's insertion order, so colors stay aligned with entries by index.
        ratingCounts.forEach { (rating, count) ->
            entries.add(PieEntry(count.toFloat(), rating))

            // تحديد اللون بناءً على التقدير
            val color = when (rating) {
                "ممتاز" -> ContextCompat.getColor(context, R.color.green_16)
                "جيد جدا" -> ContextCompat.getColor(context, R.color.green_x1_16)
                "جيد" -> ContextCompat.getColor(context, R.color.blue_16)
                "متوسط" -> ContextCompat.getColor(context, R.color.yellow_16)
                "مقبول" -> ContextCompat.getColor(context, R.color.orange_16)
                "ضعيف" -> ContextCompat.getColor(context, R.color.red_x1_16)
                "ضعيف جدا" -> ContextCompat.getColor(context, R.color.red_16)
                else -> ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.md_grey400)
            }
            colors.add(color)
        }

        // 3. إعداد مجموعة البيانات
        val dataSet = PieDataSet(entries, "توزيع التقييمات")
        dataSet.colors = colors
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.WHITE
        dataSet.sliceSpace = 2f
        dataSet.selectionShift = 10f

        // 4. إعداد PieData
        val pieData = PieData(dataSet)
        pieChart.data = pieData

        // 5. تخصيص المظهر
        pieChart.apply {
            description.isEnabled = false

            // ✅ إعداد Legend (المفتاح التوضيحي)
            legend.isEnabled = true
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.orientation = Legend.LegendOrientation.HORIZONTAL // أفقي
            legend.setDrawInside(false) // خارج الرسم البياني
            legend.textSize = 10f

            // ✅ إعدادات إضافية
            setUsePercentValues(true) // إظهار النسب المئوية
            setDrawHoleEnabled(true) // إظهار ثقب في المنتصف
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 40f
            setDrawCenterText(true)
            centerText="توزيع\nالتقييمات"
            setCenterTextSize(14f)
            setTouchEnabled(true)
            animateY(1000)

            // ✅ تفاعل عند النقر
            setOnChartValueSelectedListener(object : com.github.mikephil.charting.listener.OnChartValueSelectedListener {
                override fun onValueSelected(e: com.github.mikephil.charting.data.Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
                    (e as? PieEntry)?.let { pieEntry ->
                        val ratingName = pieEntry.label
                        // The entry value holds the raw count, so a slice of 2 sets the center
                        // text to its label and "2" on the next line.
                        val count = pieEntry.value.toInt()
                        centerText="$ratingName\n$count طالب"
                    }
                }

                // Deselecting restores the default center title.
                override fun onNothingSelected() {
                    centerText="توزيع\nالتقييمات"
                }
            })
        }

        pieChart.invalidate()
    }

    /**
     * The header's views exist only inside this object, so the adapter's lambda fields are the
     * adapter's only way to reach them.
     */
    private fun addRatingHeader(){

        addHeader(object: RecyclerAdapter.ItemView{

            lateinit var binding:  MyStudentAdapterHeaderBinding
            override fun onCreateView(parent: ViewGroup): View {

                // Inflated without a parent; the header's layout params come from the recycler
                // wrapper.
                binding = MyStudentAdapterHeaderBinding.inflate(LayoutInflater.from(this@AssessmentAdapter.context))

                // The PDF button stays disabled from its click until this runs, so a second tap
                // cannot start another job in between.
                onPdfCreated = {
                    binding.progressBarPdf.gone()
                    binding.pdfGenerator.isEnabled = true
                }

                binding.pdfGenerator.singleClickListener {
                    binding.pdfGenerator.isEnabled = false
                    onPdfCreateButtonClicked?.invoke()
                }

                binding.cancel.setOnClickListener {
                    toggle?.invoke()
                }

                // While loading, select-all and cancel are disabled so the selection cannot change
                // mid-job.
                setLoadingState = {
                    binding.selectAll.isEnabled = !it
                    binding.cancel.isEnabled = !it

                }

                // If the select-all bar is visible, this leaves selection mode: it hides the bar,
                // clears flags and every student's selection, and reports no selection. Otherwise
                // it shows the bar and turns on row checkboxes.
                toggle = {
                    if(binding.selectAllParent.visibility == View.VISIBLE){
                        binding.selectAllParent.gone()
                        enableSelection = false
                        selectAll = false
                        showExtendButton(false)
                        binding.selectAll.isChecked = false
                        notifyItemRangeChanged(0,count)
                        onAnyStudentSelected?.invoke(false)
                        // selectAll was just set to false, so this clears every student's
                        // selection.
                        allData.forEach { student ->
                            student.selected = selectAll
                        }
                        notifyDataSetChanged()

                    }else {
                        binding.selectAllParent.show()
                        enableSelection = true
                        notifyItemRangeChanged(0,count)

                    }
                }

                // Lets row clicks tick or untick the header box without firing its click listener.
                checkedSelectAll = {
                    binding.selectAll.isChecked = it
                }


                return binding.root

            }

            // The chart is rebuilt from allData on each header bind, and only when there is at
            // least one student.
            override fun onBindView(headerView: View?) {

                ratingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                behaviorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                val studentList = if (allData.size > 0) allData else emptyList()
                if(studentList.size>0) binding.pieChart?.let{
                    setupPieChart(pieChart = it, students = allData)
                }
                // Sets selectAllClicked so rows rebound by notifyDataSetChanged adopt the header's
                // checked state.
                binding.selectAll.setOnClickListener {
                    selectAllClicked = true
                    selectAll = (binding.selectAll.isChecked)
                    allData.forEach{student ->
                        student.selected = selectAll
                    }
                    notifyDataSetChanged()
                    handleSendRatingEnable()
                }

            }

        })

    }
    /**
     * Styles the first occurrence of buttonText inside originalText as a rounded, tappable chip.
     */
    fun addButtonToEndOfText(
        context: Context,
        textView: TextView,
        originalText: String,
        buttonText: String,
        onClick: () -> Unit
    ) {
        val spannableString = SpannableString(originalText)
        // The span covers buttonText's first match; later repeats stay plain.
        val startIndex = originalText.indexOf(buttonText)
        val endIndex = startIndex + buttonText.length

        // Background span
        val backgroundSpan = RoundedBackgroundSpan(
            backgroundColor = ContextCompat.getColor(context,R.color.colorPrimary),
            textColor = Color.WHITE,
            cornerRadius = 24f, // adjust as needed
            verticalPadding = 16f
        )

        // Background and click spans share one range, so the visible chip and the tap area match.
        spannableString.setSpan(backgroundSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Clickable span
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.apply {
            text = spannableString
            // Without LinkMovementMethod, taps would not reach the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    /**
     * Returns label as plain text followed by content in bold. For "Grade: " and "A", the bold
     * span runs from 7 to 8.
     */
    fun setBold(label: String, content: String): SpannedString {
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(label)
        spannableBuilder.append(content)

        val start = label.length
        val end = start + content.length
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Copied into an immutable SpannedString so callers cannot change the spans.
        return SpannedString(spannableBuilder)
    }

}
