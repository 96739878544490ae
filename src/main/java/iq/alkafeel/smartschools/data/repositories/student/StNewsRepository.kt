/*
 * Pairs remote calls for news pages, single articles and view marking with DBFlow writes and reads
 * that keep a local copy of articles, each stamped with the given scId. The fetch methods (news,
 * article, viewNews) return whatever the remote layer gives. Callers then hand that response, with
 * a DatabaseWrapper, to saveNews or saveArticle, and read it back later through getNewsFromDB or
 * getArticleFromDB. getNewsFromDB runs processNewsFetchedData so each returned article carries its
 * categories. setArticleSeenLocal flags an article as seen only in the local table.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.Article_ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.Article_ArticleCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.Article_Table
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.ModelFileType
import javax.inject.Inject

class StNewsRepository @Inject constructor(private val remote: AppRemote) : BaseRepository() {

    suspend fun news(page: Long, cat: Long) = remote.news(page, cat)

    /**
     * A null items list makes this a no-op. The wipe runs only for page 0 with cat 0, so the
     * unfiltered list is rebuilt from scratch; later pages or category fetches add to the rows
     * already stored, and page 0 with cat 3 keeps them.
     */
    fun saveNews(databaseWrapper: DatabaseWrapper, infoResponse: ListResponse<Article>, scId: String?, page: Long, cat: Long) {
        infoResponse.items?.let {
            if (page == 0L && cat == 0L) {
                // Only news-type file rows are removed here, but the Article and ArticleCat
                // deletes below have no scId filter, so they clear rows for every scId.
                SQLite.delete().from(ModelFile::class.java)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.NewsItem)).execute(databaseWrapper)
                SQLite.delete().from(Article::class.java).execute(databaseWrapper)
                SQLite.delete().from(ArticleCat::class.java).execute(databaseWrapper)
            }
            it.forEach { article ->
                article.scId = scId
                article.imageUrl?.scId = scId
                article.save(databaseWrapper)
            }
        }
    }

    fun processNewsFetchedData(response: List<Article>, scId: String?) {

        // Joins categories to the article through the Article_ArticleCat link rows, limited to the
        // same scId.
        fun getCatsForArticle(mArticle: Article, mScId: String?) =
            SQLite.select()
                .from(ArticleCat::class.java)
                .innerJoin(Article_ArticleCat::class.java)
                .on(Article_ArticleCat_Table.articleCat_id.eq(ArticleCat_Table.id))
                .where(Article_ArticleCat_Table.article_id.eq(mArticle.id))
                .and(BaseModel.scIdOp.eq(mScId))
                .queryList()

        // Sets cats on the passed objects in place and runs one query per article.
        response.forEach { article ->
            article.cats = getCatsForArticle(article, scId)
        }
    }

    /**
     * Returns the newest ids first, with categories already attached.
     */
    fun getNewsFromDB(scId: String?): ListResponse<Article> = ListResponse(
        SQLite.select().from(Article::class.java).where(BaseModel.scIdOp.eq(scId))
            .orderBy(Article_Table.id, false).queryList()
            .also { processNewsFetchedData(it, scId) }
    )

    suspend fun article(id: Long) = remote.article(id)

    fun saveArticle(databaseWrapper: DatabaseWrapper, infoResponse: SingleResponse<Article>, scId: String?) {
        infoResponse.item?.let {
            it.scId = scId
            it.imageUrl?.scId = scId
            it.save(databaseWrapper)
        }
    }

    /**
     * querySingle yields null when no row matches, so the response wraps null.
     */
    fun getArticleFromDB(scId: String?, id: Long) = SingleResponse(
        SQLite.select().from(Article::class.java).where(Article_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId)).querySingle()
    )

    suspend fun viewNews(id: Long) = remote.viewNews(id)

    /**
     * A null wrapper throws at the !! call, and the update matches on id alone with no scId
     * filter.
     */
    fun setArticleSeenLocal(articleId: Long, databaseWrapper: DatabaseWrapper?) {
        SQLite.update(Article::class.java)
            .set(Article_Table.seen.eq(true))
            .where(Article_Table.id.eq(articleId))
            .execute(databaseWrapper!!)
    }
}
