/*
 * Shows one of three placeholders in a tab: an error view, an empty view or a progress indicator.
 * The choice comes from the statusType of a TabStatusViewModel that this fragment shares with its
 * parent fragment. The parent must set statusType, the texts and the retry action before this view
 * is created. They are read once in onViewCreated and not observed.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.EmptyErrorLoadingFragmentBinding
import iq.alkafeel.smartschools.utils.extension.show

@AndroidEntryPoint(Fragment::class)
class TabStatusFragment : Hilt_TabStatusFragment(R.layout.empty_error_loading_fragment) {

    // Scoped to the parent fragment
    val viewModel: TabStatusViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val binding by viewBinding<EmptyErrorLoadingFragmentBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the view for the current type is made visible here; the other two are left as they
        // are.
        when (viewModel.statusType) {
            TabStatusType.Error -> {
                binding.errorView.show()
                // The text is read with .value, so later changes to errorText do not reach this
                // view.
                binding.errorView.setText(viewModel.errorText.value)
                binding.errorView.setOnRetryClicked {
                    // If no retry action has been set, the safe call makes a click do nothing.
                    viewModel.errorAction.value?.invoke()
                }
                binding.errorView.playAnimation()
            }
            TabStatusType.Empty -> {
                binding.emptyView.show()
                binding.emptyView.setText(viewModel.emptyText.value)
                binding.emptyView.playAnimation()
            }
            TabStatusType.Progress -> {
                binding.progress.root.show()
            }
        }

    }

}
