/*
 * Binds the logout dialog layout, whose ConstraintLayout root holds two buttons, a checkbox, two
 * linear layouts and four text views. inflate builds the tree from R.layout.logout_dialog and
 * hands it to bind. bind looks up the nine views one at a time in a fixed order and stops at the
 * first one that is missing, turning its ID into a readable name for the exception. Only when
 * every view is present does bind build the holder.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final CheckBox chkSaveInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout saveInfo;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView899;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   * Each field is therefore non-null.
   */
  private LogoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull AppCompatButton btnLogout,
      @NonNull CheckBox chkSaveInfo, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout saveInfo, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView899) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnLogout = btnLogout;
    this.chkSaveInfo = chkSaveInfo;
    this.linearLayout = linearLayout;
    this.saveInfo = saveInfo;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView899 = textView899;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The separate addView attaches the root on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      // The lookup order decides which ID the error reports. For example, if btn_dismiss is
      // present and btn_logout is missing, id is left at R.id.btn_logout and no later view is
      // checked.
      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.chk_save_info;
      CheckBox chkSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (chkSaveInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.save_info;
      LinearLayout saveInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveInfo == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView899;
      AppCompatTextView textView899 = ViewBindings.findChildViewById(rootView, id);
      if (textView899 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. Arguments must
      // follow the constructor's parameter order. The two buttons share a type, as do the four
      // text views, so a swap would still compile but wire the wrong views.
      return new LogoutDialogBinding((ConstraintLayout) rootView, btnDismiss, btnLogout,
          chkSaveInfo, linearLayout, saveInfo, textView5, textView6, textView7, textView899);
    }
    // This line is reached only through a break, and each break comes right after id is set to the
    // view that was looked up. So id holds the ID of an absent view, turned into a name such as
    // package:id/btn_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
