/*
 * Exposes ItemFastMessageBinding.bind as a function object, so it can be passed wherever a
 * View-to-binding function is expected.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.view.View
import iq.alkafeel.smartschools.databinding.ItemFastMessageBinding

/**
 * A reference to ItemFastMessageBinding.bind.
 */
internal object ItemFastMessageBindingReference : (View) -> ItemFastMessageBinding {
    override fun invoke(p0: View): ItemFastMessageBinding {
        return ItemFastMessageBinding.bind(p0)
    }
}
