/*
 * Binds R.layout.st_list_course_item, a card-rooted item with a FrameLayout header, an arrow
 * image, a plain View with ID activeView, a name text view and a nested RecyclerView. The inflate
 * overloads delegate to bind, which resolves the five children by ID and then reuses the root card
 * itself as stCourseItemRoot. The nested RecyclerView is only exposed here; this class sets no
 * adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListCourseItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View activeView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView stCourseItemMark;

  @NonNull
  public final AppCompatTextView stCourseItemName;

  /**
   * Same object as rootView and as the result of getRoot. It is exposed as a separate public field
   * with the card type.
   */
  @NonNull
  public final MaterialCardView stCourseItemRoot;

  private StListCourseItemBinding(@NonNull MaterialCardView rootView, @NonNull View activeView,
      @NonNull AppCompatImageView arrow, @NonNull FrameLayout header,
      @NonNull RecyclerView stCourseItemMark, @NonNull AppCompatTextView stCourseItemName,
      @NonNull MaterialCardView stCourseItemRoot) {
    this.rootView = rootView;
    this.activeView = activeView;
    this.arrow = arrow;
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
  public static StListCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card itself rather than the parent. When attaching,
    // addView on the next lines requires a non-null parent.
    View root = inflater.inflate(R.layout.st_list_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListCourseItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.activeView;
      // activeView is typed as a plain View, so a view of any class with this ID passes the
      // lookup.
      View activeView = ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      // The root is not searched for by ID but cast directly. This field and getRoot therefore
      // always refer to the same card, and a non-card root throws ClassCastException here.
      MaterialCardView stCourseItemRoot = (MaterialCardView) rootView;

      return new StListCourseItemBinding((MaterialCardView) rootView, activeView, arrow, header,
          stCourseItemMark, stCourseItemName, stCourseItemRoot);
    }
    // Reached only through a break. If the nested list is absent, for example, the message ends in
    // id/st_course_item_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
