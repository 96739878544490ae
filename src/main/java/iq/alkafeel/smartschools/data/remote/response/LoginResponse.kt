/*
 * Holds the server's login reply as a Gson-mapped model: a token, the person and school, optional
 * lists of Dpy, Tpy and Spy records, a version status and a menu list, on top of what Response
 * carries.
 */
package iq.alkafeel.smartschools.data.remote.response

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.utils.Constant

class LoginResponse: iq.alkafeel.smartschools.data.remote.response.Response {

    constructor() : super()
    /**
     * Builds a reply with only a status and an optional version status; token, person, school and
     * the three lists stay null, and the menu stays empty.
     */
    constructor(status: iq.alkafeel.smartschools.data.remote.response.ResponseStatus,
                versionStatus: VersionStatus?) : super(status) {
        this.versionStatus = versionStatus
    }


    var token: String? = null
    var person: Person? = null
    var school: School? = null
    var dpys: List<Dpy>? = null
    var tpys: List<Tpy>? = null
    var spys: List<Spy>? = null

    @SerializedName("version_status")
    var versionStatus: VersionStatus? = null

    /**
     * Read from the JSON key menu; defaults to an empty list when built in code.
     */
    @SerializedName("menu")
    var menuItems: List<MenuItem> = emptyList()

    /**
     * Pairs a Constant.StatusCode, read from the key status_code, with a message.
     */
    class VersionStatus(
            @SerializedName("status_code")
            var statusCode: Constant.StatusCode,
            var message: String
    )

}
