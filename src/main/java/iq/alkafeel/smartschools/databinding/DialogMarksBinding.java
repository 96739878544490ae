/*
 * Binds the dialog_marks layout to typed fields. The layout has a celebration animation, exam
 * details in TextInputEditText fields, two text views for mark and max, a header ConstraintLayout
 * and a LinearLayoutCompat. inflate creates the layout and passes its root to bind. bind looks up
 * all twelve children in a fixed order and constructs the instance only when every one is present.
 * Otherwise it throws a NullPointerException naming the first missing ID, so callers never get a
 * binding with a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import iq.alkafeel.smartschools.R;

public final class DialogMarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView celebrate;

  @NonNull
  public final TextInputEditText details;

  @NonNull
  public final TextInputEditText examDate;

  @NonNull
  public final TextInputEditText examType;

  /**
   * An inner ConstraintLayout found by R.id.header, separate from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * mark and max are both AppCompatTextView, unlike the neighbouring fields, which are
   * TextInputEditText.
   */
  @NonNull
  public final AppCompatTextView mark;

  @NonNull
  public final TextInputEditText markLimits;

  @NonNull
  public final TextInputEditText markNote;

  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final TextInputEditText subject;

  @NonNull
  public final TextInputEditText title;

  private DialogMarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView celebrate, @NonNull TextInputEditText details,
      @NonNull TextInputEditText examDate, @NonNull TextInputEditText examType,
      @NonNull ConstraintLayout header, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull AppCompatTextView mark, @NonNull TextInputEditText markLimits,
      @NonNull TextInputEditText markNote, @NonNull AppCompatTextView max,
      @NonNull TextInputEditText subject, @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.celebrate = celebrate;
    this.details = details;
    this.examDate = examDate;
    this.examType = examType;
    this.header = header;
    this.linearLayoutCompat = linearLayoutCompat;
    this.mark = mark;
    this.markLimits = markLimits;
    this.markNote = markNote;
    this.max = max;
    this.subject = subject;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the dialog's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_marks, parent, false);
    // parent must be non-null when this is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The order of these twelve lookups sets which ID is reported; for example, if both mark and
      // max are missing, the mark lookup breaks first and only mark is named.
      id = R.id.celebrate;
      LottieAnimationView celebrate = ViewBindings.findChildViewById(rootView, id);
      if (celebrate == null) {
        break missingId;
      }

      id = R.id.details;
      TextInputEditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The IDs mix underscore and camel-case forms (exam_date, markLimits, mark_note), and each
      // lookup uses the exact ID, not the field name.
      id = R.id.exam_date;
      TextInputEditText examDate = ViewBindings.findChildViewById(rootView, id);
      if (examDate == null) {
        break missingId;
      }

      id = R.id.exam_type;
      TextInputEditText examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.mark;
      AppCompatTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.markLimits;
      TextInputEditText markLimits = ViewBindings.findChildViewById(rootView, id);
      if (markLimits == null) {
        break missingId;
      }

      id = R.id.mark_note;
      TextInputEditText markNote = ViewBindings.findChildViewById(rootView, id);
      if (markNote == null) {
        break missingId;
      }

      // The local named max is a view; it shadows nothing here and only becomes the max field.
      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.subject;
      TextInputEditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return views; the root must be a ConstraintLayout,
      // or the cast throws here.
      return new DialogMarksBinding((ConstraintLayout) rootView, celebrate, details, examDate,
          examType, header, linearLayoutCompat, mark, markLimits, markNote, max, subject, title);
    }
    // Turns the numeric ID of the first missing view into its package:type/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
