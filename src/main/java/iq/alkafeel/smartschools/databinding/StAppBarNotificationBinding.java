/*
 * Binds the st_app_bar_notification layout, an AppBarLayout root with a toolbar, avatar icon,
 * title and subtitle beneath it, to typed final fields. inflate turns the layout into views and
 * passes the root to bind. bind casts the root, finds four children by id in order, and throws a
 * NullPointerException naming the first one absent; otherwise it builds the binding, so each field
 * is non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class StAppBarNotificationBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same AppBarLayout as the root view.
   */
  @NonNull
  public final AppBarLayout stAppBarMain;

  @NonNull
  public final AvatarImageView stToolbarIcon;

  @NonNull
  public final AppCompatTextView stToolbarSubtitle;

  @NonNull
  public final AppCompatTextView stToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private StAppBarNotificationBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout stAppBarMain, @NonNull AvatarImageView stToolbarIcon,
      @NonNull AppCompatTextView stToolbarSubtitle, @NonNull AppCompatTextView stToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stAppBarMain = stAppBarMain;
    this.stToolbarIcon = stToolbarIcon;
    this.stToolbarSubtitle = stToolbarSubtitle;
    this.stToolbarTitle = stToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StAppBarNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is left off during inflation and done by addView when requested, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static StAppBarNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_app_bar_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StAppBarNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast instead of lookup because findChildViewById searches only beneath the root;
      // this also makes the root type a precondition, as anything other than an AppBarLayout
      // throws ClassCastException.
      AppBarLayout stAppBarMain = (AppBarLayout) rootView;

      id = R.id.st_toolbar_icon;
      AvatarImageView stToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (stToolbarIcon == null) {
        break missingId;
      }

      id = R.id.st_toolbar_subtitle;
      AppCompatTextView stToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.st_toolbar_title;
      AppCompatTextView stToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (stToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new StAppBarNotificationBinding((AppBarLayout) rootView, stAppBarMain, stToolbarIcon,
          stToolbarSubtitle, stToolbarTitle, toolbar);
    }
    // For example, with the icon and subtitle present but st_toolbar_title missing, id holds
    // R.id.st_toolbar_title when the block breaks, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
