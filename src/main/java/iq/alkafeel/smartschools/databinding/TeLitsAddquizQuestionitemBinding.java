/*
 * Gives typed access to the te_lits_addquiz_questionitem layout, a MaterialCardView root holding
 * three text views, an image view and a HorizontalProgressView. inflate builds the tree and passes
 * it to bind. bind resolves the five children by ID in a fixed order and stops at the first that
 * is absent; otherwise it passes all of them to the private constructor. getRoot exposes the card
 * and the public fields expose the children.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.white.progressview.HorizontalProgressView;

import iq.alkafeel.smartschools.R;

public final class TeLitsAddquizQuestionitemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView degree;

  @NonNull
  public final AppCompatImageView delete;

  /**
   * Typed as HorizontalProgressView from the com.white.progressview library; the view in the
   * layout under this ID must have that type for the lookup to return it.
   */
  @NonNull
  public final HorizontalProgressView progressBar;

  @NonNull
  public final AppCompatTextView txtAnswerType;

  @NonNull
  public final AppCompatTextView txtQuestion;

  private TeLitsAddquizQuestionitemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView degree, @NonNull AppCompatImageView delete,
      @NonNull HorizontalProgressView progressBar, @NonNull AppCompatTextView txtAnswerType,
      @NonNull AppCompatTextView txtQuestion) {
    this.rootView = rootView;
    this.degree = degree;
    this.delete = delete;
    this.progressBar = progressBar;
    this.txtAnswerType = txtAnswerType;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLitsAddquizQuestionitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLitsAddquizQuestionitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes this call return the layout root rather than the parent, so bind receives the
    // card. The parent only supplies layout params, and the later addView needs it to be non-null.
    View root = inflater.inflate(R.layout.te_lits_addquiz_questionitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLitsAddquizQuestionitemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks whichever lookup is running, and a null result breaks out of this block, so the
    // exception below names the first view not found.
    missingId: {
      id = R.id.degree;
      AppCompatTextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtAnswerType;
      AppCompatTextView txtAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerType == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must also be a MaterialCardView for
      // the cast.
      return new TeLitsAddquizQuestionitemBinding((MaterialCardView) rootView, degree, delete,
          progressBar, txtAnswerType, txtQuestion);
    }
    // For example, a missing progress view produces a message ending in
    // iq.alkafeel.smartschools:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
