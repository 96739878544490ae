/*
 * Removes one teacher's local data at one school in a single asynchronous DBFlow transaction. It
 * first deletes the person's messages and contacts, then loads the person's Tpy rows for the
 * school. For each Tpy it deletes that Tpy, the results of its quizzes, the quiz and class join
 * rows, and the rows of the teacher tables keyed to its id. It then handles the person's Topic
 * rows in the school, unsubscribing only topics that no other person in the school holds and that
 * isTopicUsed does not report.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeStage
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination

/**
 * Returns once the transaction is queued and the deletes run later on DBFlow's transaction thread;
 * if the person has no Tpy row in this school, only messages and contacts are removed.
 */
fun deleteTeacherTables(scId: String, personId: Long, tpyId: Long){

    FlowManager.getDatabase(AlserajDB::class.java)
            .beginTransactionAsync {databaseWrapper ->

                // My inbox delete
                SQLite.delete()
                        .from(Message::class.java)
                        .where(Message_Table.ownerPersonId.eq(personId))
                        .and(Message_Table.scId.eq(scId))
                        .execute(databaseWrapper)
                // Contacts are removed by owner and school, matching the inbox delete above.
                SQLite.delete()
                        .from(Contact::class.java)
                        .where(Contact_Table.ownerPersonId.eq(personId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)
                // Loaded through the same wrapper inside the transaction; an empty list skips
                // every Tpy-keyed and topic delete below.
                val allTpysInThisSchool = SQLite.select()
                        .from(Tpy::class.java)
                        .where(Tpy_Table.person_id.eq(personId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .queryList(databaseWrapper)

                for(tpy in allTpysInThisSchool){
                    // The Tpy row is deleted first, but the loaded tpy object keeps its id, so the
                    // deletes below can still filter on tpy.id.
                    SQLite.delete()
                            .from(Tpy::class.java)
                            .where(Tpy_Table.id.eq(tpy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    // Quiz ids must be read before the TeQuiz table is cleared in the table loop
                    // below, or the results linked by quizId could no longer be found.
                    val allTeQuizzes = SQLite.select()
                            .from(TeQuiz::class.java)
                            .where(TeQuiz_Table.tpyId.eq(tpy.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)

                    // حذف نتائج كل كويز
                    for(quiz in allTeQuizzes){
                        // One delete per quiz; e.g. three quizzes for this Tpy give three result
                        // deletes, each matching quizId and the school.
                        SQLite.delete().from(TeQuizSpyResult::class.java)
                                .where(TeQuizSpyResult_Table.quizId.eq(quiz.id))
                                .and(BaseModel.scIdOp.eq(scId))
                                .execute(databaseWrapper)
                    }

                    // The join tables are matched on their own scId and tpyId columns for the quiz
                    // or class side rather than through the parent rows, so they can be cleared
                    // before the parents.
                    SQLite.delete().from(TeQuiz_TeClass::class.java)
                            .where(TeQuiz_TeClass_Table.teQuiz_scId.eq(scId))
                            .and(TeQuiz_TeClass_Table.teQuiz_tpyId.eq(tpy.id))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuiz_TeStudent::class.java)
                            .where(TeQuiz_TeStudent_Table.teQuiz_scId.eq(scId))
                            .and(TeQuiz_TeStudent_Table.teQuiz_tpyId.eq(tpy.id))
                            .execute(databaseWrapper)

                    SQLite.delete().from(TeHomework_TeClass::class.java)
                            .where(TeHomework_TeClass_Table.teClass_scId.eq(scId))
                            .and(TeHomework_TeClass_Table.teClass_tpyId.eq(tpy.id))
                            .execute(databaseWrapper)

                    SQLite.delete().from(TeLecture_TeClass::class.java)
                            .where(TeLecture_TeClass_Table.teClass_scId.eq(scId))
                            .and(TeLecture_TeClass_Table.teClass_tpyId.eq(tpy.id))
                            .execute(databaseWrapper)

                    // These tables are cleared with one shared condition; TeQuiz and TeClass are
                    // listed here, after their join rows and quiz results were removed above.
                    val deletedTeacherTables = arrayOf(
                            TeStudent :: class.java
                            ,TeSetting :: class.java
                            ,TeLecturePage :: class.java
                            ,TeLecture :: class.java
                            ,TeHomeworkAnswer :: class.java
                            ,TeClass :: class.java
                            ,TeCourse :: class.java
                            ,TeQuizQuestion :: class.java
                            ,TeHomework :: class.java
                            ,TeStage :: class.java
                            ,TeQuizAnswer :: class.java
                            ,TeQuizChoice :: class.java
                            ,TeQuiz :: class.java
                            ,TeAttendanceItem :: class.java
                            ,TeIncomingNotification :: class.java
                            ,TeSentNotification :: class.java
                            ,TeTimeTableItem :: class.java
                            ,TeLectureSlideItem  :: class.java
                            ,TeLectureQuestionChoice  :: class.java
                            ,TeAttendanceItem  :: class.java
                            ,TeDriver  :: class.java
                            ,TeLecturePageQuestion :: class.java
                            ,TeLecturePageYoutube :: class.java
                            ,TeMonthlyTimeTableItem :: class.java
                            ,TeNotificationDestination :: class.java
                            ,Recipient :: class.java
                    )
                    // The tpy condition is TeStudent_Table.tpyId applied unchanged to every listed
                    // table, so each table is matched on a column of that name together with the
                    // school id.
                    for (i in deletedTeacherTables.indices)
                        SQLite.delete().from(deletedTeacherTables[i])
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(TeStudent_Table.tpyId.eq(tpy.id))
                                .execute(databaseWrapper)

                    //delete topics used by this tpy
                    val topicsForOtherTpys = SQLite.select()
                            .from(Topic::class.java)
                            .where(Topic_Table.personId.notEq(personId))
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                    // Both topic lists are read on every pass of the Tpy loop, but the delete at
                    // the end of the first pass removes all of this person's topics in the school,
                    // so later passes find this list empty; e.g. with two Tpy rows, topics are
                    // only examined on the first pass.
                    val topicsForThisTpy = SQLite.select()
                            .from(Topic::class.java)
                            .where(Topic_Table.personId.eq(personId))
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                    for(topicTmp in topicsForThisTpy){
                        // A topic is unsubscribed and deleted only if it is absent from the other
                        // persons' list, as judged by Topic's equals, and isTopicUsed returns
                        // false for it.
                        if(!topicsForOtherTpys.contains(topicTmp) && !isTopicUsed(topicTmp.id, scId, personId)){
                            // The unsubscribe uses the application instance as its context and
                            // happens before the row is deleted.
                            topicTmp.unsubscribe(SchoolsApp.instance)
                            topicTmp.delete(databaseWrapper)
                        }
                    }

                    // Clears the person's remaining Topic rows in the school, so the topics
                    // skipped above are removed from the table without being unsubscribed.
                    SQLite.delete().from(Topic::class.java)
                            .where(Topic_Table.personId.eq(personId))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)



                }

            }.build().execute()

}
