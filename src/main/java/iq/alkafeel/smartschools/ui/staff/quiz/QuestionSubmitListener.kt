/*
 * Handles a question submitted from the add-question dialog: with no existing question it is
 * appended to the fragment's adapter under a temporary negative id; otherwise the matching adapter
 * item is updated and removed image ids are recorded on the view model. The fragment's degree
 * total is recalculated in both paths.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.AddQuestionDialog
import iq.alkafeel.utils.toast.Toasty

/**
 * "إضافة سؤال جديد في الإختبار أو تحديث سؤال موجود"
 */
class QuestionSubmitListener(
    private val quizQuestion: TeQuizQuestion?,
    private val fragment: AddQuizFragment
) : AddQuestionDialog.OnSubmitListener {

    override fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>) {
        if(quizQuestion == null) {
            // Negated current millis gives a negative id, e.g. 1700000000000 becomes
            // -1700000000000.
            question.id = -System.currentTimeMillis()
            fragment.questionsAdapter.apply {
                add(question)
                // count-1 is the row add just appended.
                notifyItemInserted(count-1)
                fragment.calculationDegree()
                Toasty.success(fragment.requireContext(), "تم الاضافة بنجاح").show()
            }

        }else{
            // Removed image ids accumulate on the view model instead of replacing earlier ones.
            fragment.viewModel.deletedImageIds.plusAssign(deletedImageIds)

            fragment.calculationDegree()

            fragment.questionsAdapter.apply {
                // Matched by id; when no item has this id nothing is updated or redrawn.
                allData.find { it.id == question.id }?.let {
                    it.updateQuestion(question)
                    notifyItemChanged(getItemPosition(it))
                }
            }
        }
    }
}
