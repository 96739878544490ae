/*
 * Holds one mark type with its id, title and deleted value.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

data class MarksStringTypes(
    var id: Long = 0,
    var title: String = "",
    var deleted: Int = 0,
) {
    /**
     * Only the title is returned, so string conversion shows just that.
     */
    override fun toString(): String {
        return this.title
    }
}
