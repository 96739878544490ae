/*
 * Binds the te_activity_chat layout, whose LinearLayout root holds a chat container, a message
 * list, a text entry field, a send row with its button, and an included toolbar wrapped in its own
 * TeToolbar2Binding. bind resolves the six children in a fixed order and stops at the first one
 * missing, reporting it by resource name. The inflate overloads create the view tree and hand it
 * to bind, so every path yields a fully populated binding or an exception.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityChat;

  /**
   * Nested binding for the included toolbar, so its inner views are reached through appBar rather
   * than directly on this class.
   */
  @NonNull
  public final TeToolbar2Binding appBar;

  @NonNull
  public final ListView messagesList;

  @NonNull
  public final EditText newmessage;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final ImageButton sendMessageBtn;

  private TeActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityChat, @NonNull TeToolbar2Binding appBar,
      @NonNull ListView messagesList, @NonNull EditText newmessage,
      @NonNull LinearLayout sendLayout, @NonNull ImageButton sendMessageBtn) {
    this.rootView = rootView;
    this.activityChat = activityChat;
    this.appBar = appBar;
    this.messagesList = messagesList;
    this.newmessage = newmessage;
    this.sendLayout = sendLayout;
    this.sendMessageBtn = sendMessageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.te_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeActivityChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_chat;
      RelativeLayout activityChat = ViewBindings.findChildViewById(rootView, id);
      if (activityChat == null) {
        break missingId;
      }

      id = R.id.appBar;
      // Fetched as a plain View and handed to TeToolbar2Binding.bind, which builds the nested
      // binding from it before the later lookups run.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      TeToolbar2Binding binding_appBar = TeToolbar2Binding.bind(appBar);

      id = R.id.messages_list;
      ListView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.newmessage;
      EditText newmessage = ViewBindings.findChildViewById(rootView, id);
      if (newmessage == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageBtn;
      ImageButton sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      return new TeActivityChatBinding((LinearLayout) rootView, activityChat, binding_appBar,
          messagesList, newmessage, sendLayout, sendMessageBtn);
    }
    // Lookups run in the order activity_chat, appBar, messages_list, newmessage, sendLayout,
    // sendMessageBtn, so id names the first failure. For example, if only newmessage is absent,
    // the first three checks pass and the message ends in id/newmessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
