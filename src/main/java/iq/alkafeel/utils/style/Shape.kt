/*
 * Declares a marker annotation that the compiler discards after compiling.
 */
package iq.alkafeel.utils.style

@Retention(AnnotationRetention.SOURCE)
annotation class Shape
