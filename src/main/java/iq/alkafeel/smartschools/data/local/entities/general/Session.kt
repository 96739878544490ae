/*
 * Rebuilds the signed-in account's state from the local DBFlow SQLite tables and tears it down
 * again on logout. Each state is a Session holding a School, a Person and optional year rows spy,
 * tpy and dpy. Each database loader finds a Person row, then the School with the same scId, then
 * the year row that matches the person's type. A missing piece yields null, and these loaders
 * catch exceptions, log them through CrashUtils and return null. loadHistorySession and
 * emptySession build sessions in memory instead, while logoutPerson cancels the account's workers
 * and notifications and deletes its rows. An instance then merges the school status and the
 * year-row status into one appState.
 */
package iq.alkafeel.smartschools.data.local.entities.general

import android.app.NotificationManager
import android.content.Context

import androidx.work.WorkManager

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.driver.Dpy
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy_Table
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.local.utils.deleteGeneralTables
import iq.alkafeel.smartschools.data.local.utils.deleteStudentTables
import iq.alkafeel.smartschools.data.local.utils.deleteTeacherTables
import iq.alkafeel.smartschools.service.student.BirthDayWorker
import iq.alkafeel.smartschools.service.student.InfoWorker
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.log.CrashUtils

/**
 * Pairs one School with one Person, plus at most the year-specific rows the loaders attach. The
 * loaders set only the row matching person.type, except emptySession, which sets both spy and tpy.
 * The secondary constructor can also set spy and tpy together.
 */
class Session{
    companion object{

        /**
         * Loads whichever Person row the ordered query returns first, with no id filter. It also
         * cleans up half-stored data: it clears every School row when no person exists, and every
         * Person row when the person's school is missing. Returns null on any missing link or
         * exception. An UNKNOWN-type person still yields a session, with spy, tpy and dpy all
         * null.
         */
        fun loadAnySession() : Session? {
            var session: Session? = null
            try {
                // querySingle returns the first row of this ordering by the active column, so the
                // result can be an inactive person when several rows exist.
                val person = SQLite.select()
                    .from(Person::class.java)
                    .orderBy(Person_Table.active, true) //trick
                    .querySingle()

                if (person != null) {
                    val school = SQLite.select()
                        .from(School::class.java)
                        .where(School_Table.scId.eq(person.scId))
                        .querySingle()


                    // Deletes all Person rows, not only this one. On the next call no person is
                    // found, so the else branch below then also empties School.
                    if (school == null) {
                        SQLite.delete().from(Person::class.java).execute()
                        return null
                    }


                    session = Session(
                        school = school,
                        person = person
                    )

                    // Exactly one year table is queried, chosen by type. Each query filters on
                    // person_id and school, then takes the highest yearId (descending), so a
                    // person with rows for several years gets the newest.
                    when(person.type){
                        Constant.PersonType.STUDENT ->{
                            session.spy = SQLite.select()
                                .from(Spy::class.java)
                                .where(Spy_Table.person_id.eq(person.id))
                                .orderBy(Spy_Table.yearId , false)
                                .and(Spy_Table.scId.eq(school.scId))
                                .querySingle()
                            // The Session object is already built, but a missing year row makes
                            // the whole load fail with null after a crash log rather than
                            // returning a partial session.
                            if (session.spy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 78 SPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.TEACHER -> {
                            session.tpy = SQLite.select()
                                .from(Tpy::class.java)
                                .where(Tpy_Table.person_id.eq(person.id))
                                .orderBy(Tpy_Table.yearId , false)
                                .and(Tpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.tpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 78 TPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.DRIVER -> {
                            session.dpy = SQLite.select()
                                .from(Dpy::class.java)
                                .where(Dpy_Table.person_id.eq(person.id))
                                .orderBy(Dpy_Table.yearId , false)
                                .and(Dpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.dpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 78 DPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        // UNKNOWN falls through with no year row; the session is still returned
                        // and appState then reflects only the school.
                        Constant.PersonType.UNKNOWN -> doNothing()
                    }

                }else {
                    // With no Person at all, leftover School rows are removed so stored schools
                    // never outlive their accounts.
                    SQLite.delete().from(School::class.java).execute()
                }
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
            return session
        }

        /**
         * Same three-step lookup as loadAnySession, but it takes only a Person with active = true
         * and deletes nothing. A missing person or school simply returns null.
         */
        fun loadLastSession() : Session? {
            var session: Session?
            try {
                val person = SQLite.select()
                    .from(Person::class.java)
                    .where(Person_Table.active.eq(true))
                    .querySingle()

                if (person != null) {
                    val school = SQLite.select()
                        .from(School::class.java)
                        .where(School_Table.scId.eq(person.scId))
                        .querySingle()

                    if (school == null) {
                        return null
                    }

                    session = Session(
                        school = school,
                        person = person
                    )

                    when(person.type){
                        Constant.PersonType.STUDENT ->{
                            session.spy = SQLite.select()
                                .from(Spy::class.java)
                                .where(Spy_Table.person_id.eq(person.id))
                                .orderBy(Spy_Table.yearId , false)
                                .and(Spy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.spy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 128 SPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.TEACHER -> {
                            session.tpy = SQLite.select()
                                .from(Tpy::class.java)
                                .where(Tpy_Table.person_id.eq(person.id))
                                .orderBy(Spy_Table.yearId , false)
                                .and(Tpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.tpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 138 TPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.DRIVER -> {
                            session.dpy = SQLite.select()
                                .from(Dpy::class.java)
                                .where(Dpy_Table.person_id.eq(person.id))
                                .orderBy(Dpy_Table.yearId , false)
                                .and(Dpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.dpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 148 DPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.UNKNOWN -> doNothing()
                    }

                }else {
                    return null
                }
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
            return session
        }

        ///to get account with personId
        fun loadSessionOfIds(scId: String , personId : Long , ppyId : Long) : Session? {
            // Looks up a specific account by person id and school id, then selects the year row by
            // its own id (ppyId) instead of taking the newest year. This lets the caller pin an
            // exact year record. Any missing row or exception gives null.
            var session: Session?
            try {
                val person = SQLite.select()
                    .from(Person::class.java)
                    .where(Person_Table.id.eq(personId))
                    .and(Person_Table.scId.eq(scId))
                    .querySingle()

                if (person != null) {
                    val school = SQLite.select()
                        .from(School::class.java)
                        .where(School_Table.scId.eq(person.scId))
                        .querySingle()

                    if (school == null) {
                        return null
                    }

                    session = Session(
                        school = school,
                        person = person
                    )

                    when(person.type){
                        Constant.PersonType.STUDENT ->{
                            // Matches person, exact year-row id and school together, so a ppyId
                            // that belongs to another person or school finds nothing and the
                            // method returns null.
                            session.spy = SQLite.select()
                                .from(Spy::class.java)
                                .where(Spy_Table.person_id.eq(person.id))
                                .and(Spy_Table.id.eq(ppyId))
                                .and(Spy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.spy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 172 SPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.TEACHER -> {
                            session.tpy = SQLite.select()
                                .from(Tpy::class.java)
                                .where(Tpy_Table.person_id.eq(person.id))
                                .and(Tpy_Table.id.eq(ppyId))
                                .and(Tpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.tpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 186 TPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.DRIVER -> {
                            session.dpy = SQLite.select()
                                .from(Dpy::class.java)
                                .where(Dpy_Table.person_id.eq(person.id))
                                .and(Dpy_Table.id.eq(ppyId))
                                .and(Dpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.dpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 200 DPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.UNKNOWN -> doNothing()
                    }

                }else {
                    return null
                }
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
            return session
        }

        /**
         * Loads a specific account by person id and school id and picks that person's newest year
         * row. Unlike the other loaders, a Person whose School row is gone is treated as orphaned
         * and removed here.
         */
        fun loadSessionOfIds(scId: String , personId : Long) : Session? {
            var session: Session?
            try {
                val person = SQLite.select()
                    .from(Person::class.java)
                    .where(Person_Table.id.eq(personId))
                    .and(Person_Table.scId.eq(scId))
                    .querySingle()

                if (person != null) {
                    val school = SQLite.select()
                        .from(School::class.java)
                        .where(School_Table.scId.eq(person.scId))
                        .querySingle()

                    if (school == null) {
                        // Before deleting an orphaned person, student and teacher accounts are
                        // unsubscribed from their topics, using the ids passed in. Drivers and
                        // unknown types are deleted without unsubscribing.
                        if (person.type == Constant.PersonType.STUDENT) {
                            Topic.unSubscribeFromMyTopics(personId, scId)
                        } else if (person.type == Constant.PersonType.TEACHER) {
                            Topic.unSubscribeFromMyTopics(personId, scId)
                        }
                        // Deletes only this Person row; the caller gets null, so a later call with
                        // the same ids finds no person.
                        person.delete()
                        return null
                    }

                    session = Session(
                        school = school,
                        person = person
                    )

                    when(person.type){
                        Constant.PersonType.STUDENT ->{
                            session.spy = SQLite.select()
                                .from(Spy::class.java)
                                .where(Spy_Table.person_id.eq(personId))
                                .and(Spy_Table.scId.eq(school.scId))
                                .orderBy(Spy_Table.yearId, false)
                                .querySingle()
                            if (session.spy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 266 SPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.TEACHER -> {
                            session.tpy = SQLite.select()
                                .from(Tpy::class.java)
                                .where(Tpy_Table.person_id.eq(personId))
                                .orderBy(Tpy_Table.yearId , false)
                                .and(Tpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.tpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 277 TPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.DRIVER -> {
                            session.dpy = SQLite.select()
                                .from(Dpy::class.java)
                                .where(Dpy_Table.person_id.eq(personId))
                                .orderBy(Dpy_Table.yearId , false)
                                .and(Dpy_Table.scId.eq(school.scId))
                                .querySingle()
                            if (session.dpy == null) {
                                val exception = Exception("TAG =_SESSION_ => LINE 288 DPY NULL")
                                exception.printStackTrace()
                                CrashUtils.logCrashDebugAndRelease(exception)
                                return null
                            }
                        }
                        Constant.PersonType.UNKNOWN -> doNothing()
                    }

                }else {
                    return null
                }
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
            return session
        }

        /**
         * Loads a teacher session from a Tpy row id alone. It joins Person to Tpy to find the
         * owning person, then loads the school and the Tpy row itself. The person's type is not
         * checked, and any missing row or exception returns null.
         */
        fun loadTpySessionOfIds(scId: String , tpyId : Long) : Session? {
            try {
                // Every Person column is qualified with its table name because the join with Tpy
                // brings in columns with the same names (id, scId). Unqualified names would be
                // ambiguous in SQL.
                val field = arrayOf(
                    Person_Table.id.withTable(),
                    Person_Table.name.withTable(),
                    Person_Table.scId.withTable(),
                    Person_Table.birthDate.withTable(),
                    Person_Table.address.withTable(),
                    Person_Table.phone.withTable(),
                    Person_Table.code.withTable(),
                    Person_Table.type.withTable(),
                    Person_Table.gender.withTable(),
                    Person_Table.congratulatedYear.withTable(),
                    Person_Table.token.withTable(),
                    Person_Table.active.withTable(),
                    Person_Table.imageUrl_id.withTable(),
                    Person_Table.imageUrl_scId.withTable(),
                    Person_Table.imageUrl_modelId.withTable(),
                    Person_Table.imageUrl_modelType.withTable(),
                    Person_Table.lat.withTable(),
                    Person_Table.lng.withTable(),
                    Person_Table.parent.withTable()
                )
                // Guards the hand-written column list: if Person gains or loses a column, the
                // counts differ and the method throws. The catch below logs that and returns null.
                if (Person_Table.ALL_COLUMN_PROPERTIES.size != field.size)
                    throw RuntimeException("Arrays must be equal")
                // The inner join keeps only the Person whose id equals the Tpy row's person_id,
                // and only when that Tpy id and the school id both match.
                val person = SQLite.select(*field)
                    .from(Person::class.java)
                    .innerJoin(Tpy::class.java)
                    .on(Tpy_Table.person_id.eq(Person_Table.id.withTable()))
                    .where(Tpy_Table.id.withTable().eq(tpyId))
                    .and(Person_Table.scId.withTable().eq(scId))
                    .querySingle()

                if (person == null) {
                    return null
                }

                val school = SQLite.select()
                    .from(School::class.java)
                    .where(School_Table.scId.eq(person.scId))
                    .querySingle() ?: return null

                val session = Session(
                    school = school,
                    person = person
                )

                // Fetched again by id and school so the session holds the full Tpy entity, not
                // only the joined Person columns.
                session.tpy = SQLite.select()
                    .from(Tpy::class.java)
                    .where(Tpy_Table.id.eq(tpyId))
                    .and(Tpy_Table.scId.eq(school.scId))
                    .querySingle()
                if (session.tpy == null) {
                    val exception = Exception("TAG =_SESSION_ => LINE 284 TPY NULL")
                    exception.printStackTrace()
                    CrashUtils.logCrashDebugAndRelease(exception)
                    return null
                }

                return session
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
        }

        /**
         * Student counterpart of loadTpySessionOfIds: it finds the Person owning Spy row spyId
         * through a join, then loads the school and the Spy row. Returns null when any row is
         * missing or an exception occurs.
         */
        fun loadSpySessionOfIds(scId: String , spyId : Long) : Session? {
            try {
                val field = arrayOf(
                    Person_Table.id.withTable(),
                    Person_Table.name.withTable(),
                    Person_Table.scId.withTable(),
                    Person_Table.birthDate.withTable(),
                    Person_Table.address.withTable(),
                    Person_Table.phone.withTable(),
                    Person_Table.code.withTable(),
                    Person_Table.type.withTable(),
                    Person_Table.gender.withTable(),
                    Person_Table.congratulatedYear.withTable(),
                    Person_Table.token.withTable(),
                    Person_Table.active.withTable(),
                    Person_Table.imageUrl_id.withTable(),
                    Person_Table.imageUrl_scId.withTable(),
                    Person_Table.imageUrl_modelId.withTable(),
                    Person_Table.imageUrl_modelType.withTable(),
                    Person_Table.lng.withTable(),
                    Person_Table.lat.withTable(),
                    Person_Table.parent.withTable()
                )
                if (Person_Table.ALL_COLUMN_PROPERTIES.size != field.size)
                    throw RuntimeException("Arrays must be equal")
                val person = SQLite.select(*field)
                    .from(Person::class.java)
                    .innerJoin(Spy::class.java)
                    .on(Spy_Table.person_id.eq(Person_Table.id.withTable()))
                    .where(Spy_Table.id.withTable().eq(spyId))
                    .and(Person_Table.scId.withTable().eq(scId))
                    .querySingle()

                if (person == null) {
                    return null
                }

                // Filters by the scId argument. The join above already required person.scId to
                // equal it, so this is the person's school.
                val school = SQLite.select()
                    .from(School::class.java)
                    .where(School_Table.scId.eq(scId))
                    .querySingle() ?: return null

                val session = Session(
                    school = school,
                    person = person
                )

                session.spy = SQLite.select()
                    .from(Spy::class.java)
                    .where(Spy_Table.id.eq(spyId))
                    .and(Spy_Table.scId.eq(school.scId))
                    .querySingle()
                if (session.spy == null) {
                    val exception = Exception("TAG =_SESSION_ => LINE 331 SPY NULL")
                    exception.printStackTrace()
                    CrashUtils.logCrashDebugAndRelease(exception)
                    return null
                }
                return session
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
        }

        /**
         * Generic form of the two join loaders above, where accountType selects the year table.
         * The value 1 joins Spy, 2 joins Tpy, and any other value returns null at once. The year
         * row is then loaded by person.type rather than by accountType.
         */
        fun loadPpySessionOfIds(scId: String , ppyId : Long, accountType: Int) : Session? {
            try {
                val field = arrayOf(
                    Person_Table.id.withTable(),
                    Person_Table.name.withTable(),
                    Person_Table.scId.withTable(),
                    Person_Table.birthDate.withTable(),
                    Person_Table.address.withTable(),
                    Person_Table.phone.withTable(),
                    Person_Table.code.withTable(),
                    Person_Table.type.withTable(),
                    Person_Table.gender.withTable(),
                    Person_Table.congratulatedYear.withTable(),
                    Person_Table.token.withTable(),
                    Person_Table.active.withTable(),
                    Person_Table.imageUrl_id.withTable(),
                    Person_Table.imageUrl_scId.withTable(),
                    Person_Table.imageUrl_modelId.withTable(),
                    Person_Table.imageUrl_modelType.withTable(),
                    Person_Table.lat.withTable(),
                    Person_Table.lng.withTable(),
                    Person_Table.parent.withTable()
                )
                if (Person_Table.ALL_COLUMN_PROPERTIES.size != field.size)
                    throw RuntimeException("Arrays must be equal")
                // Only account types 1 and 2 have a query; drivers cannot be loaded through this
                // method.
                val person: Person?
                if (accountType == 1){
                    person = SQLite.select(*field)
                        .from(Person::class.java)
                        .innerJoin(Spy::class.java)
                        .on(Spy_Table.person_id.eq(Person_Table.id.withTable()))
                        .where(Spy_Table.id.withTable().eq(ppyId))
                        .and(Person_Table.scId.withTable().eq(scId))
                        .querySingle()
                }else if (accountType == 2){
                    person = SQLite.select(*field)
                        .from(Person::class.java)
                        .innerJoin(Tpy::class.java)
                        .on(Tpy_Table.person_id.eq(Person_Table.id.withTable()))
                        .where(Tpy_Table.id.withTable().eq(ppyId))
                        .and(Person_Table.scId.withTable().eq(scId))
                        .querySingle()
                }else {
                    // Any other accountType ends up here and returns null just below.
                    person = null
                }

                if (person == null) {
                    return null
                }

                val school = SQLite.select()
                    .from(School::class.java)
                    .where(School_Table.scId.eq(person.scId))
                    .querySingle() ?: return null

                val session = Session(
                    school = school,
                    person = person
                )

                // For a person whose type is neither STUDENT nor TEACHER, no year row is loaded
                // and the session is returned with spy, tpy and dpy all null.
                if (person.type == Constant.PersonType.STUDENT) {
                    session.spy = SQLite.select()
                        .from(Spy::class.java)
                        .where(Spy_Table.id.eq(ppyId))
                        .and(Spy_Table.scId.eq(school.scId))
                        .querySingle()
                    if (session.spy == null) {
                        val exception = Exception("TAG =_SESSION_ => LINE 390 SPY NULL")
                        exception.printStackTrace()
                        CrashUtils.logCrashDebugAndRelease(exception)
                        return null
                    }
                }else if (person.type == Constant.PersonType.TEACHER) {
                    session.tpy = SQLite.select()
                        .from(Tpy::class.java)
                        .where(Tpy_Table.id.eq(ppyId))
                        .and(Tpy_Table.scId.eq(school.scId))
                        .querySingle()
                    if (session.tpy == null) {
                        val exception = Exception("TAG =_SESSION_ => LINE 410 TPY NULL")
                        exception.printStackTrace()
                        CrashUtils.logCrashDebugAndRelease(exception)
                        return null
                    }
                }

                return session
            } catch (ex: Exception) {
                CrashUtils.logCrash(ex)
                ex.printStackTrace()
                return null
            }
        }

        /**
         * Builds a lightweight session from a stored AccountHistory entry without reading Person
         * or School rows. Only ids, name, domain, image and code come from the history. There is
         * no try/catch here, so a database exception reaches the caller. Returns null only when no
         * history row matches the person and school.
         */
        fun loadHistorySession(scId: String, personId: Long): Session? {
            val history = SQLite.select()
                .from(AccountHistory::class.java)
                .where(AccountHistory_Table.personId.eq(personId))
                .and(AccountHistory_Table.scId.eq(scId))
                .querySingle()
                ?: return null
            // The school gets id 0 and status OK, with only scId, name and domain taken from the
            // history; the remaining arguments are fixed values.
            val school = School(
                0L,
                scId,
                Constant.StatusCode.OK,
                history.schoolName,
                history.domain,
                "",
                "0",
                "",
                emptyList(),
                emptyList()
            )
            // Only id, imageUrl and code are filled; every other Person field keeps its
            // no-argument default.
            val session = Session(school, Person().apply {
                id = personId
                imageUrl = history.imageUrl
                code = history.code
            })

            // At most one year row is attached, checked in the order spy, tpy, dpy, and only for a
            // positive id. For example, spyId 0 with tpyId 7 gives a Tpy with id 7, and all three
            // null or non-positive leave every year row null.
            val spyX:Spy?
            val tpyX:Tpy?
            val dpyX:Dpy?

            if (history.spyId != null && history.spyId!! > 0L){
                spyX = Spy()
                spyX.id = history.spyId!!
                session.spy = spyX
            }else if (history.tpyId != null && history.tpyId!! > 0L){
                tpyX = Tpy()
                tpyX.id = history.tpyId!!
                session.tpy = tpyX
            }else if (history.dpyId != null && history.dpyId!! > 0L){
                dpyX = Dpy()
                dpyX.id = history.dpyId!!
                session.dpy = dpyX
            }

            return session
        }

        /**
         * Returns a placeholder session built from fixed values, with no database access. Because
         * the type is UNKNOWN, appState ignores the empty Spy and Tpy and reports only the school
         * status. dpy stays null.
         */
        fun emptySession(): Session {
            val session = Session(School(
                0L,
                "",
                Constant.StatusCode.OK,
                "",
                "default-host.example",
                "",
                "0",
                "",
                emptyList(),
                emptyList()
            ),Person())
            session.person.token = ""
            session.person.name = ""
            session.person.type = Constant.PersonType.UNKNOWN
            session.spy = Spy()
            session.tpy = Tpy()
            return session
        }

        /**
         * Logs one account out. It cancels its background work and its notifications, deletes its
         * type-specific tables, its Person row and the general tables. spy and tpy are used only
         * to match notifications and, for tpy, to pass a year id; either may be null.
         */
        fun logoutPerson(context: Context ,person: Person, spy: Spy?, tpy: Tpy?){
            // Must run before person.delete(): cancelAllWorkers counts the school's Person rows,
            // and that count still has to include this account.
            cancelAllWorkers(context , person)
            // Notification cleanup runs on its own thread, so the table deletions below proceed
            // without waiting for it to finish.
            Thread {
                val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                for (statusBarNotification in notificationService.activeNotifications) {
                    // Bundle.getLong returns 0 for a missing key, so the 0L checks below skip
                    // notifications that carry no such id.
                    val personId = statusBarNotification.notification.extras.getLong("personId")
                    val tpyId = statusBarNotification.notification.extras.getLong("tpyId")
                    val spyId = statusBarNotification.notification.extras.getLong("spyId")

                    // Because && binds tighter than ||, a notification is cancelled when any one
                    // of its non-zero person, tpy or spy ids matches this account.
                    if (personId != 0L && personId == person.id
                        || tpyId != 0L && tpy != null && tpyId == tpy.id
                        || spyId != 0L && spy != null && spyId == spy.id) {
                        notificationService.cancel(statusBarNotification.id)
                    }
                }
            }.start()

            when(person.type){
                Constant.PersonType.STUDENT -> deleteStudentTables(
                    context,
                    person.id,
                    person.scId
                )
                // When no Tpy is known, -1 is passed as the year id.
                Constant.PersonType.TEACHER -> deleteTeacherTables(
                    person.scId,
                    person.id,
                    tpy?.id ?: -1L
                )
                // Drivers have no type-specific table cleanup here; only the person row and
                // general tables are removed.
                Constant.PersonType.DRIVER -> {
                }
                Constant.PersonType.UNKNOWN ->{
                    doNothing()
                }
            }

            // Removed after the type-specific deletes, which still receive the person's id and
            // scId as arguments.
            person.delete()

            deleteGeneralTables()
        }

        /**
         * Cancels the account's three InfoWorker tags and its BirthDayWorker tag, each built from
         * scId and person id. It also cancels the school-wide ws tag when this is the last account
         * of that school.
         */
        private fun cancelAllWorkers( context: Context, person: Person){
            val workManager = WorkManager.getInstance(context.applicationContext)
            //delay_6_AM worker
            workManager.cancelAllWorkByTag(
                InfoWorker.getTag(person.scId, person.id,
                    "delay_6_AM"))
            //delay_6_PM
            workManager.cancelAllWorkByTag(
                InfoWorker.getTag(person.scId, person.id,
                    "delay_6_PM")
            )
            //delay_10_PM
            workManager.cancelAllWorkByTag(
                InfoWorker.getTag(person.scId, person.id,
                    "delay_10_PM")
            )
            //birth day worker
            workManager.cancelAllWorkByTag(
                BirthDayWorker.getTag(person.scId, person.id))
            // ws
            val accounts : List<Person> = SQLite.select().from(Person::class.java)
                    .where(Person_Table.scId.eq(person.scId))
                    .queryList()
            // The caller has not deleted the Person yet, so a count of 1 means this account is the
            // only one left for the school. The shared ws-<scId> work is then cancelled; with two
            // accounts, it keeps running for the other one.
            if (accounts.size == 1){
                workManager.cancelAllWorkByTag("ws-${person.scId}")
            }
        }
    }

    /**
     * Never null; every constructor requires a School.
     */
    var school : School
    var person : Person
    /**
     * At most the row matching person.type is read by appState; rows that do not match the type
     * are ignored there.
     */
    var spy : Spy? = null
    var tpy : Tpy? = null
    var dpy : Dpy? = null

    /**
     * creating empty so the tpy , spy , dpy is null
     */
    constructor(
        school: School,
        person: Person
    ) {
        this.school = school
        this.person = person
    }

    /**
     * Sets spy and tpy directly; dpy stays null, so drivers must set dpy after construction.
     */
    constructor(
        school: School,
        person: Person,
        spy: Spy?,
        tpy: Tpy?
    ) {
        this.school = school
        this.person = person
        this.spy = spy
        this.tpy = tpy
    }

    /**
     * Recomputed on every read: it takes the larger numeric value of the school status and the
     * person status, so the worse of the two wins. For example, a school value of 1 and a year-row
     * value of 3 give fromValue(3).
     */
    val appState : Constant.StatusCode get() {
        val schoolState = this.school.appState
        var personState : Constant.StatusCode = Constant.StatusCode.OK

        // Copied to locals so the null checks below stay valid for smart casts on these mutable
        // properties.
        val spy = this.spy
        val tpy = this.tpy
        val dpy = this.dpy

        // The person status comes from the year row only when the type matches and that row is
        // present. Otherwise it stays OK, and the school status alone decides.
        if (this.person.type == Constant.PersonType.STUDENT && spy != null){
            personState = spy.getAppState()
        }else if (this.person.type == Constant.PersonType.TEACHER && tpy != null){
            personState = tpy.getAppState()
        }else if (this.person.type == Constant.PersonType.DRIVER && dpy != null){
            personState = dpy.getAppState()
        }

        return Constant.StatusCode.fromValue(
            schoolState.value.coerceAtLeast(personState.value)
            //to get the highest status code
        )
    }

    /**
     * Two sessions are equal when their Person and School are equal; the year rows spy, tpy and
     * dpy are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Session
        if (person != other.person) return false
        if (school != other.school) return false
        return true
    }

    /**
     * Hashes only person. This stays consistent with equals, since equal sessions always have
     * equal persons.
     */
    override fun hashCode(): Int {
        return person.hashCode()
    }
}
