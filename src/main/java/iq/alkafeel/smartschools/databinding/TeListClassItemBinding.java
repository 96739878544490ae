/*
 * Binds the te_list_class_item layout, a MaterialCardView root with a single className text view.
 * inflate creates the view tree and bind checks that the one child exists before wrapping it.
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

public final class TeListClassItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView className;

  private TeListClassItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView className) {
    this.rootView = rootView;
    this.className = className;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; the view is added by hand
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.te_list_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListClassItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: a single null check decides between
    // returning and throwing.
    int id = R.id.className;
    AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
    if (className == null) {
      // The message carries the resource name of className, so a layout without that id fails here
      // rather than later, at a null field.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a MaterialCardView, or ClassCastException is thrown.
    return new TeListClassItemBinding((MaterialCardView) rootView, className);
  }
}
