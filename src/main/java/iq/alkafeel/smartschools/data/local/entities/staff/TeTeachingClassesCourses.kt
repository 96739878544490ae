/*
 * Pairs a class and a course, both optional and read from the JSON keys "class" and "course".
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class TeTeachingClassesCourses(
    @SerializedName("class")
    var teachingClass: TeClass? = null,
    @SerializedName("course")
    var teachingCourse: TeCourse? = null
) : BaseModel() {

}
