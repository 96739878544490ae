/*
 * Wraps view-model data loading in LiveData streams of StatefulResponse3 that combine a
 * repository-checked remote call with reads and writes on the AlserajDB database. Each public
 * method picks its own order of local and remote steps, and every one emits Loading first. The
 * remote-backed methods then run the optional processRemoteData hook before saving the result
 * inside a database transaction. Database work goes through dbAsyncSuspend, which suspends until
 * an asynchronous DBFlow transaction finishes, or through dbAsync for the callback-based dbOnly.
 */
package iq.alkafeel.smartschools.ui.general.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction

import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.ResponseStatus
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3.Loading
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3.Local
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3.Remote
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.extension.post

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the repository that checks every remote call and turns failures into states.
 */
abstract class BaseViewModel2(private val baseRepository: BaseRepository) : ViewModel() {
	fun <R : Response> remoteOnly(
		remote: suspend () -> R,
		customErrorTypeToState: ((ErrorType) -> StatefulResponse3<R>)? = null,
		saveToDb: ((R, DatabaseWrapper) -> Unit)? = null, processRemoteData: (suspend (R) -> Unit)? = null,
		coroutineScope: ((CoroutineScope) -> Unit)? = null
	): LiveData<StatefulResponse3<R>> {
		// Emits only Loading and then the checked response; nothing is read back from the
		// database.
		return liveData(Dispatchers.IO) {
			withContext(Dispatchers.Main) { emit(Loading) }
			val response = baseRepository.checkRemoteResponse(remote, customErrorTypeToState, coroutineScope = coroutineScope)
			// A non-null payload is processed and saved whatever the state type, unlike the other
			// methods, which also require a Remote state.
			if(response.get() != null) {
				processRemoteData?.invoke(response.get()!!)
				dbAsyncSuspend {
					// Without saveToDb an empty transaction still runs, and the final emit still
					// waits for it.
					if(saveToDb != null)
						saveToDb(response.get()!!,it)
				}
			}
			withContext(Dispatchers.Main) { emit(response) } }
		}

	fun <R : Response> dbThenRemote(
		remote: suspend () -> R,
		customErrorTypeToState: ((ErrorType) -> StatefulResponse3<R>)? = null,
		saveToDb: (R, DatabaseWrapper) -> Unit,
		fetchFromDb: (DatabaseWrapper) -> R,
		processRemoteData: (suspend (R) -> Unit)? = null,
		coroutineScope: ((CoroutineScope) -> Unit)? = null
	): LiveData<StatefulResponse3<R>> {
		return liveData(Dispatchers.IO) {
			emit(Loading)
			// Cached data is shown before the network call and is also handed to the repository.
			val dbData = dbAsyncSuspend { fetchFromDb(it) }
			emit(Local(dbData))
			val response =
				baseRepository.checkRemoteResponse(remote, customErrorTypeToState, database = dbData, coroutineScope = coroutineScope)
			// Only a Remote state with a payload is processed and saved; other states are emitted
			// unchanged.
			if (response.get() != null && response is Remote) {
				val remoteData = response.data 
				processRemoteData?.invoke(remoteData)
				dbAsyncSuspend { saveToDb(remoteData, it) }
			}
			emit(response)
		}
	}
	
	fun <R: Response> dbThenRemoteThenDb(
		remote: suspend () -> R,
		customErrorTypeToState: ((ErrorType) -> StatefulResponse3<R>)? = null,
		saveToDb: (R, DatabaseWrapper) -> Unit,
		fetchFromDb: (DatabaseWrapper) -> R,
		processRemoteData: (suspend (R) -> Unit)? = null,
		coroutineScope: ((CoroutineScope) -> Unit)? = null,
		asRemote: Boolean = false
	) : LiveData<StatefulResponse3<R>> {
		return liveData(Dispatchers.IO) {
			emit(Loading)
			val dbData = dbAsyncSuspend { fetchFromDb(it) }
			emit(Local(dbData))
			val response = baseRepository.checkRemoteResponse(
				remote,
				customErrorTypeToState,
				database = dbData,
				coroutineScope = coroutineScope
			)
			if (response.get() != null && response is Remote) {
				val remoteData = response.data
				processRemoteData?.invoke(remoteData)
				dbAsyncSuspend { saveToDb(remoteData, it) }
				// Re-reading after the save makes the emitted value reflect what the database now
				// holds, not the raw remote payload.
				val dbData2 = dbAsyncSuspend { fetchFromDb(it) }
				if(asRemote) {
					// dbAsyncSuspend yields null when fetchFromDb throws, so that case becomes an
					// error state instead of a Remote holding null.
					if(dbData2 != null)
						emit(Remote(dbData2))
					else
						emit(StatefulResponse3.Error("حدث خطأ ما اعد المحاولة رجاء\u064e\u064e", ErrorType.RequestError.NotFound))
				}
				else
					emit(Local(dbData2))
			}
			else if(response is StatefulResponse3.Error)
				// The repository's error is replaced by a fixed message with NotFound, carrying
				// the cached dbData. Any other state, such as Local, emits nothing more after the
				// first Local.
				emit(StatefulResponse3.Error("حدث خطأ ما اعد المحاولة رجاء\u064e\u064e", ErrorType.RequestError.NotFound,dbData))
		}
	}

	fun <R : Response> remoteThenDb(
		remote: suspend () -> R,
		customErrorTypeToState: ((ErrorType) -> StatefulResponse3<R>)? = null,
		saveToDb: (R, DatabaseWrapper) -> Unit,
		fetchFromDb: (DatabaseWrapper) -> R,
		processRemoteData: (suspend (R) -> Unit)? = null,
		coroutineScope: ((CoroutineScope) -> Unit)? = null
	): LiveData<StatefulResponse3<R>> {
		return liveData(Dispatchers.IO) {
			emit(Loading)
			val response =
				baseRepository.checkRemoteResponse(remote, customErrorTypeToState, coroutineScope = coroutineScope)
			// The remote state is emitted before the save, so observers see it at once.
			emit(response)
			if (response.get() != null && response is Remote) {
				val remoteData = response.data
				processRemoteData?.invoke(remoteData)
				
				dbAsyncSuspend { saveToDb(remoteData, it) }
			}
			// The database is read and emitted as Local on every path, including a failed remote
			// call.
			val dbData = dbAsyncSuspend { fetchFromDb(it) }
			emit(Local(dbData))
		}
	}

	/**
	 * Unlike the other methods, this builds the LiveData by hand. Setting value directly requires
	 * the caller to be on the main thread.
	 */
	fun <R> dbOnly(asRemote: Boolean = false, fetchFromDb: (DatabaseWrapper) -> R): LiveData<StatefulResponse3<R>> {
		val dataRepo: MutableLiveData<StatefulResponse3<R>> = MutableLiveData()
		dataRepo.value = Loading
		dbAsync {
			val data = fetchFromDb(it)
			post {
				dataRepo.value =
					if(asRemote) Remote(data.apply { if (this is ListResponse<*> && status == null) status = ResponseStatus() })
					else if (data is ListResponse<*> && data.items.isEmpty())
						Remote(data.apply { if (status == null) status = ResponseStatus() })
					else
						Local(data)
			}
		}
		return dataRepo
	}

	/**
	 * The returned builder has already been built and executed; dbOnly ignores it.
	 */
	private fun dbAsync(aTransaction: ITransaction): Transaction.Builder {
		return FlowManager.getDatabase(AlserajDB::class.java).beginTransactionAsync(aTransaction).also {
			it.build().execute()
		}
	}

	// A failing action resumes with null; a failed transaction resumes with its exception.
	@Suppress("UNCHECKED_CAST")
	private suspend fun <R> dbAsyncSuspend(action: (DatabaseWrapper) -> R): R = suspendCancellableCoroutine { cont ->
		FlowManager.getDatabase(AlserajDB::class.java).beginTransactionAsync { wrapper ->
			try{cont.resume(action(wrapper))}catch (e:Exception){
				e.printStackTrace()
				// The unchecked cast lets callers receive null even where R is a non-null type.
				cont.resume(null as R)
			}
		}
			.error { transaction, throwable ->
				cont.resumeWithException(throwable)
			}
			.execute()
	}
}
