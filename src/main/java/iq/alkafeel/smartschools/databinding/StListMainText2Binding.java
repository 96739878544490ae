/*
 * Builds a typed holder for the st_list_main_text2 layout: a ConstraintLayout root with a
 * LinearLayout, two text views and a divider below it. The inflate overloads create the tree and
 * pass it to bind, which resolves the four children by ID in a fixed order and throws on the first
 * one absent, so every returned binding has all fields set.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import iq.alkafeel.smartschools.R;

public final class StListMainText2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentMainList;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  /**
   * Holds the divider found under R.id.view, typed as MaterialDivider.
   */
  @NonNull
  public final MaterialDivider view;

  private StListMainText2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentMainList, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.contentMainList = contentMainList;
    this.text1 = text1;
    this.text2 = text2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so this layout's root is returned; parent still supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.st_list_main_text2, parent, false);
    // The one-argument overload passes false, so it never reaches this branch with its null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainText2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.contentMainList;
      LinearLayout contentMainList = ViewBindings.findChildViewById(rootView, id);
      if (contentMainList == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.view;
      MaterialDivider view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not looked up; if it is not a ConstraintLayout this throws
      // ClassCastException even though all four children were found.
      return new StListMainText2Binding((ConstraintLayout) rootView, contentMainList, text1, text2,
          view);
    }
    // Example: if contentMainList and text1 are found but text2 is not, id is R.id.text2 here and
    // the message names text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
