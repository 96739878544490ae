/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each emitted value to
 * the function. It exposes the function through FunctionAdapter, so equality and hashing follow
 * the wrapped function.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeworkDetailObserver(private val function: Function1<*, Unit>): Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  // Two adapters are equal when they wrap the same function
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  /**
   * The hash agrees with equals, so two wrappers of one function hash alike.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: Any?): Unit = (function as Function1<Any?,Unit>).invoke(value)
}
