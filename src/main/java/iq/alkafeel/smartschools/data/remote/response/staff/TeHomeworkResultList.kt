/*
 * Groups homework answers with the expand state of the card that shows them. The state starts as
 * EXTENDING unless another one is passed.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.domain.CardExtendingState

data class TeHomeworkResultList(
    var results: List<TeHomeworkAnswer>,
    var cardState: CardExtendingState = CardExtendingState.EXTENDING
):  BaseModel()
