/*
 * Rebuilds the local database schema while carrying over the rows of six tables.
 * migratePersonalData reads the Topic, Spy, Tpy, Dpy, Person and School tables through raw cursors
 * into entity objects, and resolves each Spy, Tpy and Dpy row's person and class references with
 * extra keyed lookups. It then calls resetDatabase, which turns off foreign-key enforcement and
 * drops every user table. Next it recreates the tables from the DBFlow model adapters' creation
 * queries and bulk-inserts the held Spy, Tpy, Dpy, Person and School objects. All reads must
 * finish before the reset, because between the two steps the rows exist only in memory.
 * MigrationAttendance runs the whole sequence from a DBFlow migration and switches foreign keys
 * back on afterwards.
 */
package iq.alkafeel.smartschools.data.local

import android.database.Cursor

import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction

import iq.alkafeel.smartschools.data.local.entities.driver.Dpy
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.Article_ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.Sender
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureConnectItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage360
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureReportStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeOfflineAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeStage
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.local.entities.student.StClass
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StDriver
import iq.alkafeel.smartschools.data.local.entities.student.StExam
import iq.alkafeel.smartschools.data.local.entities.student.StExamType
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureConnectItem
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.data.local.entities.student.StStage
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.data.remote.response.Year
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.remote.response.student.StSetting
import iq.alkafeel.smartschools.data.remote.response.student.StTeacher
import iq.alkafeel.smartschools.utils.Constant

import java.time.LocalDate

/**
 * Holds no mutable state. Every member is either a constant or a function that works on its
 * arguments, so separate calls share nothing except the database passed to them.
 */
object AlserajDB {

    // Declare constants used for migration.
    private const val Spy_Table = "Spy"
    /**
     * Table and column names in the database being migrated. StClass rows are read from a table
     * named AcaClass, not StClass, so this constant has to match the table name found in that
     * database.
     */
    private const val StClass_Table = "AcaClass"
    private const val Topic_Table = "Topic"
    private const val Person_Table = "Person"
    private const val Tpy_Table = "Tpy"
    private const val Dpy_Table = "Dpy"
    private const val Name_Column = "name"
    /**
     * Rows in these tables are addressed by the pair of id and scId, so both keyed lookups below
     * filter on the two columns together.
     */
    private const val ID_Column = "id"
    private const val SCID_Column = "scId"

    // Maps every row of the cursor and closes it afterwards.
    private fun <T> Cursor.mapToList(transform: (Cursor) -> T): List<T> {
        val list = mutableListOf<T>()
        use {
            while (it.moveToNext()) {
                list.add(transform(it))
            }
        }
        return list
    }

    private fun getModelValue(data: String?): Year? {
        val gson = Gson()
        if (data != null) {
            return gson.fromJson(data, Year::class.java)
        }
        return null
    }

    /**
     * Loads the class row whose id and scId match and copies id, scId, title and yearId into a
     * fresh StClass. The id is an Int written straight into the SQL text, while scId is bound as a
     * parameter. If several rows match, each overwrites the fields and the last one wins. If none
     * match, the StClass comes back with its constructor defaults and never as null.
     */
    private fun getSpyClass(id: Int, scid: String, db: DatabaseWrapper): StClass {
        val query =
            "SELECT * FROM $StClass_Table WHERE ${ID_Column} = $id AND ${SCID_Column} = ?"
        var cursor = db.rawQuery(query, arrayOf(scid))

        val stClass = StClass()
        cursor.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                stClass.id =
                    cursorLoop.getLong(indexSafe(cursorLoop.getColumnIndex(ID_Column)))
                stClass.scId =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex(SCID_Column)))
                stClass.title =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("title")))
                stClass.yearId =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("yearId")))

            }
            // Returning from inside use still closes the cursor, because use closes it on a normal
            // return as well as on an exception.
            return stClass
        }
    }

    /**
     * Same keyed lookup as getSpyClass, run on the Person table, but only id and scId are copied
     * and every other Person field keeps its constructor default. An unmatched key yields a
     * default Person rather than null, so a Spy, Tpy or Dpy row whose person row is gone still
     * gets a person object.
     */
    private fun getPerson(id: Int, scid: String, db: DatabaseWrapper): Person {
        val query = "SELECT * FROM $Person_Table WHERE ${ID_Column} = $id AND ${SCID_Column} = ?"
        var cursor = db.rawQuery(query, arrayOf(scid))
        val person = Person()
        cursor.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                person.id =
                    cursorLoop.getLong(indexSafe(cursorLoop.getColumnIndex(ID_Column)))
                person.scId =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex(SCID_Column)))
            }
            return person
        }
    }

    /**
     * Needs a database that still has the old Topic, Spy, Tpy, Dpy, Person, School and AcaClass
     * tables, because every read happens before resetDatabase drops them. Each section walks one
     * table with a raw cursor and looks its columns up by name in the old layout. A failed read,
     * such as a null person_scId or yearName reaching !!, throws before anything is dropped. A
     * throw after the resetDatabase call comes once the tables are already gone.
     */
    fun migratePersonalData(database: DatabaseWrapper){
        //================================================= migrate topics ===============================================
        val cursorTopic = database.rawQuery("SELECT * FROM ${Topic_Table}", null)
        val listTopic = mutableListOf<Topic>()
        var topic: Topic
        cursorTopic.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                // A new Topic is made for each row. Reusing one instance would leave every list
                // entry pointing at the same object, which would hold only the last row's values.
                topic = Topic()
                topic.id =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                ID_Column
                            )
                        )
                    )
                topic.name =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                Name_Column
                            )
                        )
                    )

                topic.topic =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "topic"
                            )
                        )
                    )
                // Topic keeps its owner as a plain personId number, unlike Spy, Tpy and Dpy below,
                // which carry a full Person object.
                topic.personId =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "personId"
                            )
                        )
                    )

                topic.yearId =
                    cursorLoop.getInt(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "yearId"
                            )
                        )
                    )
                topic.scId =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                SCID_Column
                            )
                        )
                    )
                listTopic.add(topic)
            }
        }

        //======================================== Migrate  spy =================================================================
        val cursorSpy = database.rawQuery("SELECT * FROM $Spy_Table", null)
        val listSpy = mutableListOf<Spy>()
        var spy: Spy
        cursorSpy.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                // Spy rows point to their Person and class through column pairs,
                // person_id/person_scId and stAcaClass_id/stAcaClass_scId. These pairs are
                // resolved into objects by extra queries while this cursor stays open.
                spy = Spy()
                spy.id =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                ID_Column
                            )
                        )
                    )
                spy.scId =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                SCID_Column
                            )
                        )
                    )

                // person_scId must not be null. The !! on the next use throws
                // NullPointerException, which aborts the whole migration for a Spy row that lacks
                // it.
                val scIdP = cursorLoop.getString(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "person_scId"
                        )
                    )
                )
                val idP = cursorLoop.getInt(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "person_id"
                        )
                    )
                )
                // Each Spy row costs two extra queries, one here for the person and one for the
                // class. For example, 50 Spy rows run 100 lookups before the teacher section
                // starts.
                spy.person = getPerson(idP, scIdP!!, database)

                spy.yearId =
                    cursorLoop.getInt(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "yearId"
                            )
                        )
                    )


                val idSt = cursorLoop.getInt(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "stAcaClass_id"
                        )
                    )
                )
                val scIdSt = cursorLoop.getString(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "stAcaClass_scId"
                        )
                    )
                )
                // Same rule as for the person: a null stAcaClass_scId throws. getSpyClass builds a
                // new StClass on every call, so two Spy rows that name the same class get separate
                // objects.
                spy.stClass = getSpyClass(idSt, scIdSt!!, database)

                spy.note =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "note"
                            )
                        )
                    )

                // appState is stored as an integer and converted back into a Constant.StatusCode
                // through fromValue.
                spy.appState = Constant.StatusCode.fromValue(cursorLoop.getInt(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "appState"
                        )
                    )
                ))
                // Year is rebuilt from two flat columns. yearId is widened to Long, and yearName
                // must be non-null because of !!. For example, yearId 3 with yearName "x" gives
                // Year(3L, "x").
                spy.year =
                    Year(cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("yearId"))).toLong(), cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("yearName")))!!)

                // mDate is not taken from the old row; it starts as null in the rebuilt data.
                spy.mDate = null
                spy.fee =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "fee"
                            )
                        )
                    )
                // Stored as an integer flag: 1 becomes true, and any other value, 0 included,
                // becomes false.
                spy.canEditFreePhoneNumber =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("canEditFreePhoneNumber"))) == 1

                // The three attendance alert fields are not read from the old table; they are set
                // to null.
                spy.attendancesFirstAlerts = null
                spy.attendancesSecondAlerts = null
                spy.attendancesFinalAlerts = null
                listSpy.add(spy)
            }
        }

        //============================================= migrate teacher =========================================================================
        val cursorTeacher = database.rawQuery("SELECT * FROM $Tpy_Table", null)
        val listTeacher = mutableListOf<Tpy>()
        var tpy: Tpy
        cursorTeacher.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                // Teacher rows follow the same pattern as Spy rows. The person is resolved from
                // the person_id/person_scId pair, Year is rebuilt from yearId and yearName, and a
                // null person_scId or yearName throws.
                tpy = Tpy()
                tpy.id =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                ID_Column
                            )
                        )
                    )
                tpy.scId = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex(SCID_Column)))
                val scIdP = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("person_scId")))


                val idP = cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("person_id")))
                tpy.person = getPerson(idP, scIdP!!, database)

                tpy.yearId = cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("yearId")))
                tpy.imageUrl = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("imageUrl")))
                tpy.appState = Constant.StatusCode.fromValue(cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("appState"))))
                tpy.message = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("message")))
                tpy.year =
                    Year(cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("yearId"))).toLong(),
                        cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("yearName")))!!)
                tpy.mDate = null

                listTeacher.add(tpy)
            }
        }

        //============================================= migrate drivers =========================================================================
        val listDriver = mutableListOf<Dpy>()
        var dpy: Dpy
        val cursorDriver = database.rawQuery("SELECT * FROM ${Dpy_Table}", null)
        cursorDriver.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                // Driver rows use the same person and Year handling. yearId is read with getLong
                // here, while the Year object is still built from getInt on the same column.
                dpy = Dpy()
                dpy.id =
                    cursorLoop.getLong(indexSafe(cursorLoop.getColumnIndex(ID_Column)))
                dpy.scId = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex(SCID_Column)))
                val scIdP = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("person_scId")))
                val idP = cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("person_id")))

                dpy.person = getPerson(idP, scIdP!!, database)

                dpy.yearId = cursorLoop.getLong(indexSafe(cursorLoop.getColumnIndex("yearId")))
                dpy.image = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("image")))
                dpy.carName =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("carName")))
                dpy.carColor =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("carColor")))
                dpy.carNumber =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("carNumber")))
                dpy.tripStartTime =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("tripStartTime")))
                dpy.tripEndTime =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("tripEndTime")))
                // The three notification columns and state are copied as raw integers, with no
                // conversion.
                dpy.startNotification =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("startNotification")))
                dpy.nearNotification =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("nearNotification")))
                dpy.arriveNotification =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("arriveNotification")))
                dpy.state =
                    cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("state")))
                dpy.appState = Constant.StatusCode.fromValue(cursorLoop.getInt(
                    indexSafe(cursorLoop.getColumnIndex("appState"))
                ))
                dpy.message =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("message")))
                dpy.stateDate =
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("stateDate")))

                dpy.year = Year(cursorLoop.getInt(indexSafe(cursorLoop.getColumnIndex("yearId"))).toLong(),
                    cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("yearName")))!!)
                dpy.deviceId = cursorLoop.getString(indexSafe(cursorLoop.getColumnIndex("deviceId")))
                dpy.mDate = null

                listDriver.add(dpy)
            }
        }

        //================================================= migrate persons ===============================================
        val cursorPerson = database.rawQuery("SELECT * FROM ${Person_Table}", null)
        val listPerson = mutableListOf<Person>()
        var person: Person
        cursorPerson.use { cursor ->
            while (cursor.moveToNext()) {
                // Person rows are read in full here, unlike getPerson, which fills only id and
                // scId. These fully read objects are the ones later inserted into the new Person
                // table.
                person = Person()
                person.id =
                    cursor.getLong(indexSafe(cursor.getColumnIndex("id")))
                person.scId =
                    cursor.getString(indexSafe(cursor.getColumnIndex(SCID_Column)))
                person.name =
                    cursor.getString(indexSafe(cursor.getColumnIndex(Name_Column)))
                // birthDate is stored as an integer count of days since the epoch, and
                // LocalDate.ofEpochDay turns it back into a date. A stored 365 gives the day
                // exactly one year after epoch day 0.
                person.birthDate =
                    LocalDate.ofEpochDay(cursor.getInt(indexSafe(cursor.getColumnIndex("birthDate"))).toLong())
                person.address =
                    cursor.getString(indexSafe(cursor.getColumnIndex("address")))

                person.phone =
                    cursor.getString(indexSafe(cursor.getColumnIndex("phone")))
                person.code =
                    cursor.getString(indexSafe(cursor.getColumnIndex("code")))

                // type and gender are stored as integers and mapped back through fromValue on
                // their Constant types.
                person.type =
                    Constant.PersonType.fromValue(cursor.getInt(indexSafe(cursor.getColumnIndex("type"))))
                person.gender =
                    Constant.GenderType.fromValue(cursor.getInt(indexSafe(cursor.getColumnIndex("gender"))))
                // Coordinates are copied unchanged as doubles.
                person.lat =
                    cursor.getDouble(indexSafe(cursor.getColumnIndex("lat")))
                person.lng =
                    cursor.getDouble(indexSafe(cursor.getColumnIndex("lng")))

                person.congratulatedYear =
                    cursor.getInt(indexSafe(cursor.getColumnIndex("congratulatedYear")))
                person.token =
                    cursor.getString(indexSafe(cursor.getColumnIndex("token")))
                // active follows the same rule as canEditFreePhoneNumber: 1 is true, and anything
                // else is false.
                person.active =
                    cursor.getInt(indexSafe(cursor.getColumnIndex("active"))) == 1

                listPerson.add(person)

            }
        }

        //========================================================Migrate school====================================================
        val cursorSchool = database.rawQuery("SELECT * FROM School", null)
        val listSchool = mutableListOf<School>()
        var school: School
        cursorSchool.use { cursorLoop ->
            while (cursorLoop.moveToNext()) {
                // School rows keep id, scId, appState, schoolName, domain, feesCurrency and logo.
                // wisdomMDate is set to null instead of being read.
                school = School()
                school.id =
                    cursorLoop.getLong(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                ID_Column
                            )
                        )
                    )
                school.scId =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                SCID_Column
                            )
                        )
                    )
                school.appState = Constant.StatusCode.fromValue(cursorLoop.getInt(
                    indexSafe(
                        cursorLoop.getColumnIndex(
                            "appState"
                        )
                    )
                ))
                school.schoolName =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "schoolName"
                            )
                        )
                    )
                school.domain =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "domain"
                            )
                        )
                    )
                school.feesCurrency =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "feesCurrency"
                            )
                        )
                    )

                school.wisdomMDate = null

                school.logo =
                    cursorLoop.getString(
                        indexSafe(
                            cursorLoop.getColumnIndex(
                                "logo"
                            )
                        )
                    )
                listSchool.add(school)
            }
        }
        //============================================= copy the personal table =========================================================================================


        val listTopic2 = listTopic.map {topic->
            Topic(topic.id,
                topic.name,
                topic.topic,
                topic.personId,
                topic.yearId,
                topic.scId
            )
        }

        val listSpy2 = listSpy.map {spy->
            Spy(spy.id,
                spy.scId,
                spy.person,
                spy.yearId,
                spy.stClass,
                spy.note,
                spy.appState,
                spy.year,
                spy.mDate,
                spy.fee,
                spy.canEditFreePhoneNumber,
                spy.attendancesFirstAlerts,
                spy.attendancesSecondAlerts,
                spy.attendancesFinalAlerts
            )
        }

        val listTeacher3 = listTeacher.map {teacher->
            Tpy(teacher.id,
                teacher.scId,
                teacher.person,
                teacher.yearId,
                teacher.imageUrl,
                teacher.appState,
                teacher.message,
                teacher.year,
                teacher.mDate,
            )
        }

        val listPerson2 = listPerson.map { person->
            Person(person.id,
                person.scId,
                person.name,
                person.birthDate,
                person.address,
                person.phone,
                person.code,
                person.type,
                person.gender,
                person.imageUrl,
                person.lat,
                person.lng,
                person.congratulatedYear,
                person.token,
                person.active)
        }

        val listDriver2 = listDriver.map {dpy->
            Dpy(dpy.id,
                dpy.scId,
                dpy.person,
                dpy.yearId,
                dpy.image,
                dpy.carName,
                dpy.carColor,
                dpy.carNumber,
                dpy.tripStartTime,
                dpy.tripEndTime,
                dpy.startNotification,
                dpy.nearNotification,
                dpy.arriveNotification,
                dpy.state,
                dpy.appState,
                dpy.message,
                dpy.stateDate,
                dpy.year,
                dpy.deviceId,
                dpy.mDate
            )
        }

        val school2 = listSchool.map { school ->
            School(school.id,
                school.scId,
                school.appState,
                school.schoolName,
                school.domain,
                school.feesCurrency,
                school.wisdomMDate,
                school.logo,
                emptyList(),
                emptyList()
            )
        }

        //=================================================== drop the database ============================================================
        resetDatabase(database)

        //================================================== recreate the personal tables ==================================================
        database.execSQL(FlowManager.getModelAdapter(StClass::class.java).creationQuery)
        // Each creationQuery comes from the DBFlow model adapter, so the new layout follows the
        // current entity definitions. These statements run only after resetDatabase has dropped
        // the old tables, which is why every row was read into memory first.
        database.execSQL(FlowManager.getModelAdapter(Spy::class.java).creationQuery)
        database.execSQL(FlowManager.getModelAdapter(Tpy::class.java).creationQuery)
        database.execSQL(FlowManager.getModelAdapter(Dpy::class.java).creationQuery)
        database.execSQL(FlowManager.getModelAdapter(Topic::class.java).creationQuery)
        database.execSQL(FlowManager.getModelAdapter(Person::class.java).creationQuery)
        database.execSQL(FlowManager.getModelAdapter(School::class.java).creationQuery)

        //================================================== create tables ========================================================================
        listOf(
            AccountHistory::class,
            Article::class,
            Article_ArticleCat::class,
            ArticleCat::class,
            Behavior::class,
            Contact::class,
            LibraryCat::class,
            LibraryCat_LibraryDocument::class,
            LibraryDocument::class,
            MenuItem::class,
            Message::class,
            ModelFile::class,
            Recipient::class,
            SchoolMarkString::class,
            SchoolRating::class,
            Sender::class,
            StAttendance::class,
            StCourse::class,
            StDriver::class,
            StExam::class,
            StExamType::class,
            StFeeTransaction::class,
            StHomework::class,
            StHomeworkAnswer::class,
            StLecture::class,
            StLectureBlankItem::class,
            StLectureConnectItem::class,
            StLecturePage::class,
            StLectureQuestionAnswer::class,
            StLectureQuestionChoice::class,
            StLectureSlideItem::class,
            StMark::class,
            StMonthlyTableItem::class,
            StNotification::class,
            StQuestionAnswer::class,
            StQuestionChoice::class,
            StQuiz::class,
            StQuizQuestion::class,
            StRating::class,
            StSchoolCalendarItem::class,
            StSetting::class,
            StStage::class,
            StTeacher::class,
            StTimeTableItem::class,
            StVideosCourse::class,
            TeAttendanceItem::class,
            TeClass::class,
            TeCourse::class,
            TeDriver::class,
            TeHomework::class,
            TeHomework_TeClass::class,
            TeHomework_TeStudent::class,
            TeHomeworkAnswer::class,
            TeIncomingNotification::class,
            TeLecture::class,
            TeLecture_TeClass::class,
            TeLecture_TeStudent::class,
            TeLectureBlankItem::class,
            TeLectureConnectItem::class,
            TeLecturePage::class,
            TeLecturePage360::class,
            TeLecturePageBlanks::class,
            TeLecturePageConnect::class,
            TeLecturePageDraw::class,
            TeLecturePageFile::class,
            TeLecturePageLink::class,
            TeLecturePagePoll::class,
            TeLecturePageQuestion::class,
            TeLecturePageSlide::class,
            TeLecturePageYoutube::class,
            TeLecturePollItem::class,
            TeLectureQuestionChoice::class,
            TeLectureReportStudent::class,
            TeLectureSlideItem::class,
            TeMonthlyTimeTableItem::class,
            TemplateMessage::class,
            TeNotificationDestination::class,
            TeOfflineAttendanceItem::class,
            TeQuiz::class,
            TeQuiz_TeClass::class,
            TeQuiz_TeStudent::class,
            TeQuizAnswer::class,
            TeQuizChoice::class,
            TeQuizQuestion::class,
            TeQuizSpyAnswer::class,
            TeQuizSpyResult::class,
            TeRating::class,
            TeSentNotification::class,
            TeSetting::class,
            TeStage::class,
            TeStudent::class,
            TeTimeTableItem::class,
            Wisdom::class
        ).forEach {
            // Every entity in this list gets its table created empty from its adapter's creation
            // query. After the migration, only the tables filled in the save step below hold any
            // rows.
            database.execSQL(FlowManager.getModelAdapter(it.java).creationQuery)
        }

        //================================================= save data =============================================================================
        val savSpyModel = FlowManager.getModelAdapter(Spy::class.java)
        // insertBuilder batches the list into inserts through the Spy model adapter, and
        // execute(database) runs them on the wrapper passed in. Spy, Tpy and Dpy are inserted
        // before Person. If those tables carry foreign keys to Person, this order relies on
        // enforcement still being off from resetDatabase.
        FastStoreModelTransaction
            .insertBuilder(savSpyModel)
            .addAll(listSpy)
            .build()
            .execute(database)

        // Teacher rows are saved the same way, in a batch of their own, through the Tpy adapter.
        val savTpyModel = FlowManager.getModelAdapter(Tpy::class.java)
        FastStoreModelTransaction
            .insertBuilder(savTpyModel)
            .addAll(listTeacher)
            .build()
            .execute(database)

        // Driver rows follow in their own batch through the Dpy adapter.
        val savDpyModel = FlowManager.getModelAdapter(Dpy::class.java)
        FastStoreModelTransaction
            .insertBuilder(savDpyModel)
            .addAll(listDriver)
            .build()
            .execute(database)



        // The Person objects saved here are the fully read ones from the Person table, not the
        // key-only objects that getPerson attached to Spy, Tpy and Dpy.
        val savPersonModel = FlowManager.getModelAdapter(Person::class.java)
        FastStoreModelTransaction
            .insertBuilder(savPersonModel)
            .addAll(listPerson)
            .build()
            .execute(database)

        // School rows are inserted last, in a batch of their own through the School adapter.
        val savSchoolModel = FlowManager.getModelAdapter(School::class.java)
        FastStoreModelTransaction
            .insertBuilder(savSchoolModel)
            .addAll(listSchool)
            .build()
            .execute(database)

    }

    /**
     * Turns off foreign-key enforcement, then drops every table listed in sqlite_master with two
     * exceptions. It keeps android_metadata, which Android uses to hold the database locale, and
     * sqlite_sequence, which SQLite does not allow to be dropped. Enforcement is still off on
     * return, so the caller must switch it back on, as MigrationAttendance does. Indexes and
     * triggers on a dropped table go with it. With no user tables, the loop simply does nothing.
     */
    fun resetDatabase(database: DatabaseWrapper) {
        // Turning enforcement off first lets the tables be dropped in whatever order sqlite_master
        // lists them, even while other tables still reference them.
        database.execSQL("PRAGMA foreign_keys = OFF;")
        val cursor = database.rawQuery(
            "SELECT name FROM sqlite_master " +
                    "WHERE type='table' AND name != 'android_metadata' AND name != 'sqlite_sequence'",
            null
        )
        cursor.use {
            while (it.moveToNext()) {
                // name is the only column selected, so it sits at index 0.
                val tableName = it.getString(0)
                // IF EXISTS stops the statement from failing when the named table is already gone.
                database.execSQL("DROP TABLE IF EXISTS $tableName")
            }
        }
    }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks, and this maps that to 0 so the read
     * goes to the first column instead of throwing. For example, in a table without a note column,
     * getColumnIndex("note") returns -1 and the value is read from column 0.
     */
    private fun indexSafe(index: Int): Int {
        return if (index != -1) index else 0
    }

    /**
     * DBFlow migration that rebuilds the schema through migratePersonalData, then restores the
     * foreign-key enforcement that resetDatabase turned off.
     */
    class MigrationAttendance: BaseMigration(){
        override fun migrate(database: DatabaseWrapper){
            migratePersonalData(database)
            // Has to run after migratePersonalData. resetDatabase, called inside it, turns
            // enforcement off, and no other code in this object turns it back on.
            database.execSQL("PRAGMA foreign_keys = ON;")

        }

        override fun onPostMigrate() {
            super.onPostMigrate()
        }
    }
}
