/*
 * Wraps the item_te_absence layout: a LinearLayout with a student name text, a Switch inside a
 * FrameLayout, and a divider. The divider is kept only as a plain View. bind resolves the switch,
 * its container, the divider and the name in that order. If any is missing, bind throws with that
 * id's resource name. Both inflate forms return the result of bind on the freshly inflated root.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class ItemTeAbsenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The switch and its FrameLayout container are bound separately, so callers can reach either one
   * directly.
   */
  @NonNull
  public final Switch absSwitch;

  @NonNull
  public final FrameLayout absSwitchParent;

  /**
   * Typed as View, so any view class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView studentName;

  private ItemTeAbsenceBinding(@NonNull LinearLayout rootView, @NonNull Switch absSwitch,
      @NonNull FrameLayout absSwitchParent, @NonNull View divider,
      @NonNull AppCompatTextView studentName) {
    this.rootView = rootView;
    this.absSwitch = absSwitch;
    this.absSwitchParent = absSwitchParent;
    this.divider = divider;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned binding wraps the item root. An attach request with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_te_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeAbsenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The switch is looked up before abs_switch_parent; if both are gone, abs_switch is the id
    // reported.
    missingId: {
      id = R.id.abs_switch;
      Switch absSwitch = ViewBindings.findChildViewById(rootView, id);
      if (absSwitch == null) {
        break missingId;
      }

      id = R.id.abs_switch_parent;
      FrameLayout absSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (absSwitchParent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for the cast.
      return new ItemTeAbsenceBinding((LinearLayout) rootView, absSwitch, absSwitchParent, divider,
          studentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
