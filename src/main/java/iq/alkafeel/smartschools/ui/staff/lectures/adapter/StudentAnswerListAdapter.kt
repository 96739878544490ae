/*
 * Lists each student's result for one question page: the student's name and a nested
 * AnswersChoicesAdapter filled with that student's questionAnswers. Every holder reads page when
 * it binds, so page must be set before rows are bound. Changing page later only affects rows bound
 * after the change.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.remote.response.staff.TeLectureSpyResult
import iq.alkafeel.smartschools.databinding.TeItemStudentLectureResultBinding

class StudentAnswerListAdapter(context: Context?) :
    RecyclerArrayAdapter<TeLectureSpyResult>(context) {
    inner class ViewHolder(val binding: TeItemStudentLectureResultBinding) :
        BaseViewHolder<TeLectureSpyResult>(binding.root) {
        private lateinit var answersChoicesAdapter: AnswersChoicesAdapter

        override fun setData(data: TeLectureSpyResult) {
            super.setData(data)
            binding.name.text = data.name
            // A new nested adapter is made on every bind, so it always gets the page value current
            // at that moment. The clear() below therefore runs on an empty, freshly made adapter.
            answersChoicesAdapter = AnswersChoicesAdapter(context, page)
            binding.studentChoices.adapter = answersChoicesAdapter
            answersChoicesAdapter.clear()
            answersChoicesAdapter.addAll(data.questionAnswers)
        }
    }

    /**
     * While this is null, each nested AnswersChoicesAdapter is built with a null page.
     */
    var page: TeLecturePageQuestion? = null
    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<TeLectureSpyResult> =
        ViewHolder(
            TeItemStudentLectureResultBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
}
