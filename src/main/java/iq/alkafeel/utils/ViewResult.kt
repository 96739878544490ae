package iq.alkafeel.utils

import android.view.View

/**
 * A view with the data it is to show, for the isProper / ifNullHide / ifExistSet chain.
 */
sealed class ViewResult<T, V : View>(val value: T, val view: V) {

    /** True when the data counts as missing (null or "null"). */
    var isDataNull = false

    class ReturnData<T, V : View>(data: T, view: V) : ViewResult<T, V>(data, view)
}
