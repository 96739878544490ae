/*
 * Holds the views of the st_list_main_text layout: a LinearLayoutCompat root with one text view
 * and one divider. inflate builds the tree and forwards it to bind, which looks both children up
 * by ID and throws a NullPointerException naming the first one absent, so a returned binding never
 * carries a null view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import iq.alkafeel.smartschools.R;

public final class StListMainTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView text1;

  /**
   * The divider found under R.id.view.
   */
  @NonNull
  public final MaterialDivider view;

  private StListMainTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView text1, @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.text1 = text1;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_list_main_text, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.view;
      MaterialDivider view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // tree's root is not a LinearLayoutCompat.
      return new StListMainTextBinding((LinearLayoutCompat) rootView, text1, view);
    }
    // Example: with text1 present and the divider absent, id equals R.id.view, so the message ends
    // in id/view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
