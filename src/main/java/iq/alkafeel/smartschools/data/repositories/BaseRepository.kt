/*
 * Wraps remote calls and local database transactions for repositories. checkRemoteResponse checks
 * connectivity, runs the suspend request on Dispatchers.IO, then sorts the outcome: an OK status
 * becomes a Remote state, and the failures it catches become an ErrorType. These failures are a
 * missing or non-OK status, an unauthorized status, an HTTP error, and I/O or parsing exceptions.
 * The caller's hook may turn that ErrorType into its own state before errorTypeToState builds the
 * default Error. Unauthorized responses also send a local "logout" broadcast. dbAsync is separate
 * and starts a DBFlow transaction on AlserajDB.
 */
package iq.alkafeel.smartschools.data.repositories

import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.NetworkUtils

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

import retrofit2.HttpException

/**
 * Holds no state; subclasses use its helpers to run transactions on AlserajDB and to turn a
 * suspend network call into a StatefulResponse3.
 */
abstract class BaseRepository {

    /** reduce to a multipart form field : okhttp MultipartBody.Part*/
    open fun toPart(name: String, body: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, body)

    /** run specified transaction with database with its async version
     *  @param transaction transaction to run / execute
     *  @return the builder of the started transaction*/
    fun dbAsync(transaction: ITransaction): Transaction.Builder {
        // Execution starts here, so the returned builder describes a transaction already running;
        // building and executing it again would start a second one.
        return FlowManager.getDatabase(AlserajDB::class.java).beginTransactionAsync(transaction).also {
            it.build().execute()
        }
    }

    /**
     * Returns one state per call. The database value rides along as the data of the Remote result
     * and of most Error results. customErrorTypeToState is asked first for every error except
     * UnAuthorized, and a non-null answer wins. coroutineScope receives the IO scope before the
     * request runs.
     */
    suspend fun <R : Response> checkRemoteResponse(
        remote: suspend () -> R,
        customErrorTypeToState: ((ErrorType) -> StatefulResponse3<R>?)? = null,
        database: R? = null,
        coroutineScope: ((CoroutineScope) -> Unit)? = null
    ): StatefulResponse3<R> {
        return try {
            // check connection
            if (!NetworkUtils.isConnected(SchoolsApp.instance)) {
                // Without a connection no request is made: the ConnectionError goes to the
                // caller's hook and, when that returns null, to the default mapping with the local
                // data kept.
                Log.e("BaseRepository", "Network not connected")
                ErrorType.RequestError.ConnectionError.run {
                    customErrorTypeToState?.invoke(this)?.let { return it }
                    return errorTypeToState(
                        this,
                        null,
                        database
                    )
                }
            }

            // remote request with dispatcher IO and specified coroutineScope
            withContext(Dispatchers.IO) {
                // The hook gets the IO scope before the request starts, so the caller can launch
                // work there; remote() then runs on the IO dispatcher and its result is handled
                // back on the caller's context.
                coroutineScope?.invoke(this)
                remote()
            }.let { response ->
                if (response.status == null) {
                    // A body without a status cannot be classified, so it is logged as a crash and
                    // treated as a parsing error.
                    CrashUtils.logCrash(IllegalStateException("response.state is null!!"))
                    ErrorType.RequestError.JsonParsingError.run {
                        customErrorTypeToState?.invoke(this)?.let { return it }
                        return errorTypeToState<R>(
                            this,
                            null,
                            database
                        )
                    }
                }

                when (response.status.statusCode) {
                    Constant.StatusCode.NO_ID, Constant.StatusCode.UNAUTHORIZED -> {
                        // The person-state check only adds a log line; the logout broadcast and
                        // the UnAuthorized result follow for both status codes either way.
                        if (response.status.personState == Constant.StatusCode.USER_NOT_FOUND) {
                            Log.d("unauthorized", "connection response action=> logout")
                        }
                        // Receivers registered for the "logout" action get a fixed user-facing
                        // text in the "message" extra.
                        Intent().apply {
                            action = "logout"
                            putExtra("message","المستخدم غير مصرح له")
                            LocalBroadcastManager.getInstance(SchoolsApp.instance)
                                .sendBroadcast(this)
                        }
                        // Unlike the other errors, this path skips the caller's hook and passes
                        // null data, so any database content is dropped and the server message is
                        // used.
                        ErrorType.RequestError.UnAuthorized.run {
                            return errorTypeToState<R>(
                                this,
                                response.status.message,
                                null
                            )
                        }
                    }
                    else -> doNothing()
                }

                // Only the OK code counts as success, returning both the fresh response and the
                // database value passed in; any other code becomes a StateError that carries the
                // whole status object.
                if (response.status.statusCode == Constant.StatusCode.OK) {
                    StatefulResponse3.Remote(
                        response,
                        database
                    )
                } else {
                    ErrorType.RequestError.StateError(
                        response.status
                    ).run {
                        customErrorTypeToState?.invoke(this)?.let { return it }
                        return errorTypeToState<R>(
                            this,
                            response.status.message,
                            database
                        )
                    }
                }
            }
        } catch (ne:CancellationException) {
            // Cancellation is rethrown so the coroutine stops; without this catch it would fall
            // into the generic Exception branch and be reported as a ConnectionError.
            throw ne
        } catch (he: HttpException) {
            // Statuses 404, 422 and 500 get their own types, and only 500 is also logged as a
            // crash. Any other code, such as 403, becomes OtherHttpError(403).
            when (he.code()){
                404-> ErrorType.RequestError.NotFound
                422-> ErrorType.RequestError.ValidationError
                500-> ErrorType.RequestError.InternalServerError.also {
                    CrashUtils.logCrash(he)
                }
                else -> ErrorType.RequestError.OtherHttpError(he.code())
            }.let {
                he.printStackTrace()
                // A non-null state from the caller's hook replaces the default mapping.
                customErrorTypeToState?.invoke(it)?.let { s -> return s }
                return errorTypeToState<R>(
                    it,
                    null,
                    database
                )
            }
        } catch (ioe: IOException) {
            // only the exact parser exception classes count as parsing errors
            when {
                // The exception's class must equal one of these exactly; a subclass falls to
                // ConnectionError, as does every other I/O failure such as a dropped socket.
                ioe.javaClass in arrayOf<Class<*>>(MalformedJsonException::class.java, JsonSyntaxException::class.java)->{
                    CrashUtils.logCrash(ioe)
                    ErrorType.RequestError.JsonParsingError
                }
                else ->ErrorType.RequestError.ConnectionError
            }.let {
                ioe.printStackTrace()
                customErrorTypeToState?.invoke(it)?.let { s -> return s }
                return errorTypeToState<R>(
                    it,
                    null,
                    database
                )
            }
        }catch (e: Exception) {
            when {
                // Gson's JsonSyntaxException is a runtime exception rather than an IOException, so
                // a parse failure of that kind arrives here; every other unexpected exception is
                // reported as ConnectionError.
                e.javaClass in arrayOf<Class<*>>(MalformedJsonException::class.java, JsonSyntaxException::class.java)->{
                    CrashUtils.logCrash(e)
                    ErrorType.RequestError.JsonParsingError
                }
                else ->ErrorType.RequestError.ConnectionError
            }.let {
                e.printStackTrace()
                customErrorTypeToState?.invoke(it)?.let { s -> return s }
                return errorTypeToState<R>(
                    it,
                    null,
                    database
                )
            }
        } 
    }


    /** reduce to specified stateful data from the specified error type and data
     *  @param error error specified type
     *  @param message message used when the error type has no fixed one
     *  @param data source data from remote
     *  @return stateful repo*/
    private fun <R:Response> errorTypeToState(
        error: ErrorType.RequestError, message: String? = null, data:R?):StatefulResponse3<R>{

        // Every listed type gets its fixed text and a code (an HTTP error's own status, else 200),
        // and the passed message is ignored.
        // For example, a StateError carrying a server message still yields "StateError". Only
        // unlisted types such as UnAuthorized use the message, or the generic text when it is
        // null, with code 0.
        val code = (error as? ErrorType.RequestError.HttpError)?.httpStatusCode ?: 200
        return when (error) {
            is ErrorType.RequestError.ConnectionError -> StatefulResponse3.Error("ConnectionError", error, data, httpStatusCode = code)
            is ErrorType.RequestError.ValidationError -> StatefulResponse3.Error("فشلت العملية, يرجى تعبئة جميع الحقول المطلوبة بشكل صحيح", error, data, httpStatusCode = code)
            is ErrorType.RequestError.OldVersion -> StatefulResponse3.Error("نسخة التطبيق قديمة, يرجى تحديث التطبيق و المحاولة مرة اخرى", error, data, httpStatusCode = code)
            is ErrorType.RequestError.TimeoutError -> StatefulResponse3.Error("TimeoutError", error, data, httpStatusCode = code)
            is ErrorType.RequestError.InternalServerError -> StatefulResponse3.Error("InternalServerError", error, data, httpStatusCode = code)
            is ErrorType.RequestError.NotFound -> StatefulResponse3.Error("NotFound", error, data, httpStatusCode = code)
            is ErrorType.RequestError.OtherHttpError -> StatefulResponse3.Error("OtherHttpError", error, data, httpStatusCode = code)
            is ErrorType.RequestError.JsonParsingError -> StatefulResponse3.Error("JsonParsingError", error, data, httpStatusCode = code)
            is ErrorType.RequestError.StateError -> StatefulResponse3.Error("StateError", error, data, httpStatusCode = code)
            else -> StatefulResponse3.Error(message ?: "فشلت العملية!", error, data)
        }
    }
}
