package iq.alkafeel.smartschools.ui.general.chat

import android.view.View
import iq.alkafeel.smartschools.databinding.ItemFastMessageBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A reference to ItemFastMessageBinding.bind; its name and signature string must match bind(View)
 * exactly.
 */
@Suppress("DuplicatedCode")
internal object ItemFastMessageBindingReference : FunctionReferenceImpl(
    1,
    ItemFastMessageBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Liq/alkafeel/smartschools/databinding/ItemFastMessageBinding;",
    0
), (View) -> ItemFastMessageBinding {
    override fun invoke(p0: View): ItemFastMessageBinding {
        return ItemFastMessageBinding.bind(p0)
    }
}
