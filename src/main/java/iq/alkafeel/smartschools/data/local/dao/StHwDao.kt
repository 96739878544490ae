/*
 * Holds DBFlow helpers for student homework. They save attached file rows, remove file rows
 * missing from a kept id list, and mark a school's homework inactive.
 */
package iq.alkafeel.smartschools.data.local.dao

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomework_Table
import iq.alkafeel.smartschools.utils.ModelFileType

object StHwDao {

    fun saveFile(file: ModelFile, databaseWrapper: DatabaseWrapper) {

        file.save(databaseWrapper)
    }

    fun deleteDeletedFiles(
        scId: String,
        homework: StHomework,
        spyId: Long,
        ids: List<Long>,
        databaseWrapper: DatabaseWrapper,
    ) {
        // Deletes homework-type files of this homework in scId whose id is not in ids. For
        // example, with ids [4,7], file 5 is removed and files 4 and 7 stay.
        SQLite.delete()
            .from(ModelFile::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(ModelFile_Table.modelType.eq(ModelFileType.Homework))
            .and(ModelFile_Table.modelId.eq(homework.id))
            .and(ModelFile_Table.id.notIn(ids))
            .execute(databaseWrapper)
    }


    fun disableHomeWork(scId: String, spyId: Long, databaseWrapper: DatabaseWrapper) {
        // Sets isActive to false on every homework row matching scId and spyId. The rows are kept,
        // not deleted.
        SQLite.update(StHomework::class.java)
            .set(StHomework_Table.isActive.eq(false))
            .where(StHomework_Table.scId.eq(scId))
            .and(StHomework_Table.spyId.eq(spyId))
            .execute(databaseWrapper)
    }


}
