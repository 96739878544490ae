/*
 * Binds the dr_activity_start layout, whose RelativeLayout root holds a progress bar and a start
 * button. inflate builds the view tree and bind looks up both children, creating the binding only
 * if both exist and otherwise throwing a NullPointerException that names the missing id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class DrActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton startButton;

  private DrActivityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton startButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dr_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so a break leaves the absent view's id for the message.
      // If both views are missing, progressBar is named because it is checked first.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; any other type throws ClassCastException after the
      // child lookups succeed.
      return new DrActivityStartBinding((RelativeLayout) rootView, progressBar, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
