/*
 * Holds a month option by id and title. Its string form is just the title.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

class TeMarksMonths (
     var id:Long = 0 ,
     var title:String = ""
){
    override fun toString(): String {
        return title
    }
}
