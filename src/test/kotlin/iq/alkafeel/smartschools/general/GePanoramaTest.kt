/*
 * This test shows a lecture's 360° page in the panorama viewer. It seeds the server with an image
 * file, a lecture of type PAGES and one IMAGE360 page that points at the image. It then opens the
 * lecture from the class's list, opens the page editor and taps the image. It checks the viewer's
 * url and waits for its drawable.
 */
package iq.alkafeel.smartschools.general

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.PanoramaViewActivity
import iq.alkafeel.smartschools.ui.staff.lectures.add.Add360Fragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.TeAddLecturePageFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Instant

/** A 360° image, shown through the panorama view. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class GePanoramaTest {
    /** A lecture's 360° page, opened from its editor, shows its image in the panorama viewer. */
    @Test
    fun panoramaPageOpensInThePanoramaViewer() {
        // The image file's row; the page links to it through its id.
        val img = TeServer.put("files", JsonParser.parseString("""{"name":"pano.png","file_name":"pano.png","mime_type":"image/png","size":70,
            "extension":"png","model_type":"l_f","model_id":0}""").asJsonObject)["id"].asLong
        val now = Instant.now().toString()
        val lecture = TeServer.put("lectures", JsonParser.parseString("""{"tpy_id":21,"course_id":1,"class_ids":[1],"student_ids":[],"title":"محاضرة بانوراما",
            "type":"PAGES","visible":true,"content":"","created_at":"$now","published_at":"$now"}""").asJsonObject)["id"].asLong
        // One page of type IMAGE360 in the lecture; its file field is the image's id.
        TeServer.put("pages", JsonParser.parseString("""{"lecture_id":$lecture,"type":"IMAGE360","index":1,"cat":1,"file":$img}""").asJsonObject)
        val home = TeServer.classLectures() as FragmentActivity
        TeServer.await(home, "the lectures") { "محاضرة بانوراما" in App.texts(home) }
        App.click(home, "محاضرة بانوراما")
        // The lambda reads the last visible fragment anew on each call, because the screen changes
        // from the page list to the editor as the test goes on.
        val pages = { home.supportFragmentManager.fragments.lastOrNull { it.isVisible } }
        // The page list is ready when its first adapter holds exactly the one seeded page.
        TeServer.await(home, "the pages") { (pages() as? TeAddLecturePageFragment)?.adapter1?.count == 1 }
        pages()!!.requireView().findViewById<RecyclerView>(R.id.list1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TeServer.await(home, "the 360 editor") { pages() is Add360Fragment }
        App.idleFor(500)
        pages()!!.requireView().findViewById<View>(R.id.imageView).performClick()
        val viewer = App.awaitNext(home) as PanoramaViewActivity
        // The viewer gets the image's server path; for img = 5 the url ends with
        // /files/5/pano.png.
        assertTrue(viewer.intent.getStringExtra("url")!!.endsWith("/files/$img/pano.png"))
        // The test ends only once the panorama view has an image set.
        App.idleUntil("the panorama's image") { viewer.panoramaView.drawable != null }
    }
}
