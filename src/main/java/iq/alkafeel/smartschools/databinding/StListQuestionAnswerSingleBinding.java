/*
 * Wraps the st_list_question_answer_single layout: a RelativeLayout root with a RadioButton and a
 * text view. inflate creates the tree and passes it to bind. bind builds the binding only when
 * both children exist.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListQuestionAnswerSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field named checkbox holds a RadioButton, the type looked up under R.id.checkbox, so
   * callers work with RadioButton methods on it.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final AppCompatTextView text;

  private StListQuestionAnswerSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkbox, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListQuestionAnswerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListQuestionAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its RelativeLayout root, not the parent, is what bind
    // receives and casts.
    View root = inflater.inflate(R.layout.st_list_question_answer_single, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListQuestionAnswerSingleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast fails if the root is not a
      // RelativeLayout.
      return new StListQuestionAnswerSingleBinding((RelativeLayout) rootView, checkbox, text);
    }
    // Example: if checkbox is found but text is not, id is R.id.text and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
