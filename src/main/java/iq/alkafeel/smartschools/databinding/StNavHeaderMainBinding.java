/*
 * Binds the st_nav_header_main layout, a LinearLayout with an account image, account name and
 * class-name text, and a toggle image. inflate builds the tree and hands its root to bind, which
 * looks up four children in order and fails on the first one absent. The root serves both as
 * getRoot's private value and as the public stNavHeader field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StNavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView stHeaderNavAccountImage;

  @NonNull
  public final LinearLayout stNavHeader;

  @NonNull
  public final AppCompatTextView stNavHeaderAccountClassName;

  @NonNull
  public final AppCompatTextView stNavHeaderAccountName;

  @NonNull
  public final AppCompatImageView stNavHeaderChooseAccountToggle;

  private StNavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stHeaderNavAccountImage, @NonNull LinearLayout stNavHeader,
      @NonNull AppCompatTextView stNavHeaderAccountClassName,
      @NonNull AppCompatTextView stNavHeaderAccountName,
      @NonNull AppCompatImageView stNavHeaderChooseAccountToggle) {
    this.rootView = rootView;
    this.stHeaderNavAccountImage = stHeaderNavAccountImage;
    this.stNavHeader = stNavHeader;
    this.stNavHeaderAccountClassName = stNavHeaderAccountClassName;
    this.stNavHeaderAccountName = stNavHeaderAccountName;
    this.stNavHeaderChooseAccountToggle = stNavHeaderChooseAccountToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The header is added to it by
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.st_nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StNavHeaderMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each id is stored just before its lookup, so after a break id names the child that was
    // missing. For example, if both text fields are absent, the error reports className because it
    // is checked before name.
    missingId: {
      id = R.id.st_header_nav_account_image;
      AppCompatImageView stHeaderNavAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (stHeaderNavAccountImage == null) {
        break missingId;
      }

      // stNavHeader is the root itself, taken by a cast with no id lookup, so it is never the view
      // reported missing. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout stNavHeader = (LinearLayout) rootView;

      id = R.id.st_nav_header_account_className;
      AppCompatTextView stNavHeaderAccountClassName = ViewBindings.findChildViewById(rootView, id);
      if (stNavHeaderAccountClassName == null) {
        break missingId;
      }

      id = R.id.st_nav_header_account_name;
      AppCompatTextView stNavHeaderAccountName = ViewBindings.findChildViewById(rootView, id);
      if (stNavHeaderAccountName == null) {
        break missingId;
      }

      id = R.id.st_nav_header_choose_account_toggle;
      AppCompatImageView stNavHeaderChooseAccountToggle = ViewBindings.findChildViewById(rootView, id);
      if (stNavHeaderChooseAccountToggle == null) {
        break missingId;
      }

      return new StNavHeaderMainBinding((LinearLayout) rootView, stHeaderNavAccountImage,
          stNavHeader, stNavHeaderAccountClassName, stNavHeaderAccountName,
          stNavHeaderChooseAccountToggle);
    }
    // Turns the numeric id into its full resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
