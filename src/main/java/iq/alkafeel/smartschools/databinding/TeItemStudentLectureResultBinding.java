/*
 * Gives typed access to the te_item_student_lecture_result layout: a MaterialCardView root holding
 * a name text view and a RecyclerView. inflate creates the view tree and hands it to bind, which
 * confirms that both children exist before it builds the binding.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeItemStudentLectureResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView studentChoices;

  /**
   * Only bind calls this, so both child fields are always set.
   */
  private TeItemStudentLectureResultBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView name, @NonNull RecyclerView studentChoices) {
    this.rootView = rootView;
    this.name = name;
    this.studentChoices = studentChoices;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeItemStudentLectureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemStudentLectureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the code attaches by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.te_item_student_lecture_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemStudentLectureResultBinding bind(@NonNull View rootView) {
    int id;
    // If name is missing, studentChoices is never looked up and the error names name.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.studentChoices;
      RecyclerView studentChoices = ViewBindings.findChildViewById(rootView, id);
      if (studentChoices == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new TeItemStudentLectureResultBinding((MaterialCardView) rootView, name,
          studentChoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
