/*
 * Holds a school class with its title, year id, supervisor teacher and stage, as parsed from JSON,
 * with year_id mapped onto yearId. Each time the supervisor or stage getter returns a non-null
 * nested object, it first copies this class's scId onto it, so the nested records carry the same
 * scId as the class.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.response.student.StTeacher;

public class StClass extends BaseModel {

        private String title;
        @SerializedName("year_id")
        private int yearId;

        private StTeacher supervisor;
        private StStage stage;

        @Override
        public long getId() {
                return id;
        }

        @Override
        public void setId(long id) {
                this.id = id;
        }

        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public int getYearId() {
                return yearId;
        }

        public void setYearId(int yearId) {
                this.yearId = yearId;
        }


        public StTeacher getSupervisor() {
                // Returns null when no supervisor is set; otherwise it overwrites the supervisor's
                // scId in place, so every call changes the stored object and any scId it held
                // before is lost.
                if(supervisor == null)
                        return null;
                supervisor.scId = scId;
                return supervisor;
        }

        public void setSupervisor(StTeacher supervisor) {
                this.supervisor = supervisor;
        }

        public StStage getStage() {
                // Same rule as getSupervisor: null passes through, otherwise the stage takes this
                // class's scId before it is returned.
                if(stage == null)
                        return null;
                stage.scId = scId;
                return stage;
        }

        public void setStage(StStage stage) {
                this.stage = stage;
        }
}
