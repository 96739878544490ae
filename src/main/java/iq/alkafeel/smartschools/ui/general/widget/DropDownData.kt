/*
 * Bundles a title, optional id and payload; prints as title.
 */
package iq.alkafeel.smartschools.ui.general.widget

data class DropDownData(val title: String, val id: Long?, val data: Any? = null){
    override fun toString(): String {
        return title
    }
}
