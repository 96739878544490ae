/*
 * Generic callback that passes one value of type T back.
 */
package iq.alkafeel.smartschools.utils.interfaces;

public interface ReturnDataListener <T> {
    void setData(T model) ;
}
