/*
 * Wraps a student info response, which may be null, in a single object.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.remote.response.student.StInfoResponse

class FinishStudentInfoFetch(val stInfoResponse: StInfoResponse?)
