package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * An Observer wrapping a lambda. Equality and hash follow the wrapped function, so two wrappers of
 * one function count as the same observer.
 */
class FunctionObserver<in T>(val function:(T) -> Unit): Observer<T>,FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> =function

    override fun onChanged(argument: T) {
        function(argument)
    }
    override fun equals(other: Any?): Boolean {
        if (other == null)return false
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
