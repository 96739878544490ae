/*
 * Binds the te_item_student_question_answer layout, whose LinearLayoutCompat root holds an image
 * bullet inside a FrameLayout plus two text views. A binding is created by inflate followed by
 * bind. bind fetches the four children by id, stops at the first one that is absent, and reports
 * it by resource name instead of returning a binding with nulls.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeItemStudentQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as an image view here, unlike the bullet in TeItemStudentQuestionStuAnswerBinding, which
   * is a text view. A view of another class under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView bullet;

  @NonNull
  public final FrameLayout bulletFrame;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView text;

  private TeItemStudentQuestionAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bullet, @NonNull FrameLayout bulletFrame,
      @NonNull AppCompatTextView more, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.bulletFrame = bulletFrame;
    this.more = more;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TeItemStudentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemStudentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attaching is done by hand below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.te_item_student_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemStudentQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call to the throw, with id naming the view
    // that failed. The checks go bullet, bulletFrame, more, text.
    missingId: {
      id = R.id.bullet;
      AppCompatImageView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.bulletFrame;
      FrameLayout bulletFrame = ViewBindings.findChildViewById(rootView, id);
      if (bulletFrame == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TeItemStudentQuestionAnswerBinding((LinearLayoutCompat) rootView, bullet,
          bulletFrame, more, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
