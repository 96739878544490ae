/*
 * Shows the about screen, with a privacy-policy link opened through a chooser and a fixed version
 * label. The host activity must implement MainCallbacks, which onAttach checks. reInit uses that
 * callback to set the shared app bar title from the activity-scoped BaseViewModel's menu items and
 * to hide the subtitle. It relies on onViewCreated having already set baseViewModel.
 */
package iq.alkafeel.smartschools.ui.general.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem;
import iq.alkafeel.smartschools.domain.MainCallbacks;
import iq.alkafeel.smartschools.domain.ReInitable;
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel;

@AndroidEntryPoint(Fragment.class)
public class AboutFragment extends Hilt_AboutFragment implements ReInitable {

    // vars
    private MainCallbacks mainCallbacks;
    private BaseViewModel baseViewModel;

    // constructors ------------------------------------------------------------------------------------------------

    public AboutFragment() {
    }

    /**
     * Attaches an empty arguments Bundle, so getArguments() returns non-null for instances made
     * here.
     */
    public static AboutFragment newInstance() {
        AboutFragment aboutFragment = new AboutFragment();
        aboutFragment.setArguments(new Bundle());
        return aboutFragment;
    }

    // regular callbacks ------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.st_fragment_about, container, false);

        final AppCompatTextView pp = view.findViewById(R.id.privacyPolicy);
        final AppCompatTextView version = view.findViewById(R.id.version);

        // Wraps the view intent in a chooser, so the user picks which app opens the page on every
        // tap.
        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.campus-portal.example/privacy_policy.html"));
                Intent i = Intent.createChooser(intent, "فتح الرابط بـ");
                startActivity(i);
            }
        });

        version.setText("V: 25.9.01");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the view model to the activity shares one BaseViewModel and its menu items with
        // the activity's other screens; the null check keeps one reference across view
        // recreations.
        if (baseViewModel == null)
            baseViewModel = new ViewModelProvider(requireActivity()).get(BaseViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host lacks MainCallbacks, since reInit needs it to reach the app bar.
        if (!(context instanceof MainCallbacks))
            throw new RuntimeException(context.toString() + " must implement MainCallbacks");
        mainCallbacks = (MainCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach makes reInit return early while the fragment is
        // detached.
        mainCallbacks = null;
    }


    // other callbacks ------------------------------------------------------------------------------------------------

    @Override
    public void reInit() {
        // baseViewModel must already be set by onViewCreated before this method runs.
        if (getContext() == null || mainCallbacks == null) return;


        // The title changes only when the sparse menu items hold an entry for key 16; otherwise
        // the previous title stays.
        if (baseViewModel.getSparseMenuItems().get(16L) != null)
            mainCallbacks.getAppBarManger().setTitleText(
                    ((MenuItem) baseViewModel.getSparseMenuItems().get(16L)).getName()
            );
        mainCallbacks.getAppBarManger().hideSubTitle();

    }

}
