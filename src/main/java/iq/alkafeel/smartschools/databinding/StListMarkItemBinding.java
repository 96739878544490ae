/*
 * Wraps the st_list_mark_item layout: a LinearLayout root and three text views. Callers get a
 * binding from inflate, which inflates the layout and calls bind, or from bind on a tree inflated
 * elsewhere; bind finds the three children by ID and throws a NullPointerException naming the
 * first one absent, so the returned fields are never null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListMarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView stMarkItemExamLimits;

  @NonNull
  public final AppCompatTextView stMarkItemName;

  @NonNull
  public final AppCompatTextView stMarkItemYourDegree;

  /**
   * Private, so every instance comes through bind and its checks.
   */
  private StListMarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView stMarkItemExamLimits,
      @NonNull AppCompatTextView stMarkItemName, @NonNull AppCompatTextView stMarkItemYourDegree) {
    this.rootView = rootView;
    this.stMarkItemExamLimits = stMarkItemExamLimits;
    this.stMarkItemName = stMarkItemName;
    this.stMarkItemYourDegree = stMarkItemYourDegree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so this layout's root is returned; parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.st_list_mark_item, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMarkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked first, so if it and a later child are both missing, only this ID is reported.
      id = R.id.st_mark_item_exam_limits;
      AppCompatTextView stMarkItemExamLimits = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemExamLimits == null) {
        break missingId;
      }

      id = R.id.st_mark_item_name;
      AppCompatTextView stMarkItemName = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemName == null) {
        break missingId;
      }

      id = R.id.st_mark_item_your_degree;
      AppCompatTextView stMarkItemYourDegree = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemYourDegree == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StListMarkItemBinding((LinearLayout) rootView, stMarkItemExamLimits, stMarkItemName,
          stMarkItemYourDegree);
    }
    // Example: if the first two children are found and st_mark_item_your_degree is not, id holds
    // that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
