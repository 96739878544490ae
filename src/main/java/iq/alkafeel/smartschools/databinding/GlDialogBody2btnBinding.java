/*
 * Holds the message text and the two buttons of the gl_dialog_body_2btn layout, whose root is a
 * LinearLayout. inflate loads the layout, optionally adds it to a parent, and passes it to bind.
 * bind finds the three required children and throws a NullPointerException naming the first one
 * that is absent.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class GlDialogBody2btnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogBodyBtnLeft;

  @NonNull
  public final AppCompatButton dialogBodyBtnRight;

  @NonNull
  public final AppCompatTextView dialogBodyMessage;

  private GlDialogBody2btnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogBodyBtnLeft, @NonNull AppCompatButton dialogBodyBtnRight,
      @NonNull AppCompatTextView dialogBodyMessage) {
    this.rootView = rootView;
    this.dialogBodyBtnLeft = dialogBodyBtnLeft;
    this.dialogBodyBtnRight = dialogBodyBtnRight;
    this.dialogBodyMessage = dialogBodyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlDialogBody2btnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * The inflater receives parent only for layout params and never attaches the view itself.
   */
  @NonNull
  public static GlDialogBody2btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gl_dialog_body_2btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast at construction throws ClassCastException.
   * Children are looked up as left button, right button, then message, and the first absent one is
   * the one reported.
   */
  @NonNull
  public static GlDialogBody2btnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_body_btn_left;
      AppCompatButton dialogBodyBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyBtnLeft == null) {
        break missingId;
      }

      id = R.id.dialog_body_btn_right;
      AppCompatButton dialogBodyBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyBtnRight == null) {
        break missingId;
      }

      id = R.id.dialog_body_message;
      AppCompatTextView dialogBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyMessage == null) {
        break missingId;
      }

      return new GlDialogBody2btnBinding((LinearLayout) rootView, dialogBodyBtnLeft,
          dialogBodyBtnRight, dialogBodyMessage);
    }
    // id still holds the ID of the lookup that failed, because each assignment comes before its
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
