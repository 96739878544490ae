/*
 * Removes the locally stored data of one person at one school. It first collects that person's Spy
 * rows for the school, then unsubscribes the person's topics. Next it queues one asynchronous
 * transaction that deletes their topics, inbox messages and contacts and, for every Spy, the rows
 * keyed to that Spy's id in the same school, before deleting the Spy itself. The Spy list is read
 * on the calling thread before the transaction runs, so it fixes which spies are cleared. Every
 * delete also carries the school id condition, so data the same person holds at another school is
 * kept.
 */
package iq.alkafeel.smartschools.data.local.utils

import android.content.Context

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Behavior_Table
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance_Table
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.local.entities.student.StDriver
import iq.alkafeel.smartschools.data.local.entities.student.StDriver_Table
import iq.alkafeel.smartschools.data.local.entities.student.StExam
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.local.entities.student.StMark_Table
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz_Table
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.local.entities.student.StRating_Table
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem_Table

/**
 * Public entry point: the select runs on the caller's thread with no transaction wrapper, and its
 * result is handed to the overload below.
 */
fun deleteStudentTables(context: Context, personId: Long, scId: String){
    val allMySpies = SQLite.select()
            .from(Spy::class.java)
            .where(Spy_Table.person_id.eq(personId))
            .and(Spy_Table.scId.eq(scId))
            .queryList()
    deleteStudentTables(context, personId, allMySpies, scId)
}
/**
 * Does the work for a ready Spy list; an empty list still deletes the person's topics, messages
 * and contacts, and only the per-Spy loop is skipped.
 */
private fun deleteStudentTables(context: Context, personId: Long, allMySpies: List<Spy>, scId: String){

    // Called before the transaction is built and queued, so it runs while this person's Topic rows
    // for the school are still stored; the topic delete inside the transaction comes afterwards.
    Topic.unSubscribeFromMyTopics(personId, scId)
    // All deletes go through databaseWrapper and so share one transaction; a statement that throws
    // keeps the transaction from being marked successful, so none of its deletes are committed.
    val transaction = FlowManager.getDatabase(AlserajDB::class.java)
            .beginTransactionAsync {databaseWrapper ->

                //topics delete
                SQLite.delete().from(Topic::class.java)
                        .where(Topic_Table.personId.eq(personId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)

                // My inbox delete
                SQLite.delete()
                        .from(Message::class.java)
                        .where(Message_Table.ownerPersonId.eq(personId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)
                // Contacts are limited to this school, like the topic and message deletes above.
                SQLite.delete()
                        .from(Contact::class.java)
                        .where(Contact_Table.ownerPersonId.eq(personId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)

                // For each Spy, 14 tables are cleared by spy id and school, then six more, then
                // the Spy row; e.g. with two spies the loop issues 2 × 21 = 42 statements after
                // the three person-level deletes.
                for(spy in allMySpies){

                    // Each per-Spy delete matches both the Spy's id and the school, so rows with
                    // the same spy id under another scId stay in place.
                    SQLite.delete()
                            .from(StAttendance::class.java)
                            .where(StAttendance_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(Behavior::class.java)
                            .where(Behavior_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StCourse::class.java)
                            .where(StCourse_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete().from(StMark::class.java)
                            .where(StMark_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete().from(StMonthlyTableItem::class.java)
                            .where(StMonthlyTableItem_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StNotification::class.java)
                            .where(StNotification_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StRating::class.java)
                            .where(StRating_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StTimeTableItem::class.java)
                            .where(StTimeTableItem_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    // Every per-Spy delete filters on the spy id directly rather than through a
                    // parent row, so homework and answers are each found on their own and their
                    // order within the loop does not change which rows go.
                    SQLite.delete()
                            .from(StHomework::class.java)
                            .where(StHomework_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StHomeworkAnswer::class.java)
                            .where(StHomeworkAnswer_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StQuiz::class.java)
                            .where(StQuiz_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StQuizQuestion::class.java)
                            .where(StQuizQuestion_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StQuestionAnswer::class.java)
                            .where(StQuestionAnswer_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete()
                            .from(StQuestionChoice::class.java)
                            .where(StQuestionChoice_Table.spyId.eq(spy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    // These six tables are cleared with one shared condition instead of a
                    // statement written out per table.
                    val deletedStudentTables = arrayOf(
                            Recipient :: class.java,
                            StDriver :: class.java,
                            StExam :: class.java,
                            StFeeTransaction :: class.java,
                            StLecture :: class.java,
                            StLecturePage :: class.java
                    )

                    // The spy condition is built from StDriver_Table.spyId and applied unchanged
                    // to each of the six tables, so each table is matched on a column of that name
                    // together with the school id.
                    for (i in deletedStudentTables.indices)
                        SQLite.delete().from(deletedStudentTables[i])
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(StDriver_Table.spyId.eq(spy.id))
                                .execute(databaseWrapper)
                    // The Spy row is removed last, after all rows that refer to its id, and
                    // through the same wrapper, so it is part of the same transaction.
                    spy.delete(databaseWrapper)
                }


            }.build()
    // execute() queues the transaction and returns; the deletes finish later on DBFlow's
    // transaction thread, so callers must not read these tables expecting them cleared right after
    // this call.
    transaction.execute()
}
