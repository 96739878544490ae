/*
 * Callback that saves a file and reports a Boolean result through the listener.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.utils

import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener
import java.io.File

interface SaveDownloadFilesListener {
    fun onSave(file: File, returnDataListener: ReturnDataListener<Boolean>)
}
