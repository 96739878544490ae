package iq.alkafeel.smartschools.domain

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.utils.Constant

/**
 * One stored account as the account switcher lists it; isSelected marks the active one.
 */
data class OpenedAccount(
    val id: Long,
    val scId: String?,
    val name: String?,
    val type: Constant.PersonType?,
    val imageUrl: ModelFile?,
    val isSelected: Boolean,
    val gender: Constant.GenderType?
)
