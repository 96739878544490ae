package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    val functionDelegate: Function<*>
        get() = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Only another adapter of this kind can match. Plain observers never compare equal.
        if (other is ObserverFunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * The hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
