/*
 * Enumerates the outcomes of a comparison plus InRange and NAN. The plus operator combines a left
 * outcome with the right one, which the parameter name marks as the end date, into a single
 * result.
 */
package iq.alkafeel.utils

enum class LocalDateTimeComparable {
    Equal,
    Greater,
    Smaller,
    InRange,
    NAN;

    /**
     * Smaller + Greater gives InRange, Smaller + Smaller gives Smaller, and Greater + Greater
     * gives Greater. Equal + Smaller, Greater + Equal, Greater + Smaller and any pair involving
     * InRange or NAN give NAN.
     */
    operator fun plus(endDate: LocalDateTimeComparable) : LocalDateTimeComparable {
        if(this == Equal && endDate == Equal)
            return InRange
        if(this == Equal && endDate == Greater)
            return InRange
        if(this == Equal && endDate == Smaller)
            return NAN
        if(this == Smaller && endDate == Equal)
            return InRange
        if(this == Smaller && endDate == Smaller)
            return Smaller
        if(this == Smaller && endDate == Greater)
            return InRange
        if(this == Greater && endDate == Equal)
            return NAN
        if(this == Greater && endDate == Smaller)
            return NAN
        if(this == Greater && endDate == Greater)
            return Greater
        return NAN
    }
    
}
