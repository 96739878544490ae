/*
 * Binds the st_app_bar_main layout, an AppBarLayout root with a toolbar, title and subtitle,
 * avatar icon, menu toggle, action button and two image views beneath it, to typed final fields.
 * inflate builds the tree from the layout and hands its root to bind. bind casts the root, looks
 * up nine child views by id in a fixed order, and stops at the first one missing with a
 * NullPointerException naming it. Only when all nine are found does it call the private
 * constructor, so every field of a returned binding is non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.wnafee.vector.MorphButton;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class StAppBarMainBinding implements ViewBinding {
  /**
   * Same object as stAppBarMain; bind passes the root for both.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatImageView lockScreen;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppBarLayout stAppBarMain;

  @NonNull
  public final AvatarImageView stToolbarIcon;

  @NonNull
  public final MorphButton stToolbarMenuToggle;

  @NonNull
  public final AppCompatTextView stToolbarSubtitle;

  @NonNull
  public final AppCompatTextView stToolbarTitle;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton toolbarAction;

  private StAppBarMainBinding(@NonNull AppBarLayout rootView,
      @NonNull AppCompatImageView lockScreen, @NonNull AppCompatImageView searchIcon,
      @NonNull AppBarLayout stAppBarMain, @NonNull AvatarImageView stToolbarIcon,
      @NonNull MorphButton stToolbarMenuToggle, @NonNull AppCompatTextView stToolbarSubtitle,
      @NonNull AppCompatTextView stToolbarTitle, @NonNull LinearLayout titleContainer,
      @NonNull Toolbar toolbar, @NonNull AppCompatButton toolbarAction) {
    this.rootView = rootView;
    this.lockScreen = lockScreen;
    this.searchIcon = searchIcon;
    this.stAppBarMain = stAppBarMain;
    this.stToolbarIcon = stToolbarIcon;
    this.stToolbarMenuToggle = stToolbarMenuToggle;
    this.stToolbarSubtitle = stToolbarSubtitle;
    this.stToolbarTitle = stToolbarTitle;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.toolbarAction = toolbarAction;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StAppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent only supplies layout parameters, then adds the root
   * itself when asked; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static StAppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StAppBarMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup breaks out it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.lock_screen;
      AppCompatImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root itself is the stAppBarMain view, taken by cast with no lookup, since
      // findChildViewById searches only beneath the view it is given and would never return the
      // root; a root that is not an AppBarLayout throws ClassCastException here, before the
      // remaining lookups run.
      AppBarLayout stAppBarMain = (AppBarLayout) rootView;

      id = R.id.st_toolbar_icon;
      AvatarImageView stToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (stToolbarIcon == null) {
        break missingId;
      }

      id = R.id.st_toolbar_menu_toggle;
      MorphButton stToolbarMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (stToolbarMenuToggle == null) {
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

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      AppCompatButton toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is passed twice, once as the private
      // root and once as the public stAppBarMain field.
      return new StAppBarMainBinding((AppBarLayout) rootView, lockScreen, searchIcon, stAppBarMain,
          stToolbarIcon, stToolbarMenuToggle, stToolbarSubtitle, stToolbarTitle, titleContainer,
          toolbar, toolbarAction);
    }
    // For example, if lock_screen and searchIcon are found but st_toolbar_icon is not, id still
    // holds R.id.st_toolbar_icon and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
