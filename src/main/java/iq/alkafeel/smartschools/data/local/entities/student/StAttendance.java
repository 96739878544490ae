/*
 * Holds one attendance record for a student, filled either from JSON through Gson, where the
 * SerializedName keys map snake_case names onto these fields, or from the local database through
 * StAttendance_Table, which reads and writes these fields plus the inherited id and scId. It also
 * acts as a sub item of a main view, where the title shown is the date line followed by the
 * details text.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.date.LocalDatetimeUtils;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public class StAttendance extends BaseModel implements StMainViewSubItem {


        private String details;
        @SerializedName("spy_id")
        private long spyId;
        private LocalDate date;
        @SerializedName("created_at")
        private ZonedDateTime createdAt;
        @SerializedName("updated_at")
        private ZonedDateTime updatedAt;
        private int type;
        private int lessons;

        /**
         * Boxed Boolean, so it stays null when the JSON omits is_deleted; the table then stores
         * SQL NULL rather than false.
         */
        @SerializedName("is_deleted")
        public Boolean isDeleted;

        public StAttendance() {
        }

        /**
         * createdAt and isDeleted are not set here and stay null; the id goes through setId and
         * scId is left untouched.
         */
        public StAttendance(long id, String details, LocalDate date, long spyId, ZonedDateTime updatedAt, int type,int lessons) {
                this.setId(id);
                this.details = details;
                this.date = date;
                this.spyId = spyId;
                this.updatedAt = updatedAt;
                this.type = type;
                this.lessons = lessons;
        }

        public String getDetails() {
                return details;
        }

        public long getSpyId() {
                return spyId;
        }

        public void setDetails(String details) {
                this.details = details;
        }

        public void setSpyId(long spyId) {
                this.spyId = spyId;
        }

        public int getType() {
                return type;
        }

        public void setType(int type) {
                this.type = type;
        }

        public int getLessons() {
                return lessons;
        }

        public void setLessons(int lessons) {
                this.lessons = lessons;
        }

        public ZonedDateTime getCreatedAt() {
                return createdAt;
        }

        public void setCreatedAt(ZonedDateTime createdAt) {
                this.createdAt = createdAt;
        }

        public ZonedDateTime getUpdatedAt() {
                return updatedAt;
        }

        public void setUpdatedAt(ZonedDateTime updatedAt) {
                this.updatedAt = updatedAt;
        }

        public LocalDate getDate() {
                return date;
        }

        public void setDate(LocalDate date) {
                this.date = date;
        }

        @Override
        public String toString() {
                // Starts with a fixed Arabic prefix and then the date formatted with its day name,
                // passing null as the second argument; if details is null, string concatenation
                // puts the text "null" on the second line.
                String txt = "يوم " + LocalDatetimeUtils.formatDateTimeWithDayName(getDate(), null);
                return txt+"\n"+details;
        }

        @Override
        public String getMainViewSubItemTitle() {
                // The title reuses toString, so any change to toString changes what the main view
                // shows.
                return toString();
        }

        @Override
        public String getMainViewSubItemText() {
                // No secondary text is given for this item; callers receive null.
                return null;
        }

        @Override
        public void onClick(Activity activity, Session session,int dist, View v) {

        }
}
