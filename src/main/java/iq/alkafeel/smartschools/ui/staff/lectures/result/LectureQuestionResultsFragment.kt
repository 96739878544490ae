/*
 * Shows the results of one question page of a lecture: its title, its type, its choices and the
 * students' answers grouped under class headers. newInstance stores the page index as an argument,
 * onCreate reads it, and the lecture observer uses it to pick the page from the lecture held by
 * the shared reports view model. A text watcher shows the read-more toggle only when the title
 * wraps past one line, and clicking the toggle switches the title between one line and unlimited
 * lines. reInit fills the app bar once the host is ready.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.result

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.decoration.NotStickyHeaderDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeLectureQuestionResultBinding
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.ChoicesAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.StudentAnswerListAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.StudentClassHeaderAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LectureReportsViewModel
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class LectureQuestionResultsFragment
    : Hilt_LectureQuestionResultsFragment(R.layout.te_lecture_question_result), ReInitable {

    // The notNull delegate throws if this is read before onCreate assigns it.
    private var pageIndex: Int by Delegates.notNull()
    private val binding: TeLectureQuestionResultBinding by viewBinding(CreateMethod.BIND)
    // Shares the view model of the parent reports fragment
    private val viewModel: LectureReportsViewModel by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.fragments.firstOrNull {
            // If no LectureReportsFragment is in the activity's fragment manager, firstOrNull
            // gives null and the cast throws.
            it is LectureReportsFragment
        } as LectureReportsFragment
    })


    private lateinit var choicesListAdapter: ChoicesAdapter
    private lateinit var studentAnswerListAdapter: StudentAnswerListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when there are no arguments at all. newInstance is the only place shown
        // that sets this key.
        pageIndex = arguments?.getInt("pageIndex")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        studentAnswerListAdapter = StudentAnswerListAdapter(context)
        choicesListAdapter = ChoicesAdapter(context)

        binding.studentAnswerList.adapter = studentAnswerListAdapter
        binding.choicesList.adapter = choicesListAdapter


        // The header adapter wraps the same answer adapter, so headers are drawn from the rows
        // that adapter holds.
        binding.studentAnswerList.addItemDecoration(

            NotStickyHeaderDecoration(
                StudentClassHeaderAdapter(studentAnswerListAdapter),
                false,
                false
            )
        )

        binding.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val title = binding.title
                val moreArrowText = binding.moreArrowText
                // Posting waits for layout, so lineCount reflects the new text rather than the
                // previous line count.
                title.post {
                    if (title.lineCount <= 1) {
                        moreArrowText.gone()
                    } else {
                        moreArrowText.show()
                        moreArrowText.text = "قراءة المزيد"
                    }
                }
            }

        })
        viewModel.lecture.observe(viewLifecycleOwner) { le ->
            val pg = le!!.pages[pageIndex] as TeLecturePageQuestion
            if (!pg.title.isNullOrEmpty()) {
                binding.title.text = pg.title
            } else binding.more.gone()
            // valueOf throws IllegalArgumentException when pg.type matches no LecturePageType
            // constant name.
            binding.type.text = LecturePageType.valueOf(pg.type).getTitle()
            // Clearing before addAll makes each new lecture emission replace the rows instead of
            // appending duplicates.
            choicesListAdapter.clear()
            choicesListAdapter.addAll(pg.choices)
            studentAnswerListAdapter.page = pg
            studentAnswerListAdapter.clear()
            studentAnswerListAdapter.addAll(pg.report.spys)
        }
        binding.more.setOnClickListener {
            // A maxLines of exactly 1 counts as collapsed, and any other value collapses on click.
            // For example, a title at unlimited lines goes back to one line.
            if (binding.title.maxLines == 1) {
                binding.title.maxLines = Integer.MAX_VALUE
                binding.moreArrowText.text = "  اقل"
            } else {
                binding.title.maxLines = 1
                binding.moreArrowText.text = "قراءة المزيد"
            }
        }
    }

    override fun reInit() {
        // Returns early until the context, the callbacks and menu item 32 all exist. The !! on the
        // next line depends on this check.
        if (context==null||mainCallbacks==null||baseViewModel.sparseMenuItems[32L]==null)return
        mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[32L]!!.name)
        mainCallbacks?.appBarManger?.setSubTitleText("حلول الطلاب")
        mainCallbacks?.appBarManger?.showSubTitle()
    }

    companion object {
        /**
         * Use this factory so that onCreate finds the "pageIndex" argument it requires.
         */
        fun newInstance(pageIndex: Int) =
            LectureQuestionResultsFragment().apply {
                arguments = Bundle().apply {
                    putInt("pageIndex", pageIndex)
                }
            }
    }
}
