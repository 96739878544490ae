package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

/**
 * The stage (school year) of a student's class, e.g. title "الثاني" with postfix "متوسط". Kept per
 * student: the key is (id, scId, spyId).
 */
public class StStage extends BaseModel {

    public long spyId;

    @SerializedName("name")
    private String title;

    private String postfix;

    @SerializedName("name_en")
    private String nameEn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
