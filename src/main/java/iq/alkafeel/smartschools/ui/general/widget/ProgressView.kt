/*
 * A ConstraintLayout that fills itself with the widget_progress layout as soon as it is built,
 * whichever of its three constructors is used.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import iq.alkafeel.smartschools.R

class ProgressView : ConstraintLayout
{
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    private fun init()
    {
        // In the layout editor the inflated root is created unattached and added explicitly; at
        // runtime, inflate with this as parent attaches it directly.
        if (isInEditMode)
            addView(LayoutInflater.from(context).inflate(R.layout.widget_progress,this,false))
        else
            LayoutInflater.from(context).inflate(R.layout.widget_progress,this)
    }


    fun setText(string: String)
    {

    }

    fun playAnimation()
    {

    }


    fun setOnRetryClicked(onClick: () -> Unit)
    {

    }
}
