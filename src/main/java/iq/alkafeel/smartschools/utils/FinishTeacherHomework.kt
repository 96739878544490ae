/*
 * Wraps a teacher homework, which may be null, in a single object.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework

class FinishTeacherHomework(val homework: TeHomework?)
