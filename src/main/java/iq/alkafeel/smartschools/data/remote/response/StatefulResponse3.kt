/*
 * Models a data request's states as a sealed type: InitialState and Loading carry no data, while
 * Local, Remote, Notify and Error carry a value that get, set, map and wrap reach in each state.
 */
package iq.alkafeel.smartschools.data.remote.response

import iq.alkafeel.smartschools.data.remote.utils.ErrorType

sealed class StatefulResponse3<out T> {

    data object InitialState : StatefulResponse3<Nothing>()
    data object Loading : StatefulResponse3<Nothing>()
    data class Local<T>(var localData: T? = null) : StatefulResponse3<T>()
    data class Remote<T>(var data: T, var database: T? = null) : StatefulResponse3<T>()
    data class Notify<T>(var data: T) : StatefulResponse3<T>()
    data class Error<T>(
        val message: String,
        val errorType: ErrorType,
        var data: T? = null,
        val tag: Any? = null,
        val httpStatusCode: Int = 0
    ) : StatefulResponse3<T>()

    @Suppress("UNCHECKED_CAST")
    fun <E> map(mapper: (T) -> E): StatefulResponse3<E> {
        return when (this) {
            InitialState -> InitialState
            Loading -> Loading
            is Remote -> Remote(mapper(this.data))
            is Local -> Local(mapper(this.localData as T))
            is Error -> Error(this.message, this.errorType, mapper(this.data as T), this.tag, 0)
            is Notify -> Notify(mapper(this.data))
        }
    }

    fun get(): T? {
        return when (this) {
            InitialState -> null
            Loading -> null
            is Remote -> this.data
            is Local -> this.localData
            is Error -> this.data
            is Notify -> this.data
        }
    }

    /**
     * Changes the carried value in place; does nothing for InitialState and Loading.
     */
    fun set(data: @UnsafeVariance T) {
        when (this) {
            InitialState -> null
            Loading -> null
            is Remote -> this.data = data
            is Local -> this.localData = data
            is Error -> this.data = data
            is Notify -> this.data = data
        }
    }

    /**
     * Puts a new value into a fresh copy of this state, keeping every Error field except data.
     */
    fun <A> wrap(data: A): StatefulResponse3<A> {
        return when (this) {
            InitialState -> InitialState
            Loading -> Loading
            is Remote -> Remote(data)
            is Local -> Local(data)
            is Error -> Error(this.message, this.errorType, data, this.tag, this.httpStatusCode)
            is Notify -> Notify(data)
        }
    }
}
