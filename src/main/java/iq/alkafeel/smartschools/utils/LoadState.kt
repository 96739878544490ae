/*
 * Lifecycle states with stable integer ids: fromId maps 1 through 4 and returns null for any other
 * id, and fromName needs the exact, case-sensitive constant name.
 */
package iq.alkafeel.smartschools.utils

enum class LoadState(val id: Int) {

    STATE_IDLE(1) ,
    STATE_RUNNING(2),
    STATE_FINISHED(3),
    STATE_FAILED(4);

    companion object {
        fun fromId(id: Int): LoadState? {
            return when (id) {
                1 -> STATE_IDLE
                2 -> STATE_RUNNING
                3 -> STATE_FINISHED
                4 -> STATE_FAILED
                else -> null
            }
        }

        fun fromName(name: String) = entries.find { it.name == name }
    }
}
