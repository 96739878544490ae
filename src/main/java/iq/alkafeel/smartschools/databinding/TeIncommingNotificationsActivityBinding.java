/*
 * Holds the views of an inflated LinearLayout with a toolbar included from another layout and a
 * ListView. bind finds the included toolbar's root and wraps it in its own TtoolbarBinding, then
 * finds the list. It builds the holder only when both are present, otherwise throwing with the
 * first missing id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeIncommingNotificationsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. Callers reach the toolbar's children through this
   * object's fields.
   */
  @NonNull
  public final TtoolbarBinding appBar;

  @NonNull
  public final ListView notilist;

  private TeIncommingNotificationsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TtoolbarBinding appBar, @NonNull ListView notilist) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.notilist = notilist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeIncommingNotificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeIncommingNotificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_incomming_notifications_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeIncommingNotificationsActivityBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    missingId: {
      id = R.id.appBar;
      // Fetched as a plain View because it is the root of the included layout. Its concrete type
      // is left to the nested binding.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built before the list is looked up. If the list is absent, this
      // nested binding is discarded when the exception is thrown.
      TtoolbarBinding binding_appBar = TtoolbarBinding.bind(appBar);

      id = R.id.notilist;
      ListView notilist = ViewBindings.findChildViewById(rootView, id);
      if (notilist == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TeIncommingNotificationsActivityBinding((LinearLayout) rootView, binding_appBar,
          notilist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
