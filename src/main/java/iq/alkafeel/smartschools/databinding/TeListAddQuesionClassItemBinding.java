/*
 * Wraps an inflated te_list_add_quesion_class_item layout, a RelativeLayout root with a CheckBox
 * and an AppCompatTextView, as typed fields. The inflate overloads delegate to bind. bind looks up
 * checkbox, then className, and throws naming the first one missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeListAddQuesionClassItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatTextView className;

  /**
   * Private, so instances exist only through bind, and both fields are checked non-null before
   * construction.
   */
  private TeListAddQuesionClassItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull AppCompatTextView className) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.className = className;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListAddQuesionClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListAddQuesionClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done by the addView below, so
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.te_list_add_quesion_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListAddQuesionClassItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // If both views are absent, the message names checkbox, because its lookup comes first.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.className;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a wrong root type gives
      // ClassCastException rather than a missing-view message.
      return new TeListAddQuesionClassItemBinding((RelativeLayout) rootView, checkbox, className);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
