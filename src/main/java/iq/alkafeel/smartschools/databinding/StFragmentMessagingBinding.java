/*
 * Holds typed references to the st_fragment_messaging layout: a ConstraintLayout root with a
 * background image, a message list, a RelativeLayout container, a SendMessageWidget and a
 * FastRecyclerView of templates. inflate builds the tree and passes it to bind. bind finds each of
 * the five children by id and builds the holder, or throws a NullPointerException naming the first
 * child it could not find. Fields are final and set only by the private constructor, so a holder
 * keeps the same views for its lifetime.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.FastRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.chat.widget.SendMessageWidget;

public final class StFragmentMessagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatBackground;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final RelativeLayout messagingContainer;

  @NonNull
  public final SendMessageWidget stSendMessageWidget;

  @NonNull
  public final FastRecyclerView templateList;

  /**
   * Private, so a holder exists only after bind has found every view passed here.
   */
  private StFragmentMessagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatBackground, @NonNull EasyRecyclerView list,
      @NonNull RelativeLayout messagingContainer,
      @NonNull SendMessageWidget stSendMessageWidget,
      @NonNull FastRecyclerView templateList) {
    this.rootView = rootView;
    this.chatBackground = chatBackground;
    this.list = list;
    this.messagingContainer = messagingContainer;
    this.stSendMessageWidget = stSendMessageWidget;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent; the manual
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.st_fragment_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentMessagingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each writes id first, so a break out of this labelled block
    // reports the first missing view and skips the rest.
    missingId: {
      id = R.id.chatBackground;
      ImageView chatBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messagingContainer;
      RelativeLayout messagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingContainer == null) {
        break missingId;
      }

      id = R.id.st_send_message_widget;
      SendMessageWidget stSendMessageWidget = ViewBindings.findChildViewById(rootView, id);
      if (stSendMessageWidget == null) {
        break missingId;
      }

      id = R.id.templateList;
      FastRecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new StFragmentMessagingBinding((ConstraintLayout) rootView, chatBackground, list,
          messagingContainer, stSendMessageWidget, templateList);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
