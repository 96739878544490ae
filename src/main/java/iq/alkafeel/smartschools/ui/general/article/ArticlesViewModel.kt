package iq.alkafeel.smartschools.ui.general.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StNewsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class ArticlesViewModel @Inject constructor(private val repository: StNewsRepository, private val session: Session, private val savedStateHandle: SavedStateHandle) : BaseViewModel2(repository) {

    /**
     * Falls back to 0 when no "cat" argument was saved. The same value goes to both the fetch and
     * the save.
     */
    var cat: Long = savedStateHandle.get<Long>("cat") ?: 0
    var catName: String? = savedStateHandle.get<String>("catName")

    /**
     * The remote result is saved under school, page and cat. The database read keeps the school's
     * stored news of cat (all when 0) older than the page's last id (all when 0).
     */
    fun load(page: Long): LiveData<StatefulResponse3<ListResponse<Article>>> = dbThenRemote({ repository.news(page, cat) }, null,
            { response, wrapper -> repository.saveNews(wrapper, response, session.school.scId, page, cat) },
            { ListResponse(repository.getNewsFromDB(session.school.scId).items.filter { (cat == 0L || it.cats.any { c -> c.id == cat }) && (page == 0L || it.id < page) }) })
}
