/*
 * Carries a message send response, which may be null.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.remote.response.MessageSendResponse

class MessageUploadEvent(val messageSendResponse: MessageSendResponse?)
