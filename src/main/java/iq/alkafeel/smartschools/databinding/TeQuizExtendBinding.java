/*
 * Binds the te_quiz_extend layout: a LinearLayoutCompat root with a label, a TextInputLayout for a
 * date string, a progress bar and a submit button. Either inflate method builds the tree and calls
 * bind. bind finds the four children by id in field order and creates the binding only if none is
 * missing. The fields are final and set once, so the same views stay bound for the object's life.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeQuizExtendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * This field is the TextInputLayout wrapper, not its edit field. Its text is reached through the
   * wrapper's inner EditText, which this binding does not hold.
   */
  @NonNull
  public final TextInputLayout dateString;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeQuizExtendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull TextInputLayout dateString,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.dateString = dateString;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TeQuizExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeQuizExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent when one is given. addView runs only for a true
    // attachToParent, which needs parent non-null.
    View root = inflater.inflate(R.layout.te_quiz_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeQuizExtendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The checks run in field order, and the first null one decides the message. If progressBar
    // and submit are both absent, id is left at R.id.progressBar and that name is reported.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.dateString;
      TextInputLayout dateString = ViewBindings.findChildViewById(rootView, id);
      if (dateString == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat after all four lookups succeed; another root type
      // fails with ClassCastException.
      return new TeQuizExtendBinding((LinearLayoutCompat) rootView, appCompatTextView, dateString,
          progressBar, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
