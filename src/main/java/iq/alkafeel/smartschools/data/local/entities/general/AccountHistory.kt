/*
 * Stores one saved account entry as a BaseModel subclass that Gson fills from snake_case JSON
 * keys. It holds the display name, school, code, domain, an image file and the person and year
 * ids.
 */
package iq.alkafeel.smartschools.data.local.entities.general

import com.google.gson.annotations.SerializedName

class AccountHistory : BaseModel() {

    var name: String? = null

    @SerializedName("school_name")
    var schoolName: String? = null

    var code: String? = null

    @SerializedName("spy_id")
    var spyId: Long? = null

    @SerializedName("tpy_id")
    var tpyId: Long? = null

    @SerializedName("person_id")
    var personId: Long? = null

    @SerializedName("year_id")
    var yearId:Int?=null

    var domain: String? = null

    @SerializedName("dpy_id")
    var dpyId: Long? = null

    @SerializedName("image_url")
    var imageUrl: ModelFile? = null


    @JvmField
    @SerializedName("show_in_login")
    var showInLogin: Boolean = false

    @JvmField
    @SerializedName("logout_status")
    var logoutStatus: Boolean = false

}
