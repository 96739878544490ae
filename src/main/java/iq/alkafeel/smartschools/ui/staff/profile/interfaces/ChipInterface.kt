/*
 * Declares four string accessors an implementer supplies: full title, header, subtitle prefix,
 * subtitle.
 */
package iq.alkafeel.smartschools.ui.staff.profile.interfaces

interface ChipInterface{
    fun getFullTitle() : String
    fun getHeaderTitle() : String
    fun getSubtitlePrefix() : String
    fun getSubtitle() : String
}
