/*
 * Maps the fragment_list layout, rooted in a CoordinatorLayout, to eleven typed child fields. One
 * of them, search, is itself a SearchContainerBinding over an included view. inflate creates the
 * tree and forwards it to bind, which checks each id in a fixed order. bind either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find. The
 * fields are final and set once in the private constructor.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView absCount;

  @NonNull
  public final AppCompatButton absSend;

  @NonNull
  public final FrameLayout absSendParent;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final ExtendedFloatingActionButton extenedFab;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final SearchContainerBinding search;

  @NonNull
  public final AppCompatButton stickyBtn;

  @NonNull
  public final LinearLayout stickySection;

  private FragmentListBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView absCount,
      @NonNull AppCompatButton absSend, @NonNull FrameLayout absSendParent,
      @NonNull AppCompatButton cancel, @NonNull ExtendedFloatingActionButton extenedFab,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footer,
      @NonNull EasyRecyclerView list, @NonNull SearchContainerBinding search,
      @NonNull AppCompatButton stickyBtn, @NonNull LinearLayout stickySection) {
    this.rootView = rootView;
    this.absCount = absCount;
    this.absSend = absSend;
    this.absSendParent = absSendParent;
    this.cancel = cancel;
    this.extenedFab = extenedFab;
    this.fab = fab;
    this.footer = footer;
    this.list = list;
    this.search = search;
    this.stickyBtn = stickyBtn;
    this.stickySection = stickySection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // in the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break out of this labeled block leaves id
    // holding the view that failed. The lookups run from abs_count to sticky_section, and only the
    // first missing view is reported.
    missingId: {
      id = R.id.abs_count;
      TextView absCount = ViewBindings.findChildViewById(rootView, id);
      if (absCount == null) {
        break missingId;
      }

      id = R.id.abs_send;
      AppCompatButton absSend = ViewBindings.findChildViewById(rootView, id);
      if (absSend == null) {
        break missingId;
      }

      id = R.id.abs_send_parent;
      FrameLayout absSendParent = ViewBindings.findChildViewById(rootView, id);
      if (absSendParent == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.extenedFab;
      ExtendedFloatingActionButton extenedFab = ViewBindings.findChildViewById(rootView, id);
      if (extenedFab == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The search view is only checked for presence above. Its own children are resolved here by
      // SearchContainerBinding.bind, before sticky_btn is looked up.
      SearchContainerBinding binding_search = SearchContainerBinding.bind(search);

      id = R.id.sticky_btn;
      AppCompatButton stickyBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickyBtn == null) {
        break missingId;
      }

      id = R.id.sticky_section;
      LinearLayout stickySection = ViewBindings.findChildViewById(rootView, id);
      if (stickySection == null) {
        break missingId;
      }

      // The root cast requires the layout to be rooted in a CoordinatorLayout. Otherwise
      // ClassCastException is thrown here, after every child has been found.
      return new FragmentListBinding((CoordinatorLayout) rootView, absCount, absSend, absSendParent,
          cancel, extenedFab, fab, footer, list, binding_search, stickyBtn, stickySection);
    }
    // Reached only through a break. For example, if footer is absent while the seven views before
    // it exist, id equals R.id.footer and getResourceName gives its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
