/*
 * Binds the st_marks_collapse_item layout: a card with a header, arrow, course icon and name text,
 * plus a nested RecyclerView. inflate creates the view tree and passes its root to bind, which
 * checks five children in a fixed order and fails on the first one absent. The root card is
 * exposed twice, as the private root returned by getRoot and as the public stCourseItemRoot field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StMarksCollapseItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView stCourseItemMark;

  @NonNull
  public final AppCompatTextView stCourseItemName;

  @NonNull
  public final MaterialCardView stCourseItemRoot;

  private StMarksCollapseItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull ImageView courseIcon,
      @NonNull FrameLayout header, @NonNull RecyclerView stCourseItemMark,
      @NonNull AppCompatTextView stCourseItemName,
      @NonNull MaterialCardView stCourseItemRoot) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.courseIcon = courseIcon;
    this.header = header;
    this.stCourseItemMark = stCourseItemMark;
    this.stCourseItemName = stCourseItemName;
    this.stCourseItemRoot = stCourseItemRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StMarksCollapseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StMarksCollapseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The root joins it through
    // addView below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.st_marks_collapse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StMarksCollapseItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. If both
    // header and name are absent, the message reports header because it is checked earlier.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.courseIcon;
      ImageView courseIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.st_course_item_mark;
      RecyclerView stCourseItemMark = ViewBindings.findChildViewById(rootView, id);
      if (stCourseItemMark == null) {
        break missingId;
      }

      id = R.id.st_course_item_name;
      AppCompatTextView stCourseItemName = ViewBindings.findChildViewById(rootView, id);
      if (stCourseItemName == null) {
        break missingId;
      }

      // stCourseItemRoot is the root view itself, taken by a cast rather than a child lookup. A
      // root of another type throws ClassCastException instead of the missing-view error.
      MaterialCardView stCourseItemRoot = (MaterialCardView) rootView;

      return new StMarksCollapseItemBinding((MaterialCardView) rootView, arrow, courseIcon, header,
          stCourseItemMark, stCourseItemName, stCourseItemRoot);
    }
    // getResourceName yields the full package:type/entry form of the id, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
