/*
 * Binds the te_list_class_stage_header_item layout, a ConstraintLayout root with guideline3, a
 * stageName text view and view8, a plain View. inflate feeds its root into bind. bind requires all
 * three children, including the guideline, and throws naming the first id it cannot find. Each
 * instance keeps final references to one view tree.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeListClassStageHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView stageName;

  @NonNull
  public final View view8;

  /**
   * Private; bind is the only path in, so every field is non-null.
   */
  private TeListClassStageHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull AppCompatTextView stageName,
      @NonNull View view8) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.stageName = stageName;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListClassStageHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListClassStageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent.
    // The addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.te_list_class_stage_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListClassStageHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // guideline3 is required like any other view: a layout without it fails here even though
      // only stageName carries text.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.stageName;
      AppCompatTextView stageName = ViewBindings.findChildViewById(rootView, id);
      if (stageName == null) {
        break missingId;
      }

      id = R.id.view8;
      // Typed as plain View, so any view class with this id passes the lookup.
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TeListClassStageHeaderItemBinding((ConstraintLayout) rootView, guideline3,
          stageName, view8);
    }
    // id holds whichever of the three lookups failed. For example, a missing view8 yields a
    // message ending in id/view8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
