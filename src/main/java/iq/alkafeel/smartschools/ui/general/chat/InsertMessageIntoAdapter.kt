/*
 * Puts a newly arrived message at the top of the chat list.
 */
package iq.alkafeel.smartschools.ui.general.chat

import iq.alkafeel.smartschools.data.local.entities.general.Message

internal suspend fun MessagingFragment.insertMessageIntoAdapter(message: Message) {
    //Update Adapter
    adapter.insert(message, 0)
    // Follows the new message only when position 0 is fully visible, so a user scrolled back stays
    // put.
    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
        binding.list.scrollToPosition(0)
    }
}
