/*
 * Exposes the support response to the UI as LiveData. It does this by passing a repository fetch
 * to the remoteOnly helper inherited from BaseViewModel2.
 */
package iq.alkafeel.smartschools.ui.general.support

import androidx.lifecycle.LiveData
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.SupportResponse
import iq.alkafeel.smartschools.data.repositories.SupportRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class SupportViewModel @Inject constructor(
    val session: Session,
    private val repository: SupportRepository
) : BaseViewModel2(repository) {

    /**
     * The lambda does only the repository call; remoteOnly builds the returned LiveData around it.
     */
    fun getSupport(): LiveData<StatefulResponse3<SupportResponse>> = remoteOnly({
        repository.getSupport()
    })

}
