/*
 * Loads every SchoolRating row with the given scId into LiveData from a dbAsync block. The
 * LiveData is returned empty and filled when the query finishes, and an exception in the query is
 * not caught here.
 */
package iq.alkafeel.smartschools.data.repositories

import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating

import javax.inject.Inject

class SchoolRepository @Inject constructor() : BaseRepository() {
    fun getSchoolRatings(scId: String) = MutableLiveData<List<SchoolRating>>().apply {
        dbAsync {
            postValue(
                SQLite.select().from(SchoolRating::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .queryList()
            )
        }
    }
}
