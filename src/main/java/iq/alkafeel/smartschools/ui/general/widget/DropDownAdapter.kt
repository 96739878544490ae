package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The choices of a drop-down field; each shows its DropDownData title.
 */
class DropDownAdapter(context: Context) :
    ArrayAdapter<DropDownData>(context, android.R.layout.simple_dropdown_item_1line)
