/*
 * Wraps the item_bank_question layout in an immutable holder: a ConstraintLayout root with a
 * CheckBox, a LinearLayout, two AppCompatTextViews and a plain TextView, all as public final
 * fields. inflate builds the view tree and hands its root to bind, which resolves each child by id
 * and fails on the first one it cannot find. Callers then reach the views through the fields
 * instead of calling findViewById again.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class ItemBankQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final AppCompatTextView degree;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ItemBankQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout checkboxContainer, @NonNull AppCompatTextView degree,
      @NonNull TextView text, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.degree = degree;
    this.text = text;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent size the new root through its layout parameters without
    // attaching it yet. Attachment follows only when asked, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.item_bank_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order checkbox, checkboxContainer, degree, text, type, and id keeps the
      // last one tried. If both checkbox and degree are absent, the exception names checkbox,
      // because the block is left at the first failure.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.degree;
      AppCompatTextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemBankQuestionBinding((ConstraintLayout) rootView, checkbox, checkboxContainer,
          degree, text, type);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
