/*
 * Holds a reference to a profile image file, which may be null.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class RefreshProfileImage(val url: ModelFile?)
