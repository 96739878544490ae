/*
 * Callbacks from chat rows, reporting clicks by adapter position.
 */
package iq.alkafeel.smartschools.ui.general.chat.utils

interface OnMessageClickListener {
    fun onFileClick(position: Int)
    fun onProgressButtonClicked(position: Int)
    fun onAnyMessageClick(position: Int)
    fun hideBottomSheet()
}
