/*
 * Enumerates kinds of toast, one entry per style or duration variant.
 */
package iq.alkafeel.utils.toast

enum class ToastsType{
    Success,
    ErrorShor,
    Error,
    Warn,
    Info,
    InfoShort,
    ClassicToast
}
