package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

/**
 * A lecture page that shows a YouTube video, given by its link.
 */
public class TeLecturePageYoutube extends TeLecturePage {

    @SerializedName("video_link")
    private String videoLink;

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
