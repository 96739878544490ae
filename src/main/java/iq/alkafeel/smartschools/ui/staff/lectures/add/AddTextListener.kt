/*
 * Appends a new text slide item, built from the string the text editor dialog returns, to the
 * fragment's adapter.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.TextEditorDialog

class AddTextListener(val fragment: AddSlideFragment) : TextEditorDialog.TextEditorListener {
    override fun done(string: String) {
        fragment.adapter.add(TeLectureSlideItem.text(string))
    }
}
