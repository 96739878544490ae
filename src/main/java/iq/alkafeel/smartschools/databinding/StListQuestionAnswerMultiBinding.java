/*
 * Wraps the st_list_question_answer_multi layout, a FrameLayout root holding a checkbox, a
 * RelativeLayout and a text view. inflate builds the tree without attaching it, adds it to the
 * parent on request, and hands it to bind. bind resolves the three children in order and stops at
 * the first one it cannot find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListQuestionAnswerMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * This field is a child RelativeLayout found under R.id.parent. It is unrelated to the ViewGroup
   * parameter of inflate, which has the same name.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final AppCompatTextView text;

  private StListQuestionAnswerMultiBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull RelativeLayout parent,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.parent = parent;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListQuestionAnswerMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListQuestionAnswerMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately, so bind receives
    // the FrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.st_list_question_answer_multi, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails on this call, after inflation has
      // already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListQuestionAnswerMultiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The local named parent holds the found RelativeLayout child, not any container of the
      // root.
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all three lookups succeed, and it fails if bind is
      // given a root of another type.
      return new StListQuestionAnswerMultiBinding((FrameLayout) rootView, checkbox, parent, text);
    }
    // Example: if checkbox is found but parent is not, id is R.id.parent, the text lookup never
    // runs, and the message names parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
