package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

/**
 * A lecture page that carries one file: a 360 image, a PDF, an audio or a video, as its type says.
 */
public class TeLecturePageFile extends TeLecturePage {

    private ModelFile file;

    @SerializedName("sub_type")
    private String subType;

    public ModelFile getFile() {
        return file;
    }

    public void setFile(ModelFile file) {
        this.file = file;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
