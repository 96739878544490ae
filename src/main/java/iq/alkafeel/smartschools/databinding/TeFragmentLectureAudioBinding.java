/*
 * Binds the te_fragment_lecture_audio layout, whose root is a ConstraintLayout, exposing seven
 * required children as final fields, among them a media3 PlayerView and a ConstraintLayout
 * answerContainer. Calls flow from inflate to bind to the private constructor. bind checks each id
 * in a fixed order and throws for the first that is absent, so a returned binding never holds a
 * null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;

import iq.alkafeel.smartschools.R;

public final class TeFragmentLectureAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerContainer;

  @NonNull
  public final AppCompatButton chooseFile;

  /**
   * A Guideline is a View in the hierarchy like the others, so it is located and required in the
   * same way, and a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView noFileTextView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final BGradualProgress progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeFragmentLectureAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerContainer, @NonNull AppCompatButton chooseFile,
      @NonNull Guideline guideline, @NonNull AppCompatTextView noFileTextView,
      @NonNull PlayerView playerView, @NonNull BGradualProgress progressBar,
      @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.chooseFile = chooseFile;
    this.guideline = guideline;
    this.noFileTextView = noFileTextView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLectureAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLectureAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches only through addView below.
    // attachToParent true with a null parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.te_fragment_lecture_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLectureAudioBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the error path can name whichever lookup broke out.
    int id;
    missingId: {
      id = R.id.answerContainer;
      ConstraintLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.chooseFile;
      AppCompatButton chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noFileTextView;
      AppCompatTextView noFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFileTextView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as BGradualProgress, so the view with id progressBar in this layout must be of that
      // class, or the assignment throws ClassCastException.
      BGradualProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new TeFragmentLectureAudioBinding((ConstraintLayout) rootView, answerContainer,
          chooseFile, guideline, noFileTextView, playerView, progressBar, submit);
    }
    // Example: a layout lacking only noFileTextView passes the first three lookups and breaks at
    // the fourth with id set to R.id.noFileTextView. The message then carries that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
