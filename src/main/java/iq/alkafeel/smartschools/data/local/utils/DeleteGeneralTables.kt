/*
 * Clears the shared school tables once no Person rows are left. The check and the deletes run
 * together inside one asynchronous DBFlow transaction on AlserajDB. The function returns as soon
 * as that transaction is queued, so callers cannot assume the tables are empty when it returns.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.Article_ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.Sender
import iq.alkafeel.smartschools.data.local.entities.student.StClass
import iq.alkafeel.smartschools.data.local.entities.student.StExamType

fun deleteGeneralTables(){
    FlowManager.getDatabase(AlserajDB::class.java)
            .beginTransactionAsync {databaseWrapper ->
                val allPersons =  SQLite.select()
                        .from(Person::class.java)
                        .queryList(databaseWrapper)
                // With one or more Person rows nothing is deleted, and with zero every listed
                // table is emptied; the check reads through the same wrapper as the deletes.
                if((allPersons.size ?: 0) == 0){
                    val deletedGeneralTables = arrayOf(
                            ModelFile ::class.java
                            ,Article::class.java
                            ,ArticleCat::class.java
                            ,Article_ArticleCat::class.java
                            ,SchoolRating::class.java
                            ,SchoolMarkString::class.java
                            ,School::class.java
                            ,Sender::class.java
                            ,StClass::class.java
                            ,StExamType::class.java
                    )
                    // Each delete has no where clause, so every row of that table goes, whatever
                    // school or person it belongs to.
                    for (i in deletedGeneralTables.indices)
                        SQLite.delete().from(deletedGeneralTables[i]).execute(databaseWrapper)
                }
            }.build().execute()
}
