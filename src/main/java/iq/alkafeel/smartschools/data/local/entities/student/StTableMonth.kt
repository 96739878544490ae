/*
 * Groups the monthly table items of one type under a date, along with a card expand state used by
 * the UI. @Transient keeps that state out of serialization.
 */
package iq.alkafeel.smartschools.data.local.entities.student

import iq.alkafeel.smartschools.domain.CardExtendingState
import java.time.ZonedDateTime

class StTableMonth {

    @Transient var cardState: CardExtendingState = CardExtendingState.COLLAPSE
    var type: String? = null
    var items: List<StMonthlyTableItem>? = null
    var date: ZonedDateTime? = null

    constructor()
    constructor(type: String?, tableItems: List<StMonthlyTableItem>?, date: ZonedDateTime) {
        cardState = CardExtendingState.COLLAPSE
        this.type = type
        this.items = tableItems
        this.date = date
    }

}
