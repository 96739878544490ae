/*
 * Redraws every chat row by signalling a full adapter data change.
 */
package iq.alkafeel.smartschools.ui.general.chat

internal suspend fun MessagingFragment.refreshAdapter() {
    //Update Adapter
    adapter.notifyDataSetChanged()
}
