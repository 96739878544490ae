/*
 * Stores the wisdom items from a WisdomResponse under the given school and records the response's
 * mDate on that school's row. It then schedules WisdomWorker for that school. wisdomList only
 * forwards the mDate string to AppRemote.
 */
package iq.alkafeel.smartschools.data.repositories

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.general.School_Table
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.WisdomResponse
import iq.alkafeel.smartschools.service.student.WisdomWorker
import javax.inject.Inject

class WisdomRepository @Inject constructor(private val appRemote: AppRemote) : BaseRepository() {

    suspend fun wisdomList(mDate: String) = appRemote.wisdomList(mDate)

    fun save(databaseWrapper: DatabaseWrapper, data: WisdomResponse, scId: String?) {
        if (data.items == null) {
            return
        }
        // Each item is stamped with scId and saved through the caller's wrapper. A null items list
        // returns early, so the school's mDate is not updated and no worker is scheduled.
        for (item: Wisdom in data.items){
            item.scId = scId
            if (item.date != null) {
                // The date's year, 1-based month and day are copied into separate fields. A date
                // in May on the 9th gives month 5 and day 9. Items with no date keep whatever
                // values these fields already had.
                item.year = item.date!!.year
                item.month = item.date!!.monthValue
                item.day = item.date!!.dayOfMonth
            }
            item.save(databaseWrapper)
        }

        // The update runs only after every item is saved, and it matches the School row whose scId
        // equals the given scId.
        SQLite.update(School::class.java)
            .set(School_Table.wisdomMDate.eq(data.mDate))
            .where(School_Table.scId.eq(scId))
            .execute(databaseWrapper)

        WisdomWorker.schedule(scId)
    }

}
