/*
 * Holds typed references to the views of the activity_base layout so callers need no findViewById.
 * Either inflate overload creates the layout and hands its root to bind. bind looks up each child
 * by id once and builds the binding. A required child that is absent ends binding with a
 * NullPointerException that names its resource. The root must itself be a DrawerLayout, and it
 * serves both as getRoot() and as the drawerLayout field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.ui.general.widget.base_menu_drawer.BaseMenuDrawer;

import iq.alkafeel.smartschools.R;

/**
 * Binding for activity_base: the drawer, its menu and the app bar of every main screen. The root
 * DrawerLayout is drawer_layout; the app bar is optional.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BaseMenuDrawer baseMenuDrawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This field is null when the layout has no st_app_bar_main child, because bind accepts its
   * absence without failing.
   */
  @Nullable
  public final StAppBarMainBinding stAppBarMain;

  private ActivityBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull BaseMenuDrawer baseMenuDrawer, @NonNull DrawerLayout drawerLayout,
      @Nullable StAppBarMainBinding stAppBarMain) {
    this.rootView = rootView;
    this.baseMenuDrawer = baseMenuDrawer;
    this.drawerLayout = drawerLayout;
    this.stAppBarMain = stAppBarMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs to cast. The parent still lends its layout params, and the root is added by hand below
    // when asked.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id holds the
    // resource id that was looked up last.
    missingId: {
      // The root is cast before any lookup, so a root that is not a DrawerLayout fails here with
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.base_menu_drawer;
      BaseMenuDrawer baseMenuDrawer = ViewBindings.findChildViewById(rootView, id);
      if (baseMenuDrawer == null) {
        break missingId;
      }

      // id is not set for this lookup, since an absent app bar is allowed and yields a null
      // binding instead of the error.
      View stAppBarMain = ViewBindings.findChildViewById(rootView, R.id.st_app_bar_main);
      StAppBarMainBinding binding_stAppBarMain =
          stAppBarMain != null ? StAppBarMainBinding.bind(stAppBarMain) : null;

      return new ActivityBaseBinding((DrawerLayout) rootView, baseMenuDrawer, drawerLayout,
          binding_stAppBarMain);
    }
    // getResourceName turns the numeric id into its full name, such as
    // iq.alkafeel.smartschools:id/base_menu_drawer, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
