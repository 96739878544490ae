/*
 * A Response that also carries a single number string.
 */
package iq.alkafeel.smartschools.data.remote.response

class SupportResponse(val number: String): Response() {

}
