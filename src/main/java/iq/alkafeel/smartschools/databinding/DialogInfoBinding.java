/*
 * Binds the dialog_info layout, which holds a title text, a details text and a dismiss button, to
 * typed fields. inflate creates the layout and passes its root to bind. bind finds the three
 * children in order and casts the root to ConstraintLayout. A missing child stops binding with a
 * NullPointerException naming its ID.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsTxt;

  /**
   * Despite its name, this field is an AppCompatButton, and the lookup expects that type at
   * R.id.dismissLayout.
   */
  @NonNull
  public final AppCompatButton dismissLayout;

  @NonNull
  public final TextView titleTxt;

  private DialogInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailsTxt,
      @NonNull AppCompatButton dismissLayout, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.detailsTxt = detailsTxt;
    this.dismissLayout = dismissLayout;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog content is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the binding always wraps the ConstraintLayout root and
    // not parent.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // detailsTxt is checked first, so if both it and titleTxt are missing, detailsTxt is the one
      // reported.
      id = R.id.detailsTxt;
      TextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxt == null) {
        break missingId;
      }

      id = R.id.dismissLayout;
      AppCompatButton dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogInfoBinding((ConstraintLayout) rootView, detailsTxt, dismissLayout,
          titleTxt);
    }
    // id still holds the failed lookup's ID, and it is expanded into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
