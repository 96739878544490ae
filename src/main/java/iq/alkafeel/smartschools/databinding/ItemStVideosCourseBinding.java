/*
 * Wraps the item_st_videos_course layout, whose root is itself a MaterialCardView holding a course
 * name, subject and video count texts, and a progress bar. Both inflate forms produce the root and
 * pass it to bind, which looks up the four children in order. bind stops at the first one that is
 * absent and throws with that child's resource name. On success the binding holds final references
 * to the root and the four children.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class ItemStVideosCourseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subjectsCount;

  @NonNull
  public final AppCompatTextView videosCount;

  private ItemStVideosCourseBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView courseName, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView subjectsCount, @NonNull AppCompatTextView videosCount) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.progressBar = progressBar;
    this.subjectsCount = subjectsCount;
    this.videosCount = videosCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStVideosCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStVideosCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the conditional addView attaches afterwards, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_st_videos_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStVideosCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Order is courseName, progressBar, subjectsCount, videosCount. For example, with courseName
    // and progressBar present but subjectsCount missing, id ends as R.id.subjectsCount and
    // videosCount is never searched.
    missingId: {
      id = R.id.courseName;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subjectsCount;
      AppCompatTextView subjectsCount = ViewBindings.findChildViewById(rootView, id);
      if (subjectsCount == null) {
        break missingId;
      }

      id = R.id.videosCount;
      AppCompatTextView videosCount = ViewBindings.findChildViewById(rootView, id);
      if (videosCount == null) {
        break missingId;
      }

      // The layout root must be the card itself, since it is cast to MaterialCardView.
      return new ItemStVideosCourseBinding((MaterialCardView) rootView, courseName, progressBar,
          subjectsCount, videosCount);
    }
    // Runs only after a break, so id always holds the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
