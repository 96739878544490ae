package iq.alkafeel.smartschools.general

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.Article_Table
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.student.StudentB
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.article.ArticleReadFragment
import iq.alkafeel.smartschools.ui.general.article.ArticlesFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryCatsFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryReadFragment
import iq.alkafeel.smartschools.utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news by category and an article; the library's categories, books and files. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class GeReadingTest {
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    private fun FragmentActivity.await(what: String, text: String) = TeServer.await(this, what) { App.find(window.decorView, text) != null }

    @Test
    fun newsByCategoryAndReadingAnArticle() {
        val at = TeServer.get("articles", 2)!!["created_at"].asString
        val old = TeServer.put("articles", JsonParser.parseString("""{"title":"خبر سيحذف","content":"-","created_at":"$at","updated_at":"$at","views":0,"category_ids":[1]}""").asJsonObject)["id"].asLong
        val stored = { SQLite.select().from(Article::class.java).where(Article_Table.id.eq(old)).querySingle() != null }
        val home = App.login("s1-te1") as FragmentActivity
        TeServer.menu(home, "الأخبار")
        home.await("the news", "سفرة مدرسية")
        assertTrue(home.shown() is ArticlesFragment)
        assertTrue(App.texts(home).contains("بدء العام الدراسي"))
        // a reload of the first page renews the stored news: an article removed on the server goes
        App.idleUntil("the news stored") { stored() }
        TeServer.remove("articles", old)
        StudentB.pull(home.shown()!!.requireView())
        App.idleUntil("the removed article gone") { !stored() && App.find(home.shown()!!.requireView(), "خبر سيحذف") == null }
        // the category chip of an article lists that category's news only
        App.click(home, "نشاطات")
        TeServer.await(home, "the category's news") { (home.shown() as? ArticlesFragment)?.view?.let { v -> App.find(v, "سفرة مدرسية") != null && App.find(v, "بدء العام الدراسي") == null } == true }
        val views = TeServer.get("articles", 2)!!["views"].asLong
        App.click(home.shown()!!.requireView(), "سفرة مدرسية")
        home.await("the article", "نظمت المدرسة سفرة إلى المتحف الوطني")
        assertTrue(home.shown() is ArticleReadFragment)
        App.idleUntil("the view posted") { TeServer.get("articles", 2)!!["views"].asLong == views + 1 }
    }

    @Test
    fun offlineACategoryShowsOnlyItsStoredNews() {
        val home = App.login("s1-te1") as FragmentActivity
        TeServer.menu(home, "الأخبار")
        home.await("the news", "سفرة مدرسية")
        val news = home.shown()
        App.idleUntil("the news stored") { SQLite.select().from(Article::class.java).where(Article_Table.id.eq(2L)).querySingle() != null }
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        App.click(home, "نشاطات")
        TeServer.await(home, "the category's stored news") { home.shown().let { it is ArticlesFragment && it !== news && it.view?.let { v -> App.find(v, "سفرة مدرسية") } != null } }
        assertEquals(null, App.find(home.shown()!!.requireView(), "بدء العام الدراسي"))
    }

    /**
     * Adds ten more news than the seed's, so the news come in two pages (ten a page), logs in as a teacher and opens
     * the news; runs [test] once the first page (ten) is shown, with the list, a switch of the connection and the
     * number of all news, then removes the added news.
     */
    private fun withTwoNewsPages(test: (news: ArticlesFragment, online: (Boolean) -> Unit, all: Int) -> Unit) {
        val at = TeServer.get("articles", 2)!!["created_at"].asString
        val added = (1..10).map { TeServer.put("articles", JsonParser.parseString("""{"title":"خبر الصفحات $it","content":"-","created_at":"$at","updated_at":"$at","views":0,"category_ids":[1]}""").asJsonObject)["id"].asLong }
        try {
            val all = TeServer.rows("articles").size
            val home = App.login("s1-te1") as FragmentActivity
            TeServer.menu(home, "الأخبار")
            home.await("the news", "خبر الصفحات 10")
            val news = home.shown() as ArticlesFragment
            App.idleFor(500)
            assertEquals(10, news.adapter.count) // the next page waits for the user to reach the list's end
            val cm = shadowOf(home.getSystemService(ConnectivityManager::class.java))
            val network = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
            test(news, { cm.setActiveNetworkInfo(if (it) network else null) }, all)
        } finally { added.forEach { TeServer.remove("articles", it) } }
    }

    /** The user scrolls to the news list's end. */
    private fun ArticlesFragment.scrollToEnd() {
        recyclerView.recyclerView.scrollToPosition(adapter.itemCount - 1)
        App.idleFor(500)
    }

    @Test
    @Config(qualifiers = "h640dp") // a page of news is taller than the screen
    fun aFailedRefreshLeavesTheNextNewsPageToLoadOnce() = withTwoNewsPages { news, online, all ->
        // a refresh without a connection fails and keeps the list; back online, the list's end brings the rest, each news once
        online(false)
        StudentB.pull(news.requireView())
        App.idleFor(500)
        online(true)
        news.scrollToEnd()
        App.idleUntil("the second page") { news.adapter.count >= all }
        news.scrollToEnd()
        assertEquals(all, news.adapter.allData.map { it.id }.distinct().size)
        assertEquals(all, news.adapter.count)
    }

    @Test
    @Config(qualifiers = "h640dp") // a page of news is taller than the screen
    fun aNewsPageThatFailedLoadsAfterARefresh() = withTwoNewsPages { news, online, all ->
        // the next page fails without a connection; back online, a refresh and the list's end bring it
        online(false)
        news.scrollToEnd()
        App.idleFor(500)
        assertEquals(10, news.adapter.count)
        online(true)
        StudentB.pull(news.requireView())
        App.idleFor(500)
        news.scrollToEnd()
        App.idleUntil("the second page") { news.adapter.count == all }
    }

    @Test
    fun libraryCategoryBookAndItsFiles() {
        val home = App.login("s1-te1") as FragmentActivity
        // downloads go to the app's folder, set once per process (here one process runs many apps)
        Constant.DOWNLOAD_LOCATION = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        TeServer.menu(home, "المكتبة")
        home.await("the library", "قصص")
        assertTrue(home.shown() is LibraryCatsFragment)
        App.click(home, "قصص")
        home.await("the books", "قصة الأرنب")
        assertTrue(home.shown() is LibraryFragment)
        assertEquals(null, App.find(home.shown()!!.requireView(), "كتاب الرياضيات"))
        App.click(home.shown()!!.requireView(), "قصة الأرنب")
        home.await("the book", "قصة قصيرة")
        assertTrue(home.shown() is LibraryReadFragment)
        // the book's file downloads from the server, then opens in a viewer the user picks
        App.click(home, "تنزيل")
        home.await("the download", "فتـح")
        val file = java.io.File(SQLite.select().from(ModelFile::class.java).where(ModelFile_Table.id.eq(2L)).querySingle()!!.filePath)
        // the row offers to open the file once it is being written: its content follows
        App.idleUntil("the file's content") { file.readText() == "stand-in file rabbit.pdf" }
        while (shadowOf(home).nextStartedActivity != null) Unit // the notification permission's request, left unanswered
        App.click(home, "فتـح")
        var chooser: Intent? = null
        App.idleUntil("the viewer chooser") { chooser = shadowOf(home).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
    }
}
