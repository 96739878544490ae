/*
 * Carries one homework ModelFile together with its upload progress value.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class HwFileUploadEvent(val file : ModelFile, val progress: Float)
