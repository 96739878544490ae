/*
 * Wraps the LinearLayout root of empty_view_bank_questions so it can be used through the
 * ViewBinding interface. With no child to look up, bind only checks the root for null and casts
 * it. inflate creates the layout, attaches it if asked and then binds it.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import iq.alkafeel.smartschools.R;

/**
 * Binding for empty_view_bank_questions: the empty state of the question bank list. No child views
 * are bound.
 */
public final class EmptyViewBankQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyViewBankQuestionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBankQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBankQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, is what lets bind cast it to LinearLayout.
    View root = inflater.inflate(R.layout.empty_view_bank_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBankQuestionsBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard. A null root still fails with
    // a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new EmptyViewBankQuestionsBinding((LinearLayout) rootView);
  }
}
