package iq.alkafeel.smartschools.data.remote.response

import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Message

/**
 * The messages of one conversation ("items") with the contact they are exchanged with.
 */
class MessagesResponse(var contact: Contact? = null, items: List<Message>? = null) : ListResponse<Message>(items)
