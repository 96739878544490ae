/*
 * Binds the te_chat_row layout: a LinearLayout root containing a date label, an inner message
 * LinearLayout, and text and time labels. bind finds the four children in the order message_date,
 * message_layout, message_text, message_time and returns a binding only when all are present. Both
 * inflate overloads produce the row and delegate to bind.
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

public final class TeChatRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageDate;

  /**
   * Found among the root's children, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView messageTime;

  private TeChatRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageDate, @NonNull LinearLayout messageLayout,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView messageTime) {
    this.rootView = rootView;
    this.messageDate = messageDate;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeChatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeChatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call. The addView below does it on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.te_chat_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeChatRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.message_date;
      AppCompatTextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // Each found view is kept in a local, so the constructor receives them all at once and only
      // after every check passes.
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      AppCompatTextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new TeChatRowBinding((LinearLayout) rootView, messageDate, messageLayout, messageText,
          messageTime);
    }
    // Example: a row with the date and inner layout but no message_text breaks with id set to
    // R.id.message_text, so the message ends in id/message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
