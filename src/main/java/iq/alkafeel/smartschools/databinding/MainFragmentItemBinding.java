/*
 * Binds the main fragment item layout: a TransformationLayout root holding an image view, a title
 * text view and a message count text view. inflate creates the tree from
 * R.layout.main_fragment_item and passes it to bind. bind finds the three children by ID and wraps
 * them with the root. If any child is missing, bind throws with that view's resource name instead
 * of returning a partly filled holder.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.transformationlayout.TransformationLayout;

import iq.alkafeel.smartschools.R;

public final class MainFragmentItemBinding implements ViewBinding {
  @NonNull
  private final TransformationLayout rootView;

  @NonNull
  public final AppCompatImageView menuItemImage;

  @NonNull
  public final AppCompatTextView menuItemTitle;

  @NonNull
  public final AppCompatTextView messageCount;

  /**
   * The constructor is private and bind is the only way in, so all four references are non-null
   * once an instance exists.
   */
  private MainFragmentItemBinding(@NonNull TransformationLayout rootView,
      @NonNull AppCompatImageView menuItemImage, @NonNull AppCompatTextView menuItemTitle,
      @NonNull AppCompatTextView messageCount) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemTitle = menuItemTitle;
    this.messageCount = messageCount;
  }

  @Override
  @NonNull
  public TransformationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root joins parent through addView, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      // Lookups run in the order image, title, count, and the first one absent ends the search.
      // For example, with the image present and the title missing, the error names menu_item_title
      // even if message_count is missing too.
      id = R.id.menu_item_image;
      AppCompatImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      AppCompatTextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      id = R.id.message_count;
      AppCompatTextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      // The root must be a TransformationLayout. Because the cast comes after the lookups succeed,
      // a wrong root type shows up as ClassCastException, not as a missing view.
      return new MainFragmentItemBinding((TransformationLayout) rootView, menuItemImage,
          menuItemTitle, messageCount);
    }
    // Turns the failed ID into a name such as package:id/message_count for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
