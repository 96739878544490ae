/*
 * Adapts a Kotlin function to a lifecycle Observer, forwarding each change to it, with identity
 * based on the wrapped function rather than the wrapper.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.lifecycle.Observer

internal class ChangeObserver(private val function: (Any?)-> Unit): Observer<Any?>{
    override fun onChanged(value: Any?) = function.invoke(value)

    fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is ChangeObserver && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hash follows the function so it agrees with equals in hash-based collections.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
