/*
 * Supplies a fixed 84×84 dp "add" tile for an easyrecyclerview list; tapping the tile asks the
 * shared FileChoosingManager to open its attach dialog.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jude.easyrecyclerview.common.RecyclerAdapter

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.utils.JavaUnits

class AddImageAdapterFooterView(private val context: Context,private val fileChoosingManager: FileChoosingManager): RecyclerAdapter.ItemView {
    override fun onBindView(headerView: View) {
        headerView.setOnClickListener {
           fileChoosingManager.openAttachDialog()
        }
    }


    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.te_lits_lecture_addpage, parent, false).apply {
            // The layout's own size is replaced with RecyclerView.LayoutParams so the tile keeps
            // the 84 dp square inside the RecyclerView.
            layoutParams = RecyclerView.LayoutParams(
                JavaUnits.dp2px(context, 84),
                JavaUnits.dp2px(context, 84)
            )
        }
    }

}
