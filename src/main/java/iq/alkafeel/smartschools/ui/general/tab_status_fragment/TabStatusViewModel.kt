/*
 * Holds what a parent fragment sets and TabStatusFragment reads: the status, its texts and the
 * retry callback.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class TabStatusViewModel @Inject constructor() : ViewModel() {

    val errorAction = MutableLiveData<(() -> Unit)>()
    val errorText = MutableLiveData<String>()
    val emptyText = MutableLiveData<String>()
    /**
     * Stays Empty unless the parent sets another type.
     */
    var statusType = TabStatusType.Empty

}
