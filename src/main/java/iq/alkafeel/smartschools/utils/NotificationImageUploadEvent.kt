/*
 * Immutable holder for a notification image file and its upload progress.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class NotificationImageUploadEvent(val uploadableItem: ModelFile, val progress: Float)
