/*
 * Position callback whose default body does nothing.
 */
package iq.alkafeel.smartschools.utils.interfaces

interface NotifyAdapterListener {
    fun notifyAdapterPosition(position: Int){
    }
}
