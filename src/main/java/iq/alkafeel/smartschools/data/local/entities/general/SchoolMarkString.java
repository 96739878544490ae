package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;

/**
 * Word given to a mark between min and max (both included), sent with the school. Stored in the
 * school_mark_strings table.
 */
public class SchoolMarkString extends BaseModel {

    private String string;

    @SerializedName("type_id")
    private int typeId;

    private float min;

    private float max;

    public SchoolMarkString() {
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * The word, as the spinners that list these items show it.
     */
    @Override
    public String toString() {
        return string;
    }
}
