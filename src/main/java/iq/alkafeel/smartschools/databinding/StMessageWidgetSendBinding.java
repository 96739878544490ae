/*
 * Binds the st_message_widget_send layout: a FrameLayout holding a guideline, a container, attach
 * and send image buttons, a text input and a template icon. inflate builds the tree and passes its
 * root to bind, which resolves six children by id in a fixed order. bind returns a binding only
 * when all six are found. The root is stored both as the private value getRoot returns and as the
 * public stSendMessageWidget field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StMessageWidgetSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat sendingParent;

  @NonNull
  public final AppCompatImageView stMessagingAttachBtn;

  @NonNull
  public final AppCompatImageView stMessagingSendBtn;

  @NonNull
  public final AppCompatEditText stMessagingSendText;

  @NonNull
  public final FrameLayout stSendMessageWidget;

  @NonNull
  public final AppCompatImageView templateIcon;

  private StMessageWidgetSendBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
      @NonNull LinearLayoutCompat sendingParent, @NonNull AppCompatImageView stMessagingAttachBtn,
      @NonNull AppCompatImageView stMessagingSendBtn,
      @NonNull AppCompatEditText stMessagingSendText,
      @NonNull FrameLayout stSendMessageWidget, @NonNull AppCompatImageView templateIcon) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.sendingParent = sendingParent;
    this.stMessagingAttachBtn = stMessagingAttachBtn;
    this.stMessagingSendBtn = stMessagingSendBtn;
    this.stMessagingSendText = stMessagingSendText;
    this.stSendMessageWidget = stSendMessageWidget;
    this.templateIcon = templateIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StMessageWidgetSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StMessageWidgetSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // the root is added to it separately below when the flag is true.
    View root = inflater.inflate(R.layout.st_message_widget_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StMessageWidgetSendBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Control leaves this labeled block either by the return at its end or by a break at the first
    // missing child. A break skips all later lookups, so the error names only the earliest absent
    // view in the order guideline, sendingParent, attach button, send button, send text, template
    // icon.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sendingParent;
      LinearLayoutCompat sendingParent = ViewBindings.findChildViewById(rootView, id);
      if (sendingParent == null) {
        break missingId;
      }

      id = R.id.st_messaging_attach_btn;
      AppCompatImageView stMessagingAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (stMessagingAttachBtn == null) {
        break missingId;
      }

      id = R.id.st_messaging_send_btn;
      AppCompatImageView stMessagingSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (stMessagingSendBtn == null) {
        break missingId;
      }

      id = R.id.st_messaging_send_text;
      AppCompatEditText stMessagingSendText = ViewBindings.findChildViewById(rootView, id);
      if (stMessagingSendText == null) {
        break missingId;
      }

      // The widget field is the root itself, cast rather than looked up. This step sits between
      // lookups but does not change id, so a later failure still reports the right missing view.
      FrameLayout stSendMessageWidget = (FrameLayout) rootView;

      id = R.id.template_icon;
      AppCompatImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
        break missingId;
      }

      return new StMessageWidgetSendBinding((FrameLayout) rootView, guideline, sendingParent,
          stMessagingAttachBtn, stMessagingSendBtn, stMessagingSendText, stSendMessageWidget,
          templateIcon);
    }
    // Reached only through a break. The exception is a NullPointerException carrying the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
