/*
 * Orders items by ascending TeLecturePage index. Any item that is not a TeLecturePage makes the
 * cast throw.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage

import kotlin.comparisons.compareValues

@Suppress("UNCHECKED_CAST")
class TeLecturePageIndexComparator2<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int {

        return compareValues((o1 as TeLecturePage).index, (o2 as TeLecturePage).index)

    }

}
