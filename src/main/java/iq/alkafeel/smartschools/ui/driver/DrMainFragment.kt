/*
 * Runs the driver's start screen, which shows a background image, a start button, a progress bar
 * and a retry button. newInstance stores two flags in the arguments, and onViewCreated applies
 * them to the views. A start tap disables the button, shows progress and hands control to the host
 * through DriverCallbacks. The host then calls onServerSyncFinished, showProgress or
 * onStartTripFinished to settle the views. onAttach requires the host context to implement both
 * callback interfaces.
 */
package iq.alkafeel.smartschools.ui.driver

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.driver.DrInfoResponse
import iq.alkafeel.smartschools.databinding.DrFragmentStartBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.driver.utils.interfaces.DriverCallbacks
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

@AndroidEntryPoint(Fragment::class)
class DrMainFragment : Hilt_DrMainFragment(R.layout.dr_fragment_start) {

    private lateinit var callbacks: DriverCallbacks
    private lateinit var mainCallbacks: MainCallbacks

    val binding by viewBinding<DrFragmentStartBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(this).load(R.drawable.dr_bg).into(binding.drBg)

        arguments?.let {
            // The button is enabled only when the flag is true; otherwise it keeps the state the
            // layout gives it.
            if (it.getBoolean("activateStartButton")) binding.startButton.isEnabled = true
            // A missing key reads as true, so the progress bar is hidden only when showProgress
            // was explicitly false.
            if (!it.getBoolean("showProgress", true)) binding.progressBar.gone()
        }

        binding.startButton.setOnClickListener {
            // Disabling the button first blocks repeated start requests until the host re-enables
            // it through one of the public methods below.
            binding.startButton.isEnabled = false
            binding.progressBar.show()
            callbacks.onStartClicked()
        }
        binding.retryButton.setOnClickListener {
            binding.retryButton.gone()
            callbacks.refresh()
        }
    }

    fun onServerSyncFinished(response: DrInfoResponse?) {
        binding.progressBar.gone()
        // A null response, info or state counts as 0: state 1 enables start, while 0 or null shows
        // retry instead.
        if ((response?.info?.state ?: 0) > 0)
            binding.startButton.isEnabled = true
        else binding.retryButton.show()
    }

    fun showProgress(show: Boolean) {
        if (show) binding.progressBar.show()
        else {
            binding.progressBar.gone()
            binding.startButton.isEnabled = true
        }
    }

    fun onStartTripFinished() {
        binding.progressBar.gone()
        binding.startButton.isEnabled = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here ensures callbacks is assigned before any click listener can use it.
        if (context is DriverCallbacks) callbacks = context
        else throw RuntimeException("${context::class.java.name} must implement ${StaffCallbacks::class.java.name}")
        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException("${context::class.java.name} must implement ${MainCallbacks::class.java.name}")
    }

    companion object {
        /**
         * showProgress defaults to true, so callers pass it only to hide the bar from the start.
         */
        fun newInstance(activateStartButton: Boolean, showProgress: Boolean = true) = DrMainFragment().apply {
            arguments = Bundle().apply {
                putBoolean("activateStartButton", activateStartButton)
                putBoolean("showProgress", showProgress)
            }
        }
    }
}
