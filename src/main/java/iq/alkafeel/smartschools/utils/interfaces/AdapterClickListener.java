/*
 * Callback that receives the clicked view and its adapter position.
 */
package iq.alkafeel.smartschools.utils.interfaces;

import android.view.View;

public interface AdapterClickListener {
    void onCLickAdapterItem(View v, int position);
}
