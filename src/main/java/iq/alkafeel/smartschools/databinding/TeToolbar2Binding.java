/*
 * Binds the te_toolbar2 layout, an AppBarLayout holding a Toolbar, a back icon, two text views and
 * a profile image, to typed fields. Both inflate overloads end in bind, which needs five children,
 * in the order back, classname, maintoolbar, name, profile_image. The binding only holds the
 * views; any click handling or image loading is set up by its users.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

public final class TeToolbar2Binding implements ViewBinding {
  /**
   * The app bar at the top of this layout, handed out by getRoot; bind casts the root to
   * AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as the platform TextView, like name below, so the layout may use any TextView subclass
   * for these two.
   */
  @NonNull
  public final TextView classname;

  /**
   * The Toolbar that is one of the five children, kept apart from the AppBarLayout root that holds
   * it.
   */
  @NonNull
  public final Toolbar maintoolbar;

  @NonNull
  public final TextView name;

  @NonNull
  public final OpenImageView profileImage;

  private TeToolbar2Binding(@NonNull AppBarLayout rootView, @NonNull AppCompatImageView back,
      @NonNull TextView classname, @NonNull Toolbar maintoolbar, @NonNull TextView name,
      @NonNull OpenImageView profileImage) {
    this.rootView = rootView;
    this.back = back;
    this.classname = classname;
    this.maintoolbar = maintoolbar;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the root take the parent's layout params without being added; the
    // add below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.te_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeToolbar2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the first view not found.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.classname;
      TextView classname = ViewBindings.findChildViewById(rootView, id);
      if (classname == null) {
        break missingId;
      }

      id = R.id.maintoolbar;
      Toolbar maintoolbar = ViewBindings.findChildViewById(rootView, id);
      if (maintoolbar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image;
      OpenImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; a root of another type than AppBarLayout
      // throws ClassCastException.
      return new TeToolbar2Binding((AppBarLayout) rootView, back, classname, maintoolbar, name,
          profileImage);
    }
    // Example: with back and classname found but maintoolbar absent, id is R.id.maintoolbar, name
    // and profile_image are never searched, and the message gives that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
