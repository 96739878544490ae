/*
 * Adapts a Kotlin function into a LiveData Observer, forwarding each emitted value to that
 * function.
 */
package iq.alkafeel.smartschools.ui.general.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around one function
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
