/*
 * Binds the te_list_class_course layout, whose root is a MaterialCardView, to two text views for a
 * class name and a course name. inflate builds the view tree and hands its root to bind. bind
 * resolves className and then courseName, and either returns a holder with both or throws naming
 * the id it could not find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListClassCourseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView className;

  @NonNull
  public final AppCompatTextView courseName;

  /**
   * Private; only bind calls it, after both text views have been found.
   */
  private TeListClassCourseBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView className, @NonNull AppCompatTextView courseName) {
    this.rootView = rootView;
    this.className = className;
    this.courseName = courseName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params here; when asked, the view
    // is added explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_list_class_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListClassCourseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // className is checked first, so a layout missing both views reports className.
      id = R.id.className;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.courseName;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new TeListClassCourseBinding((MaterialCardView) rootView, className, courseName);
    }
    // id is the id whose lookup returned null. Its resource name becomes part of the exception
    // message, for example one ending in id/courseName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
