/*
 * Value types for the pickers: a date, a time in 24-hour or 12-hour form, and the enum that tells
 * the two forms apart.
 */
package com.example.dtpicker.model

import java.util.Calendar

/** A picked date; month counts from 1. */
data class CmtpDate(val day: Int, val month: Int, val year: Int) {
    /**
     * DEFAULT is a getter, so each read builds a fresh value from the clock; Calendar.MONTH counts
     * from 0, hence the +1.
     */
    companion object {
        /** Today. */
        val DEFAULT: CmtpDate
            get() = Calendar.getInstance().let { CmtpDate(it[Calendar.DAY_OF_MONTH], it[Calendar.MONTH] + 1, it[Calendar.YEAR]) }
    }
}

enum class CmtpTimeType { HOUR_24, HOUR_12 }

/**
 * Sealed, so a when over its subclasses needs no else branch.
 */
sealed class CmtpTime {
    abstract val hour: Int
    abstract val minute: Int
}

data class CmtpTime24(override val hour: Int, override val minute: Int) : CmtpTime() {
    companion object {
        /** Now. */
        val DEFAULT: CmtpTime24
            get() = Calendar.getInstance().let { CmtpTime24(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE]) }
    }
}

data class CmtpTime12(override val hour: Int, override val minute: Int, val pmAm: PmAm) : CmtpTime() {
    enum class PmAm { AM, PM }

    companion object {
        /** Now, 12 for midnight and noon. */
        val DEFAULT: CmtpTime12
            get() = Calendar.getInstance().let {
                // Calendar.HOUR runs 0 to 11.
                CmtpTime12(if (it[Calendar.HOUR] == 0) 12 else it[Calendar.HOUR], it[Calendar.MINUTE], if (it[Calendar.AM_PM] == Calendar.PM) PmAm.PM else PmAm.AM)
            }
    }
}
