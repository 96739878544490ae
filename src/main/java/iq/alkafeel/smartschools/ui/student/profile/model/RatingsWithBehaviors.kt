package iq.alkafeel.smartschools.ui.student.profile.model

import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.student.StRating

/** The item of `student/ratings`: the spy's ratings and behaviours. */
class RatingsWithBehaviors(
    val ratings: List<StRating>? = null,
    val behaviors: List<Behavior>? = null
)
