/*
 * Lets a function serve as a LiveData Observer, passing each value on.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?): Unit = function.invoke(value)

    /**
     * Equality and hash follow the wrapped function, so two adapters around one function count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverFunctionAdapter &&
        this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
