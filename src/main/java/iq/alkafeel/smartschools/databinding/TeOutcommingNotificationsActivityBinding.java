/*
 * Binds a screen layout made of a LinearLayout root that holds an included toolbar and a
 * RecyclerView. bind finds both by id, wraps the toolbar's view in its own TtoolbarBinding and
 * passes everything to the private constructor. The inflate methods only build the tree,
 * optionally attach it and call bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeOutcommingNotificationsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view: TtoolbarBinding.bind builds it from the view with id
   * appBar, and the toolbar's children are reached through it.
   */
  @NonNull
  public final TtoolbarBinding appBar;

  @NonNull
  public final RecyclerView stdnotilist;

  private TeOutcommingNotificationsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TtoolbarBinding appBar, @NonNull RecyclerView stdnotilist) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.stdnotilist = stdnotilist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeOutcommingNotificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeOutcommingNotificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_outcomming_notifications_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeOutcommingNotificationsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      // The view is looked up as a plain View because only the nested binding needs its concrete
      // type.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before stdnotilist is looked up. The toolbar is wrapped even when the
      // list later turns out to be missing and this method throws.
      TtoolbarBinding binding_appBar = TtoolbarBinding.bind(appBar);

      id = R.id.stdnotilist;
      RecyclerView stdnotilist = ViewBindings.findChildViewById(rootView, id);
      if (stdnotilist == null) {
        break missingId;
      }

      return new TeOutcommingNotificationsActivityBinding((LinearLayout) rootView, binding_appBar,
          stdnotilist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
