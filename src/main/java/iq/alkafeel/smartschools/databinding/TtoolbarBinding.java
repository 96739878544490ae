/*
 * Inflates the ttoolbar layout, an AppBarLayout root holding a Toolbar and a title text view, and
 * keeps those two children as final fields. Both inflate overloads end in bind, which finds the
 * toolbar and then the title by id, and throws naming whichever is missing first.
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

public final class TtoolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar maintoolbar;

  @NonNull
  public final AppCompatTextView toolbartitle;

  private TtoolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar maintoolbar,
      @NonNull AppCompatTextView toolbartitle) {
    this.rootView = rootView;
    this.maintoolbar = maintoolbar;
    this.toolbartitle = toolbartitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build root's layout params. Attaching happens in the
    // next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ttoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtoolbarBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.maintoolbar;
      Toolbar maintoolbar = ViewBindings.findChildViewById(rootView, id);
      if (maintoolbar == null) {
        break missingId;
      }

      id = R.id.toolbartitle;
      AppCompatTextView toolbartitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbartitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast needs the layout root to be an
      // AppBarLayout; otherwise ClassCastException is thrown instead of the missing-view message.
      return new TtoolbarBinding((AppBarLayout) rootView, maintoolbar, toolbartitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
