/*
 * Gives typed access to the views of the te_fragment_contacts layout. inflate builds the layout
 * and hands its root to bind, and bind can also be called on a tree the caller already inflated.
 * bind finds every required view by id and wraps the two included search containers in
 * SearchContainerBinding objects. Only then does it call the private constructor, so an instance
 * never holds a missing view. getRoot returns the view bind was given.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class TeFragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView contactsList;

  @NonNull
  public final LinearLayout drawerid;

  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final AppCompatImageView imageButton2;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * Not a view but a nested binding, built by SearchContainerBinding.bind from the view found
   * under id searchDrawerLayout; searchLayout below is built the same way.
   */
  @NonNull
  public final SearchContainerBinding searchDrawerLayout;

  @NonNull
  public final SearchContainerBinding searchLayout;

  private TeFragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView contactsList, @NonNull LinearLayout drawerid,
      @NonNull DrawerLayout drawerlayout, @NonNull AppCompatImageView imageButton2,
      @NonNull ConstraintLayout linearLayout2, @NonNull EasyRecyclerView list,
      @NonNull SearchContainerBinding searchDrawerLayout,
      @NonNull SearchContainerBinding searchLayout) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.drawerid = drawerid;
    this.drawerlayout = drawerlayout;
    this.imageButton2 = imageButton2;
    this.linearLayout2 = linearLayout2;
    this.list = list;
    this.searchDrawerLayout = searchDrawerLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the root is
    // added by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.te_fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentContactsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found; lookups run in field declaration order and only the first missing view is reported.
    missingId: {
      id = R.id.contactsList;
      EasyRecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.drawerid;
      LinearLayout drawerid = ViewBindings.findChildViewById(rootView, id);
      if (drawerid == null) {
        break missingId;
      }

      id = R.id.drawerlayout;
      DrawerLayout drawerlayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerlayout == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      AppCompatImageView imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchDrawerLayout;
      // Kept as a plain View because only the SearchContainerBinding built from it is stored.
      View searchDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDrawerLayout == null) {
        break missingId;
      }
      SearchContainerBinding binding_searchDrawerLayout = SearchContainerBinding.bind(searchDrawerLayout);

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchContainerBinding binding_searchLayout = SearchContainerBinding.bind(searchLayout);

      // Runs only after every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new TeFragmentContactsBinding((LinearLayout) rootView, contactsList, drawerid,
          drawerlayout, imageButton2, linearLayout2, list, binding_searchDrawerLayout,
          binding_searchLayout);
    }
    // Turns the numeric id into a readable name of the form package:id/entry, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
