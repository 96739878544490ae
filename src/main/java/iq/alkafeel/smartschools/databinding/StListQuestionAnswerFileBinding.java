/*
 * Holds typed references to the views of the st_list_question_answer_file layout, whose root is a
 * MaterialCardView. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each of the six required children by id and creates the instance through the private
 * constructor. bind can also take a view inflated elsewhere, provided its root is a
 * MaterialCardView and every child id is present. All fields are final, so a binding keeps
 * pointing at the views it was built with.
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

import com.bryant.progresslibrary.BGradualProgress;
import com.google.android.material.card.MaterialCardView;
import com.white.progressview.HorizontalProgressView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StListQuestionAnswerFileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the card itself so a caller can
   * place it in a list or parent.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final BGradualProgress downloadProgressBar;

  @NonNull
  public final KfAspectRatioImageView imageView;

  @NonNull
  public final HorizontalProgressView progressBar;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private StListQuestionAnswerFileBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView delete, @NonNull BGradualProgress downloadProgressBar,
      @NonNull KfAspectRatioImageView imageView, @NonNull HorizontalProgressView progressBar,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.downloadProgressBar = downloadProgressBar;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListQuestionAnswerFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListQuestionAnswerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and attaching is done by hand below. That keeps the
    // return value as the layout's own root rather than the parent, which bind must cast to
    // MaterialCardView. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.st_list_question_answer_file, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListQuestionAnswerFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of the labelled block to the error path, so the return inside
    // runs only when all six views were found.
    missingId: {
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      BGradualProgress downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeded, and it throws ClassCastException if
      // the root is not a MaterialCardView.
      return new StListQuestionAnswerFileBinding((MaterialCardView) rootView, delete,
          downloadProgressBar, imageView, progressBar, subtitle, title);
    }
    // id still holds the last id tried. Example: if delete and downloadProgressBar are found but
    // imageView is not, id is R.id.imageView, and getResourceName yields its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind's result is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
