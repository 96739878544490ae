package iq.alkafeel.smartschools.ui.general.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StNewsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArticleReadViewModel @Inject constructor(
    private val repository : StNewsRepository,
    val session : Session,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * Read once from the saved-state key "id"; if the key is absent it falls back to 0, so both
     * calls below would then use article 0.
     */
    var id : Long
    init {
        id = savedStateHandle["id"] ?: 0L
    }
    /**
     * Hands dbThenRemote three lambdas: a server fetch by id, a save step, and a local read keyed
     * by the session school's scId and id.
     */
    fun getArticle(): LiveData<StatefulResponse3<SingleResponse<Article>>> = dbThenRemote(
        remote = {
            repository.article(id)
        }, saveToDb = { resp, dbw ->
            resp?.let {
                // A null response skips the save; the article is stored under the same scId that
                // fetchFromDb reads with, so the local read can find it.
                repository.saveArticle(dbw,it, session.school.scId)
            }
        }, fetchFromDb = {
            repository.getArticleFromDB(session.school.scId , id)
        })

    /**
     * Reports the view for the same id; its save step marks the article seen locally and ignores
     * the response content.
     */
    fun viewNews(): LiveData<StatefulResponse3<Response>> = remoteOnly(
        remote = { repository.viewNews(id) },
        saveToDb = { _, dbw -> repository.setArticleSeenLocal(id, dbw) }
    )

}
