package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    /**
     * Two wrappers around the same function instance compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {

        val oFunction: Any? = (other as? FunctionObserver<*>)?.function

        return (function == oFunction)

    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) = function(value)

}
