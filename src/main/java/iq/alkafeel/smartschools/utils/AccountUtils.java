/*
 * Static helpers that choose the main activity class for a person type and turn a full image URL
 * into its thumbnail URL.
 */
package iq.alkafeel.smartschools.utils;

import iq.alkafeel.smartschools.ui.driver.DrMainActivity;
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity;
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity;
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity;

public class AccountUtils {

    private AccountUtils() {

    }

    /**
     * Only STUDENT, TEACHER and DRIVER have an activity; any other value, null included, fails
     * every comparison and reaches the exception.
     */
    public static Class<? extends BaseActivity> getTypeActivity(Constant.PersonType currentPersonType) {
        if (currentPersonType == Constant.PersonType.STUDENT) {
            return StMainActivity.class;
        } else if (currentPersonType == Constant.PersonType.TEACHER) {
            return TeMainActivity.class;
        } else if (currentPersonType == Constant.PersonType.DRIVER) {
            return DrMainActivity.class;
        }
        throw new IllegalArgumentException("No Such person type");
    }

    public static String getThumbImageUrlFromFullUrl(final String fullImageUrl) {
        if (fullImageUrl == null) {
            return null;
        }
        StringBuilder imgUrl = new StringBuilder(fullImageUrl);
        String[] splitted = imgUrl.toString().split("/");
        // A string made only of slashes, such as "//", splits into zero pieces and is returned
        // unchanged.
        if (splitted.length <= 0) {
            return imgUrl.toString();
        }
        // Only the last segment gets the prefix, so "img/p/a.png" becomes "img/p/thumb_a.png".
        splitted[splitted.length - 1] = "thumb_" + splitted[splitted.length - 1];
        imgUrl = new StringBuilder();
        for (String str : splitted) {
            imgUrl.append(str).append("/");
        }
        // Removes the "/" that the loop appended after the final segment.
        imgUrl.deleteCharAt(imgUrl.length() - 1);
        return imgUrl.toString();
    }
}
