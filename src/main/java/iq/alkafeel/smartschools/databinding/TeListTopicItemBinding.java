/*
 * Gives typed access to the te_list_topic_item layout, a LinearLayout root holding a checkbox and
 * two text views. inflate builds the tree and passes it to bind, which resolves the three children
 * by ID and stops with an exception at the first one missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeListTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView teTopicCount;

  @NonNull
  public final AppCompatTextView teTopicTitle;

  private TeListTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView teTopicCount,
      @NonNull AppCompatTextView teTopicTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.teTopicCount = teTopicCount;
    this.teTopicTitle = teTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, which bind needs. With attachToParent true,
    // the root is added to the parent afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.te_list_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and id always holds the one being tried, so a failure reports exactly
    // that view.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The resource ID keeps its underscored name te_topic_count, while the field is named
      // teTopicCount.
      id = R.id.te_topic_count;
      AppCompatTextView teTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (teTopicCount == null) {
        break missingId;
      }

      id = R.id.te_topic_title;
      AppCompatTextView teTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (teTopicTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type fails the cast.
      return new TeListTopicItemBinding((LinearLayout) rootView, checkBox, teTopicCount,
          teTopicTitle);
    }
    // For a missing title the message ends in iq.alkafeel.smartschools:id/te_topic_title, the
    // resource name of the ID stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
