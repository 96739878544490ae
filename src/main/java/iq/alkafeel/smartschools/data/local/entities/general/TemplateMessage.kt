/*
 * Models a message text tied to a person id, a date and a sort order, mapped by Gson.
 */
package iq.alkafeel.smartschools.data.local.entities.general

import com.google.gson.annotations.SerializedName

class TemplateMessage(val note: String = ""): BaseModel() {

    @JvmField
    @SerializedName("person_id")
    var personId: Long = -1

    @JvmField
    var text: String = ""
    @JvmField
    var date: Long = 0
    @JvmField
    var order: Long = 0

    /**
     * Delegates to the primary constructor with an empty note, then sets the fields. The order
     * argument defaults to 0.
     */
    constructor(personId: Long, message: String, date: Long, order: Long = 0) : this() {
        this.personId = personId
        this.text = message
        this.date = date
        this.order = order
    }

}
