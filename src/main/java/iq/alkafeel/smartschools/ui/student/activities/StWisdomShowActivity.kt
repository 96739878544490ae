/*
 * Shows one Wisdom entry's content with share and copy buttons. reInt reads the "id" and "scId"
 * extras. A positive id loads that row from DBFlow, filtered by scId; otherwise it loads today's
 * wisdom for scId, and the activity finishes if nothing is found. onNewIntent replaces the intent
 * and runs the lookup again, so a reused instance shows the new entry.
 */
package iq.alkafeel.smartschools.ui.student.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom_Table
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.copy

@AndroidEntryPoint(AppCompatActivity::class)
class StWisdomShowActivity : Hilt_StWisdomShowActivity() {

    /**
     * The click listeners read this field when clicked, so they act on the entry loaded most
     * recently.
     */
    private var wisdom: Wisdom? = null
    // Dialog fields
    private var share: View? = null
    private var copy: View? = null
    private var bodyTextView: AppCompatTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_dialog_wisdom)
        //init fields
        bodyTextView = findViewById(R.id.st_dialog_wisdom_content)
        share = findViewById(R.id.st_dialog_wisdom_share)
        copy = findViewById(R.id.st_dialog_wisdom_copy)
        reInt()
    }


    private fun reInt() {
        val scId = intent.getStringExtra("scId")
        // A missing id gives 0, which selects today's wisdom.
        val id = intent.getLongExtra("id", 0)
        // Example: id 7 loads row 7 only if its scId matches; id 0 calls getTodayWisdom(scId).
        wisdom = if (id > 0) SQLite.select().from(Wisdom::class.java).where(Wisdom_Table.id.eq(id)).and(BaseModel.scIdOp.eq(scId)).querySingle() else Wisdom.getTodayWisdom(scId)
        if (wisdom == null) {
            finish()
            return
        }


        initFields()
        setValues()
    }

    private fun initFields() {

        // Each reInt sets the listeners again, replacing the earlier ones.
        share?.setOnClickListener {
            if (wisdom != null) CopyAndShareUtils.share(this, wisdom!!.content, ContextCompat.getString(this, R.string.app_name))
        }
        copy?.setOnClickListener {
            wisdom?.let {
                copy(this, it.content, ContextCompat.getString(this, R.string.tos_copy_done))
            }
        }
    }

    private fun setValues() {
        bodyTextView?.text = wisdom?.content
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because getIntent would otherwise still return the first intent, and
        // reInt would reload the old entry.
        setIntent(intent)
        reInt()
    }
}
