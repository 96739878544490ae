/*
 * Reports an added item, tagged with a Class and an optional extra.
 */
package iq.alkafeel.smartschools.utils

class ItemAddedEvent<C, T>(val clazz: Class<C>, val item: T, val extra: Any? = null)
