/*
 * Wraps the fragment_my_student layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. inflate builds the tree and passes it to bind, which does no lookups.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import iq.alkafeel.smartschools.R;

public final class FragmentMyStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyStudentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStudentBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only validation. A non-null root of a
    // class other than ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMyStudentBinding((ConstraintLayout) rootView);
  }
}
