/*
 * Binds the st_list_text1_bold_card layout, a MaterialCardView holding the single text view
 * courseName. inflate builds the tree, attaches it to the parent only on request, and bind checks
 * for that one child.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListText1BoldCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView courseName;

  private StListText1BoldCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView courseName) {
    this.rootView = rootView;
    this.courseName = courseName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListText1BoldCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListText1BoldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.st_list_text1_bold_card, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListText1BoldCardBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; the id is kept in a local so the error path
    // can name it.
    int id = R.id.courseName;
    AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
    if (courseName == null) {
      // getResourceName turns the numeric id into its package:id/courseName form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a MaterialCardView.
    return new StListText1BoldCardBinding((MaterialCardView) rootView, courseName);
  }
}
