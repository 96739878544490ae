/*
 * Binds the dialog_two_actions layout, giving typed access to its title and details text views,
 * the accept and dismiss buttons, and a LinearLayout named actionsContainer. bind resolves the
 * five children of the ConstraintLayout root in a fixed order and builds the binding only when
 * none is missing, so callers can use every field without null checks. The inflate overloads only
 * create the view tree and delegate to bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class DialogTwoActionsBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the root passed to bind, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptLayout;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TextView detailsTxt;

  @NonNull
  public final AppCompatButton dismissLayout;

  @NonNull
  public final TextView titleTxt;

  private DialogTwoActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptLayout, @NonNull LinearLayout actionsContainer,
      @NonNull TextView detailsTxt, @NonNull AppCompatButton dismissLayout,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.actionsContainer = actionsContainer;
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
  public static DialogTwoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does so only on request, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_two_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path reports the absent view. If both
      // detailsTxt and titleTxt are missing, detailsTxt is named because it is looked up earlier.
      id = R.id.acceptLayout;
      AppCompatButton acceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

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

      // All five lookups have succeeded by now; only the root cast can still fail, with a
      // ClassCastException.
      return new DialogTwoActionsBinding((ConstraintLayout) rootView, acceptLayout,
          actionsContainer, detailsTxt, dismissLayout, titleTxt);
    }
    // Reached only through a break: converts the stored id to its resource name and throws a
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
