/*
 * Saves student video courses one at a time through DBFlow. Each save uses the caller's database
 * wrapper, so the saves share the caller's connection or transaction.
 */
package iq.alkafeel.smartschools.data.local.dao

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse

object StVideosLibraryDao {

    fun saveCourses(list: List<StVideosCourse>, databaseWrapper: DatabaseWrapper) {
        list.forEach {
            it.save(databaseWrapper)
        }
    }

    fun deleteVideos() {}

    fun deleteCourses() {}
}
