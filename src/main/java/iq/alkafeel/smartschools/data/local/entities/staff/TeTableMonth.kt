/*
 * Groups a month's timetable items under a title, type and date, and carries a card state for the
 * view.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import iq.alkafeel.smartschools.domain.CardExtendingState
import java.time.ZonedDateTime

class TeTableMonth() {
    var title: String? = ""
    var type: String? = ""
    var items: List<TeMonthlyTimeTableItem> = ArrayList()
    /**
     * kotlin.jvm.Transient makes the field transient, so Gson skips it by default. It always
     * starts as COLLAPSE.
     */
    @Transient
    var cardState = CardExtendingState.COLLAPSE
    var date: ZonedDateTime? = null

    constructor(
        type: String?,
        items: List<TeMonthlyTimeTableItem>,
        date: ZonedDateTime?,
        title: String?
    ) : this() {
        this.type = type
        this.date = date
        this.items = items
        this.title = title
    }
}
