/*
 * Base list fragment for student screens that gives each subclass a StMainViewModel shared through
 * the hosting activity.
 */
package iq.alkafeel.smartschools.ui.student.main;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import iq.alkafeel.smartschools.ui.general.base.ListFragment;

public abstract class StListFragment<adapterType> extends ListFragment<adapterType> {

    protected StMainViewModel stMainViewModel;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Scoping the ViewModelProvider to the activity gives every fragment in that activity the
        // same StMainViewModel. If no activity is attached, the field stays null.
        if(stMainViewModel == null && getActivity() != null){
            stMainViewModel = new ViewModelProvider(getActivity()).get(StMainViewModel.class);
        }

        // The view model is resolved first, so it is already set when the parent's onViewCreated
        // runs.
        super.onViewCreated(view,savedInstanceState);

    }

}
