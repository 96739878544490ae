/*
 * Describes a driver, with name, phone, car name, colour and number, a places text and an image
 * file. Gson maps it from JSON and BaseModel persists it.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class TeDriver() : BaseModel() {

    /**
     * Filled from the JSON key "image", not "image_url".
     */
    @SerializedName("image")
    var imageUrl: ModelFile? = null

    var places: String? = null

    @SerializedName("tpy_id")
    var tpyId: Long = 0

    /**
     * Filled from "full_name" and left empty when that key is absent.
     */
    @SerializedName("full_name")
    var name = ""

    var phone: String = ""

    @SerializedName("car_name")
    var carName: String = ""

    @SerializedName("car_color")
    var carColor: String = ""

    @SerializedName("car_number")
    var carNumber: String = ""

    /**
     * The save and update overrides only forward to BaseModel, so persistence behaves as in the
     * parent. The DatabaseWrapper variants pass the given wrapper through.
     */
    override fun save(): Boolean {
        return super.save()
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        return super.save(databaseWrapper)
    }

    override fun update(): Boolean {
        return super.update()
    }

    override fun update(databaseWrapper: DatabaseWrapper): Boolean {
        return super.update(databaseWrapper)
    }

}
