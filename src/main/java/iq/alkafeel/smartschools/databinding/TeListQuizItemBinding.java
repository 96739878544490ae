/*
 * Binds the te_list_quiz_item card layout to six required children: a plain view, a
 * ConstraintLayout, three text views and an image view. Both inflate overloads inflate the layout,
 * attach it only on request, and pass the root to bind. bind resolves the children by ID, stopping
 * at the first absent one with a NullPointerException that names it. It then builds the instance
 * with the root cast to MaterialCardView. The public final fields and getRoot expose the views for
 * the life of the binding.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListQuizItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Plain View type, so any view carrying ID bgStatus in the layout satisfies the lookup.
   */
  @NonNull
  public final View bgStatus;

  /**
   * A nested ConstraintLayout found by ID, separate from the MaterialCardView root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView quizMenu;

  @NonNull
  public final AppCompatTextView quiztitle;

  @NonNull
  public final AppCompatTextView state;

  private TeListQuizItemBinding(@NonNull MaterialCardView rootView, @NonNull View bgStatus,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView quizMenu, @NonNull AppCompatTextView quiztitle,
      @NonNull AppCompatTextView state) {
    this.rootView = rootView;
    this.bgStatus = bgStatus;
    this.constraintLayout2 = constraintLayout2;
    this.date = date;
    this.quizMenu = quizMenu;
    this.quiztitle = quiztitle;
    this.state = state;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the view comes back detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; when attachToParent is true, addView requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.te_list_quiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListQuizItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bgStatus;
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

      id = R.id.quizMenu;
      AppCompatImageView quizMenu = ViewBindings.findChildViewById(rootView, id);
      if (quizMenu == null) {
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

      // Reached after all six children are found; a root of any type other than MaterialCardView
      // throws ClassCastException here.
      return new TeListQuizItemBinding((MaterialCardView) rootView, bgStatus, constraintLayout2,
          date, quizMenu, quiztitle, state);
    }
    // Lookups run bgStatus, constraintLayout2, date, quizMenu, quiztitle, state; if only quiztitle
    // and state are missing, the message names quiztitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
