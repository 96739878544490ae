/*
 * Base for bottom-sheet dialogs that pads a subclass view by the soft keyboard height. A
 * KeyboardHeightProvider is made once the view exists and is resumed and paused with the fragment;
 * each height change sets scrollView's bottom padding.
 */
package iq.alkafeel.smartschools.ui.general.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import iq.alkafeel.smartschools.utils.extension.KeyboardHeightProvider

abstract class BaseBottomSheetDialog(layout: Int) : BottomSheetDialogFragment(layout) {
    /**
     * Stays null when no activity is attached, and then the resume and pause calls do nothing.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider?.onResume()
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { setKeyboardListener(it) }
    }

    private fun setKeyboardListener(activity: FragmentActivity) {
        keyboardHeightProvider = KeyboardHeightProvider(activity)
        keyboardHeightProvider?.addKeyboardListener(getKeyboardListener())
    }

    private fun getKeyboardListener(): KeyboardHeightProvider.KeyboardListener = object : KeyboardHeightProvider.KeyboardListener {
        // Left, top and right padding become 0, and a height of 0 removes the bottom padding.
        override fun onHeightChanged(height: Int) = scrollView.setPadding(0, 0, 0, height)
    }

    abstract val scrollView: View
}
