/*
 * Handles the reply to the answer-submission confirm dialog: when confirmed and the homework is
 * active, it adjusts the fragment's answer file adapter and has the fragment send the files;
 * otherwise it shows an error toast.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import android.app.Activity
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.utils.toast.Toasty

internal class CheckHomeWorkConfirmListener(
    private val homework: StHomework, private val fragment: HomeworkDetailFragment,
    private val files: List<ModelFile>, private val activity: Activity,
) : Dialogs.ConfirmDialogListener {

    override fun onYes() {
        if (homework.isActive) {
            fragment.answerFilesAdapter.removeAllFooter()
            fragment.answerFilesAdapter.showDelete = false
            // The adapter's footer and delete controls are cleared before this call, so they are
            // already gone when the send starts.
            fragment.sendAndObserveAnswer(true, files)
        } else Toasty.error(activity, "الواجب مقفل").show()
    }

    override fun onNo() {

    }
}
