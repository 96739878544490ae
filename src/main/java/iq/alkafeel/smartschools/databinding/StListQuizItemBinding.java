/*
 * Binds the st_list_quiz_item layout, whose root is a MaterialCardView containing a plain View, a
 * ConstraintLayout and three text views. inflate builds the tree without attaching it, adds it to
 * the parent if asked, and hands the root to bind. bind requires all five children and fails on
 * the first one missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListQuizItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgStatus;

  /**
   * The inner ConstraintLayout is required by bind like any other child, so removing its id from
   * the layout breaks binding.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView quiztitle;

  @NonNull
  public final AppCompatTextView state;

  private StListQuizItemBinding(@NonNull MaterialCardView rootView, @NonNull View bgStatus,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView quiztitle, @NonNull AppCompatTextView state) {
    this.rootView = rootView;
    this.bgStatus = bgStatus;
    this.constraintLayout2 = constraintLayout2;
    this.date = date;
    this.quiztitle = quiztitle;
    this.state = state;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the card itself comes back from inflate rather than the
    // parent.
    View root = inflater.inflate(R.layout.st_list_quiz_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListQuizItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgStatus;
      // findChildViewById is generic in its return type, so the same call yields a View here and
      // typed widgets below without explicit casts.
      View bgStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgStatus == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.quiztitle;
      AppCompatTextView quiztitle = ViewBindings.findChildViewById(rootView, id);
      if (quiztitle == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every child is found; a different root
      // type throws ClassCastException.
      return new StListQuizItemBinding((MaterialCardView) rootView, bgStatus, constraintLayout2,
          date, quiztitle, state);
    }
    // Example: if bgStatus and constraintLayout2 are found but date is not, id is R.id.date, and
    // quiztitle and state are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
