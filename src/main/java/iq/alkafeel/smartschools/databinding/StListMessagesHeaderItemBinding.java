/*
 * Binds the single text view of the st_list_messages_header_item layout. inflate builds the layout
 * and passes its root to bind, which finds the text view by ID or throws naming the missing ID.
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

public final class StListMessagesHeaderItemBinding implements ViewBinding {
  /**
   * Root of the header row. bind casts the root to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView stMessageHeaderItemText;

  private StListMessagesHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView stMessageHeaderItemText) {
    this.rootView = rootView;
    this.stMessageHeaderItemText = stMessageHeaderItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMessagesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMessagesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_list_messages_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMessagesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.st_message_header_item_text;
      AppCompatTextView stMessageHeaderItemText = ViewBindings.findChildViewById(rootView, id);
      if (stMessageHeaderItemText == null) {
        break missingId;
      }

      // Reached only when the text view was found. The cast fails if the root is not a
      // LinearLayout.
      return new StListMessagesHeaderItemBinding((LinearLayout) rootView, stMessageHeaderItemText);
    }
    // Turns the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
