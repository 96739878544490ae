/*
 * Adapts a plain function into an Observer. Equality and hash code follow the wrapped function, so
 * two wrappers of one function compare equal.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function:(T) -> Unit): Observer<T>{

    override fun onChanged(argument: T) {
        function(argument)
    }
    override fun equals(other: Any?): Boolean {
        if (other == null)return false
        if (other !is FunctionObserver<*>) return false
        return function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
