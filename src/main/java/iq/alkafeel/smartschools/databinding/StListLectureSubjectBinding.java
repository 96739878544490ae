/*
 * Binds the course card of the lecture-subject list, exposing its icon, image, name, teacher text,
 * progress container and icon frame under a MaterialCardView root. inflate builds the tree from
 * R.layout.st_list_lecture_subject and delegates to bind. bind resolves the six children in a
 * fixed order and fails on the first one missing. A returned binding therefore has every field
 * set, and the fields never change after construction.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListLectureSubjectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * courseIcon and courseImage are separate views of different classes, so the layout must keep a
   * plain ImageView and an AppCompatImageView at these two IDs.
   */
  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final AppCompatImageView courseImage;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final LinearLayout courseProgressContainer;

  @NonNull
  public final TextView courseTeacher;

  /**
   * The field is camelCase but the layout ID is icon_container, as the lookup in bind shows;
   * search the layout by that name.
   */
  @NonNull
  public final FrameLayout iconContainer;

  private StListLectureSubjectBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView courseIcon, @NonNull AppCompatImageView courseImage,
      @NonNull AppCompatTextView courseName, @NonNull LinearLayout courseProgressContainer,
      @NonNull TextView courseTeacher, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.courseIcon = courseIcon;
    this.courseImage = courseImage;
    this.courseName = courseName;
    this.courseProgressContainer = courseProgressContainer;
    this.courseTeacher = courseTeacher;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListLectureSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLectureSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that addView below is the only place attaching happens, while
    // the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.st_list_lecture_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLectureSubjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If courseName and courseTeacher are both absent, the break at courseName leaves id on that
    // view, so only courseName appears in the message.
    missingId: {
      id = R.id.courseIcon;
      ImageView courseIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.courseImage;
      AppCompatImageView courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.courseName;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.courseProgressContainer;
      LinearLayout courseProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseProgressContainer == null) {
        break missingId;
      }

      id = R.id.courseTeacher;
      TextView courseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (courseTeacher == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // Every lookup has passed here; the cast needs the layout root to be a MaterialCardView or
      // it throws ClassCastException.
      return new StListLectureSubjectBinding((MaterialCardView) rootView, courseIcon, courseImage,
          courseName, courseProgressContainer, courseTeacher, iconContainer);
    }
    // Converts the failing id to its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
