/*
 * Wraps a RecyclerView as a no-argument function; each call halts any scroll in progress.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import androidx.recyclerview.widget.RecyclerView

internal class StopScrollOnViewCreated2(private val recyclerView: RecyclerView): Function0<Unit> {
  override fun invoke(): Unit = recyclerView.stopScroll()
}
