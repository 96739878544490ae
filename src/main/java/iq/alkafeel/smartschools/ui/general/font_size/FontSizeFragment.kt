/*
 * Lets the user preview and choose a text scale from the fixed steps in Font.FONT_SCALES, then
 * persists it and applies it to the activity. The saved scale is read from the "font_size_pref"
 * preferences into newFontScale, which the seek bar then positions itself from and rewrites as it
 * moves. Only the save button writes the value back to preferences, patches the resources'
 * fontScale and recreates the activity.
 */
package iq.alkafeel.smartschools.ui.general.font_size

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.utils.setting.Font
import kotlin.properties.Delegates
import kotlin.ranges.coerceAtLeast

class FontSizeFragment : BaseFragment() {

    private lateinit var sampleTextView: TextView
    private lateinit var fontSizeSeekBar: SeekBar
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Holds the scale picked but not yet saved; reading it before onCreateView assigns it throws.
     */
    var newFontScale by Delegates.notNull<Float>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_font_size, container, false)

        sampleTextView = view.findViewById(R.id.sampleTextView)
        fontSizeSeekBar = view.findViewById(R.id.fontSizeSeekBar)
        sharedPreferences =
            requireActivity().getSharedPreferences("font_size_pref", Context.MODE_PRIVATE)

        // Must run after sharedPreferences is assigned and before setupSeekBar, which reads this
        // value.
        newFontScale = getSavedFontSize()

        setupSeekBar()

        val saveButton: AppCompatButton = view.findViewById(R.id.save)
        saveButton.setOnClickListener {
            saveFontSize(newFontScale)
        }

        return view
    }

    private fun setupSeekBar() {
        fontSizeSeekBar.max = Font.FONT_SCALES.size - 1
        // Start at the first scale that is not smaller than the current one
        val index = Font.FONT_SCALES.indexOfFirst { it >= newFontScale }.coerceAtLeast(0)
        // Progress is set before the listener is attached, so a saved scale of 1.05 on steps 0.85,
        // 1.0, 1.15 shows at index 2 while newFontScale keeps 1.05 until the user drags. A scale
        // above every step makes indexOfFirst return -1, which the coercion turns into 0.
        fontSizeSeekBar.progress = index

        updateTextViewFontScale(newFontScale)

        fontSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                newFontScale = Font.FONT_SCALES[progress]
                updateTextViewFontScale(newFontScale)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun updateTextViewFontScale(fontScale: Float) {
        // The setter takes sp, so a scale of 1.15 gives 20.7sp.
        sampleTextView.textSize = 18f * fontScale
    }

    private fun getSavedFontSize(): Float {
        // With nothing saved, the device's current font scale is used, or 1.0 when the fragment
        // has no context.
        val defaultFontScale = context?.resources?.configuration?.fontScale ?: 1.0f
        return sharedPreferences.getFloat("font_size_key", defaultFontScale)
    }

    private fun saveFontSize(fontScale: Float) {
        // Save the font scale to SharedPreferences
        sharedPreferences.edit().putFloat("font_size_key", fontScale).apply()

        // Update the font scale dynamically and refresh the UI
        val configuration: Configuration = resources.configuration
        // This changes the configuration object held by resources before it is handed to the
        // activity's resources; recreate then re-inflates the views at the new scale.
        configuration.fontScale = fontScale

        val metrics: DisplayMetrics = resources.displayMetrics
        requireActivity().resources.updateConfiguration(configuration, metrics)

        // Refresh the UI by recreating the activity
        requireActivity().recreate()
    }

    override fun reInit() {
        // Runs only while attached and while a callbacks holder is present.
        if (context != null && mainCallbacks != null) {
            mainCallbacks?.appBarManger?.setTitleText("حجم الخط")
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }

}
