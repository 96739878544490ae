package iq.alkafeel.filesloader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the argument-less DownloadViewModel that DownloadItem shares per owner.
 */
class DownloadViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DownloadViewModel() as T
}
