/*
 * Declares an empty class with no members.
 */
package iq.alkafeel.smartschools.data.local.dao

class StPersonDao
