/*
 * Reports an updated item, tagged with a Class and an optional extra.
 */
package iq.alkafeel.smartschools.utils

class ItemUpdatedEvent<C, T>(val clazz: Class<C>, val item: T, val extra: Any? = null)
