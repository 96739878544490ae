/*
 * Builds a student's monthly timetable from locally stored StMonthlyTableItem rows, producing one
 * StTableMonth per type. A grouped query picks one row per type for the class and school, then for
 * each of those a second query loads every item of that type in date order. A final pass fills any
 * month whose items are still null, using a query keyed by spyId instead of classId.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StTableMonth
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class StTimetableRepository @Inject constructor(private val remote: AppRemote)
    : BaseRepository(){

    fun loadMonthlyTimetable(databaseWrapper: DatabaseWrapper,
                             scId: String, classId: Long?,
                             spyId: Long): ListResponse<StTableMonth> {
        val monthlyTableList = ArrayList<StTableMonth>()
        // GROUP BY type yields one representative row per type, and the descending date order
        // sorts those groups, so months come out ordered by the representative row's date, newest
        // first.
        SQLite.select()
            .from(StMonthlyTableItem::class.java)
            .where(StMonthlyTableItem_Table.classId.eq(classId))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(StMonthlyTableItem_Table.date.desc())
            .groupBy(StMonthlyTableItem_Table.type)
            .queryList(databaseWrapper)
            .forEach {type ->

                val list = SQLite.select()
                    .from(StMonthlyTableItem::class.java)
                    .where(StMonthlyTableItem_Table.classId.eq(classId))
                    .and(StMonthlyTableItem_Table.type.eq(type.type))
                    .orderBy(StMonthlyTableItem_Table.date.asc())
                    .and(BaseModel.scIdOp.eq(scId))
                    .queryList(databaseWrapper)
                // Each month gets its type, its items oldest first, and the date of the
                // representative row from the grouped query.
                monthlyTableList.add(
                    StTableMonth(
                        type.type,
                        list,
                        type.date
                    )
                )

            }
        monthlyTableList.forEach {
            // This fallback matches on spyId, type and scId rather than classId, and calls
            // queryList() without the passed wrapper.
            if(it.items==null){
                val items = SQLite.select()
                    .from(StMonthlyTableItem::class.java)
                    .where(StMonthlyTableItem_Table.spyId.eq(spyId))
                    .and(StMonthlyTableItem_Table.type.eq(it.type))
                    .and(BaseModel.scIdOp.eq(scId))
                    .queryList()
                it.items = items
            }
        }

        return ListResponse(monthlyTableList)
    }


}
