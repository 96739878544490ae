/*
 * Holds a bus driver's record as Gson reads it from JSON: name, phone, photo, car name, colour and
 * number, a spy id and the places. It adds only plain fields and accessors to BaseModel, with no
 * logic of its own.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

/**
 * The driver of the student's school bus, with the car and the places of its line.
 */
public class StDriver extends BaseModel {

    private String name;

    private String phone;

    /**
     * Read from the key image as a ModelFile object, not as a string; getImageUrl returns that
     * object.
     */
    @SerializedName("image")
    private ModelFile imageUrl;

    @SerializedName("car_name")
    private String carName;

    @SerializedName("car_color")
    private String carColor;

    @SerializedName("car_number")
    private String carNumber;

    /**
     * Read from spy_id. A primitive long, so a missing key leaves it at 0.
     */
    @SerializedName("spy_id")
    private long spyId;

    /**
     * Kept as one string. This class does not split it into separate places.
     */
    private String places;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ModelFile getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ModelFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }
}
