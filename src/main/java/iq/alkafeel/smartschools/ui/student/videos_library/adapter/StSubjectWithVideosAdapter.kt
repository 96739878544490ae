/*
 * Shows one row per video subject: the subject's name above a nested list of its videos. Binding a
 * row builds a new StVideosAdapter for that subject and passes it this adapter's click and
 * progress callbacks. It also attaches a scroll-direction enforcer and a vertical layout manager
 * to the nested list, so video taps reach onVideoClicked directly from the inner rows.
 */
package iq.alkafeel.smartschools.ui.student.videos_library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideoSubject
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.utils.widget.SingleScrollDirectionEnforcer

class StSubjectWithVideosAdapter(
    context: Context,
    val onVideoClicked: (View, String) -> Unit,
    val startProgressAnimation: (suspend () -> Unit) -> Unit,
) : RecyclerArrayAdapter<StVideoSubject>(context) {
    val layoutInflater = LayoutInflater.from(context)!!

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StVideoSubject> {
        val view = layoutInflater.inflate(R.layout.item_st_horizontal_videos, parent, false)
        return ViewHolder(view)
    }

    /**
     * All rows share this field, and each bind overwrites it, so it only refers to the most
     * recently created enforcer.
     */
    private var enforcer: SingleScrollDirectionEnforcer? = null

    // Lets the nested list keep to one scroll direction per gesture.
    private fun RecyclerView.enforceSingleScrollDirection() {
        // Each call makes a new enforcer and registers it as both a touch listener and a scroll
        // listener, so it sees the gesture and the scroll that follows. An exception while
        // registering is only printed, and the list then works without it.
        enforcer = SingleScrollDirectionEnforcer()
        try {
            addOnItemTouchListener(enforcer!!)
            addOnScrollListener(enforcer!!)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder<StVideoSubject>(view) {
        val courseName = view.findViewById(R.id.title) as AppCompatTextView
        val list = view.findViewById(R.id.list) as RecyclerView
        lateinit var adapter : StVideosAdapter

        override fun setData(data: StVideoSubject) {
            super.setData(data)
            courseName.text = data.name

            // The inner adapter hands over a suspend block, which the third argument passes on to
            // the outer startProgressAnimation by invoking it inside a new suspend lambda.
            adapter = StVideosAdapter(
                context,
                onVideoClicked,
                { startProgressAnimation { it() } }
            )
            list.adapter = adapter
            // Clearing the item animator means items set on rebind appear without change
            // animations.
            list.itemAnimator = null
            list.enforceSingleScrollDirection()
            list.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, true
            )
            // Fills the nested list with this subject's videos, in the order they come in
            // stVideos.
            adapter.clear()
            adapter.addAll(data.stVideos)

        }

    }

}
