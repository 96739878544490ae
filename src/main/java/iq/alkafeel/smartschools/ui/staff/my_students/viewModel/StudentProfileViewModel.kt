/*
 * Exposes the student passed in under the TeClassStudent saved-state key, or null when that
 * argument is absent.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import javax.inject.Inject

class StudentProfileViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    val teStudentWithRating: TeStudent? = savedStateHandle["TeClassStudent"]

}
