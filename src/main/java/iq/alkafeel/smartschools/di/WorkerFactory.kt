/*
 * Creates WorkManager workers outside Hilt. For each worker, it rebuilds a Session from the
 * worker's input data and calls ActivityModule's provider methods directly to get a client and
 * Retrofit services for that Session. The path runs from input data to an Intent in makeIntent,
 * from the Intent to a Session in SessionFactory, then to services, then to repositories, and
 * finally into the worker constructor. An unlisted class name, a missing Session or any exception
 * gives null instead of a worker.
 */
package iq.alkafeel.smartschools.di

import android.content.Context
import android.content.Intent

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.dao.MessagesDao
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.MainRepository
import iq.alkafeel.smartschools.data.repositories.MessagesRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository
import iq.alkafeel.smartschools.data.repositories.student.StNotificationsRepository
import iq.alkafeel.smartschools.di.utils.SessionFactory
import iq.alkafeel.smartschools.service.LogoutWorker
import iq.alkafeel.smartschools.service.MessageUploadWork
import iq.alkafeel.smartschools.service.staff.AttendanceOfflineWorker
import iq.alkafeel.smartschools.service.student.InfoWorker
import iq.alkafeel.smartschools.service.student.NotificationDeliveredWorker
import iq.alkafeel.smartschools.utils.log.CrashUtils

/**
 * Holds the app-wide Gson, application and executors, so that each worker's services and
 * repositories can be built without an injected component.
 */
class WorkerFactory(
    private val gson: Gson,
    private val schoolsApp: SchoolsApp,
    private val appExecutors: AppExecutors
) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        try {
            // The Session comes from this worker's own input data, not from the shared session
            // map, so the worker acts for the ids stored with its work request.
            val intentToCreateSession = makeIntent(workerParameters, workerClassName)

            val session = SessionFactory.create(appContext, intentToCreateSession)
            // When no Session can be built, the logged message reports which of spyId, tpyId and
            // personId were present. Returning null hands WorkManager no worker from this factory.
            if (session == null) {
                CrashUtils.logCrashDebugAndRelease(
                    Exception(
                        "${workerClassName} worker session wasn't created " +
                                "because => is contains spyId = ${intentToCreateSession.extras?.containsKey("spyId")}" +
                                "is contains tpyId = ${intentToCreateSession.extras?.containsKey("tpyId")}" +
                                "is contains personId = ${intentToCreateSession.extras?.containsKey("personId")}"
                    )
                )
                return null
            }

            // A plain ActivityModule instance is used, so its providers run as ordinary calls with
            // no scoping. Each provideOkHttpClient call below builds its own client, so
            // InfoWorker, for example, ends up with four separate clients for one Session.
            val module = ActivityModule()

            // Matching uses the fully qualified class name, which is the form WorkManager passes
            // in workerClassName.
            when (workerClassName) {
                AttendanceOfflineWorker::class.java.name -> {
                    return AttendanceOfflineWorker(
                        appContext, workerParameters,
                        attendanceRepo(
                            module.provideStaffRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            )
                        )
                    )
                }

                MessageUploadWork::class.java.name -> {
                    return MessageUploadWork(
                        appContext, workerParameters,
                        module.provideStudentRemoteService(
                            gson,
                            module.provideOkHttpClient(schoolsApp, session),
                            session
                        )
                    )
                }

                // InfoWorker needs three repositories: notifications over the student service,
                // messages over the app service, and info over both services plus the Session
                // itself.
                InfoWorker::class.java.name -> {
                    return InfoWorker(
                        appContext, workerParameters,
                        notificationsRepository(
                            module.provideStudentRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            )
                        ),
                        messagesRepository(
                            module.provideAppRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            )
                        ),
                        infoRepository(
                            module.provideAppRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            ),
                            module.provideStudentRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            ),
                            session
                        )
                    )
                }

                NotificationDeliveredWorker::class.java.name -> {
                    return NotificationDeliveredWorker(
                        appContext, workerParameters,
                        notificationsRepository(
                            module.provideStudentRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            )
                        )
                    )
                }

                // LogoutWorker's Intent also carries getAccountFromHistory, added in makeIntent,
                // so its Session is built differently from the other workers'.
                LogoutWorker::class.java.name -> {
                    return LogoutWorker(
                        appContext,
                        workerParameters,
                        accountRepository(
                            module.provideAppRemoteService(
                                gson,
                                module.provideOkHttpClient(schoolsApp, session),
                                session
                            )
                        )
                    )
                }
                else -> return null
            }
        } catch (e : Exception){
            // Any exception while building the Session, services or worker is logged and turned
            // into null instead of propagating to WorkManager.
            CrashUtils.logCrash(e)
            e.printStackTrace()
            return null
        }
    }

    /**
     * Besides the staff service, the attendance repository also receives the application object.
     */
    private fun attendanceRepo(staffRemote: StaffRemote) = TeAttendanceRepository(
        schoolsApp, staffRemote
    )

    private fun notificationsRepository(studentRemote: StudentRemote) =
        StNotificationsRepository(
            studentRemote
        )

    /**
     * Takes the Session explicitly, because the worker's Session is not in any injection graph.
     */
    private fun infoRepository(
        appRemote: AppRemote, studentRemote: StudentRemote, workerSession: Session
    ) = StInfoRepository(
        studentRemote, appExecutors, schoolsApp, appRemote, workerSession
    )

    private fun accountRepository(
        appRemote: AppRemote
    ) = MainRepository(
        appRemote = appRemote
    )

    /**
     * Each call makes a new MessagesDao instead of sharing one.
     */
    private fun messagesRepository(
        appRemote: AppRemote
    ) = MessagesRepository(appRemote, MessagesDao())

    /**
     * Copies the ids from the worker's input data into Intent extras for SessionFactory.create.
     * scId is always put, as null when absent. Each numeric id is put only when the input holds it
     * as a Long, so the 0 defaults are never copied. Example: input with scId 7 and personId 42
     * gives extras scId=7 and personId=42, with no spyId or tpyId.
     */
    private fun makeIntent(workerParameters: WorkerParameters, workerClassName: String): Intent {
        val scid = workerParameters.inputData.getString("scId")
        val personId = workerParameters.inputData.getLong("personId", 0L)
        val stId = workerParameters.inputData.getLong("spyId", 0L)
        val teId = workerParameters.inputData.getLong("tpyId", 0L)

        val intent = Intent()
        if (workerClassName == LogoutWorker::class.java.name) {
            intent.putExtra("getAccountFromHistory", true)
        }
        intent.putExtra("scId", scid)
        // hasKeyWithValueOfType is given the boxed Long class, because input data stores its
        // values as objects and the primitive class would never match.
        if (workerParameters.inputData.hasKeyWithValueOfType("personId", Long::class.javaObjectType)) {
            intent.putExtra("personId", personId)
        }

        if (workerParameters.inputData.hasKeyWithValueOfType("spyId", Long::class.javaObjectType)) {
            intent.putExtra("spyId", stId)
        }
        if (workerParameters.inputData.hasKeyWithValueOfType("tpyId", Long::class.javaObjectType)) {
            intent.putExtra("tpyId", teId)
        }

        return intent
    }

}
