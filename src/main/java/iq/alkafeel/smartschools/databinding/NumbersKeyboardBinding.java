/*
 * Gives typed access to the numbers_keyboard layout: a LinearLayoutCompat root and twelve
 * MaterialCardView keys, num0 through num9 plus numClear and numDot. Inflating goes through the
 * three-argument inflate, which hands the root to bind. bind looks up each key by id in a fixed
 * order and builds the binding only when all twelve are present; otherwise it throws, naming the
 * first absent id. The fields are final and set once, so a binding keeps pointing at the same
 * views for as long as it is held.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class NumbersKeyboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayoutCompat rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView num0;

  @NonNull
  public final MaterialCardView num1;

  @NonNull
  public final MaterialCardView num2;

  @NonNull
  public final MaterialCardView num3;

  @NonNull
  public final MaterialCardView num4;

  @NonNull
  public final MaterialCardView num5;

  @NonNull
  public final MaterialCardView num6;

  @NonNull
  public final MaterialCardView num7;

  @NonNull
  public final MaterialCardView num8;

  @NonNull
  public final MaterialCardView num9;

  @NonNull
  public final MaterialCardView numClear;

  @NonNull
  public final MaterialCardView numDot;

  private NumbersKeyboardBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView num0,
      @NonNull MaterialCardView num1, @NonNull MaterialCardView num2,
      @NonNull MaterialCardView num3, @NonNull MaterialCardView num4,
      @NonNull MaterialCardView num5, @NonNull MaterialCardView num6,
      @NonNull MaterialCardView num7, @NonNull MaterialCardView num8,
      @NonNull MaterialCardView num9, @NonNull MaterialCardView numClear,
      @NonNull MaterialCardView numDot) {
    this.rootView = rootView;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.numClear = numClear;
    this.numDot = numDot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. The caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the keyboard's root rather than parent. parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.numbers_keyboard, parent, false);
    // A true attachToParent needs a non-null parent, because the add happens here, after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumbersKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Keys are looked up in the same order as the fields. If both num3 and num7 are absent, the
      // exception names num3, because the block is left at the first miss.
      id = R.id.num0;
      MaterialCardView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      MaterialCardView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      MaterialCardView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      MaterialCardView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      MaterialCardView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      MaterialCardView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      MaterialCardView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      MaterialCardView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      MaterialCardView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      MaterialCardView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.numClear;
      MaterialCardView numClear = ViewBindings.findChildViewById(rootView, id);
      if (numClear == null) {
        break missingId;
      }

      id = R.id.numDot;
      MaterialCardView numDot = ViewBindings.findChildViewById(rootView, id);
      if (numDot == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException. All twelve
      // arguments share one type, so swapping two of them would still compile but would bind a
      // field to the wrong key.
      return new NumbersKeyboardBinding((LinearLayoutCompat) rootView, num0, num1, num2, num3, num4,
          num5, num6, num7, num8, num9, numClear, numDot);
    }
    // The name is in package:id/entry form, so the message points straight at the key missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
