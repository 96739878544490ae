/*
 * Wraps the dialog_not_added_to_class layout so callers reach its dismiss button, Lottie animation
 * view and text view through typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind resolves each child once and hands them to the private constructor, so an
 * instance exists only when all three views were found.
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

import com.airbnb.lottie.LottieAnimationView;

import iq.alkafeel.smartschools.R;

public final class DialogNotAddedToClassBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the inflated tree, returned by getRoot; bind casts the
   * given root to this type, so another root element type would throw ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dismissLayout;

  @NonNull
  public final LottieAnimationView emptyIcon;

  @NonNull
  public final TextView emptyText;

  private DialogNotAddedToClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dismissLayout, @NonNull LottieAnimationView emptyIcon,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.dismissLayout = dismissLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAddedToClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAddedToClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater take layout parameters from
    // the parent without adding the view. Adding happens below only on request, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_not_added_to_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAddedToClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that, when a break leaves the block, it still names
      // the view that was not found. Lookups run in this order, so if several are absent only the
      // first is reported.
      id = R.id.dismissLayout;
      AppCompatButton dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      LottieAnimationView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new DialogNotAddedToClassBinding((ConstraintLayout) rootView, dismissLayout,
          emptyIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
