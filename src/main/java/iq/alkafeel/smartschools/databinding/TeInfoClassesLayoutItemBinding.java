/*
 * Holds the views of an inflated layout whose root is a MaterialCardView containing a single text
 * view. bind resolves that one child and returns the holder. If the child is absent, bind throws
 * with its resource name.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeInfoClassesLayoutItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView teTopicTitle;

  private TeInfoClassesLayoutItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView teTopicTitle) {
    this.rootView = rootView;
    this.teTopicTitle = teTopicTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeInfoClassesLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeInfoClassesLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. It is added to parent afterwards only when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.te_info_classes_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeInfoClassesLayoutItemBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    missingId: {
      // With only one lookup, a missing view is always reported as te_topic_title.
      id = R.id.te_topic_title;
      AppCompatTextView teTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (teTopicTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast fails even though the child was found.
      return new TeInfoClassesLayoutItemBinding((MaterialCardView) rootView, teTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
