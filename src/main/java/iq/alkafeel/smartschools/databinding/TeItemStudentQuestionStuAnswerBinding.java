/*
 * Binds the te_item_student_question_stu_answer layout: a LinearLayoutCompat root holding a text
 * bullet in a FrameLayout and two more text views. inflate builds the tree and calls bind. bind
 * looks up each of the four children and throws as soon as one is absent, so callers never see a
 * partly filled binding.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeItemStudentQuestionStuAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A text view, not an image. This class and TeItemStudentQuestionAnswerBinding share the same id
   * names but differ in the bullet's type.
   */
  @NonNull
  public final AppCompatTextView bullet;

  @NonNull
  public final FrameLayout bulletFrame;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private; bind is its only caller, and it checks every argument for null first.
   */
  private TeItemStudentQuestionStuAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bullet, @NonNull FrameLayout bulletFrame,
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
  public static TeItemStudentQuestionStuAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemStudentQuestionStuAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than through the inflater; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.te_item_student_question_stu_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemStudentQuestionStuAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet;
      AppCompatTextView bullet = ViewBindings.findChildViewById(rootView, id);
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

      return new TeItemStudentQuestionStuAnswerBinding((LinearLayoutCompat) rootView, bullet,
          bulletFrame, more, text);
    }
    // Reached only through a break. For example, a layout lacking the more view gives a message
    // ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
