/*
 * Callbacks that a lecture page holder calls to submit a student's answer for a page, identified
 * by pageId. Each call takes a LifecycleOwner and a ReturnDataListener<T>, and the results come
 * back through that listener. ChoicesViewHolder passes itself as the owner and a StatefulResponse3
 * type as T, so it receives Loading, Error and Remote states.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener
import java.util.UUID

interface LecturesClickListener {
    fun <T> onAnswerTextClickConfirm(lifecycleOwner: LifecycleOwner, view: View, position: Int, answer: String, pageId: Long, returnDataListener: ReturnDataListener<T>)
    fun <T> onBlanksClickConfirm(lifecycleOwner: LifecycleOwner, view: View, position: Int, answersItems: Map<UUID, StLectureBlankItem>, pageId: Long, returnDataListener: ReturnDataListener<T>)
    fun <T> onAnswerChoiceClickConfirm(lifecycleOwner: LifecycleOwner, choiceId: Long, pageId: Long, returnDataListener: ReturnDataListener<T>)
    fun <T> onAnswerChoicesClickConfirm(lifecycleOwner: LifecycleOwner, choiceIds: List<Long>, pageId: Long, returnDataListener: ReturnDataListener<T>)
}
