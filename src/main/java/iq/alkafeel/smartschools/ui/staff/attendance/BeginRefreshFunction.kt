package iq.alkafeel.smartschools.ui.staff.attendance

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to the given fragment that calls its beginRefresh.
 */
internal class BeginRefreshFunction(p: AttendanceClassesFragment?) : FunctionReferenceImpl(
    0,
    p,
    AttendanceClassesFragment::class.java,
    "beginRefresh",
    "beginRefresh()V",
    0

), Function0<Unit> {
    /**
     * Throws if it was built with a null fragment.
     */
    override fun invoke(): Unit = (receiver as AttendanceClassesFragment).beginRefresh()
}
