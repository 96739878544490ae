/*
 * Binds a library-category card that has one child, a text view under a MaterialCardView root.
 * inflate builds R.layout.st_list_library_cat_item and calls bind. With a single lookup, bind
 * checks it directly and throws at once if it is missing.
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

public final class StListLibraryCatItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView courseName;

  private StListLibraryCatItemBinding(@NonNull MaterialCardView rootView,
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
  public static StListLibraryCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLibraryCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_list_library_cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLibraryCatItemBinding bind(@NonNull View rootView) {
    // The only child is looked up by ID among the root's descendants; it must be an
    // AppCompatTextView or the assignment throws ClassCastException.
    int id = R.id.courseName;
    AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
    if (courseName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a MaterialCardView.
    return new StListLibraryCatItemBinding((MaterialCardView) rootView, courseName);
  }
}
