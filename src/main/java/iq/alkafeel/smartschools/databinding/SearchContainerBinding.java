/*
 * Binds the search_container layout: a FrameLayout root holding an AppCompatEditText and an
 * AppCompatImageView found by id. bind looks up those two children, then takes the root itself as
 * the searchContainer field. The binding is built only when both children exist.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class SearchContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText searchBox;

  @NonNull
  public final AppCompatImageView searchCancel;

  /**
   * The same FrameLayout as rootView, set from the root rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout searchContainer;

  private SearchContainerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText searchBox, @NonNull AppCompatImageView searchCancel,
      @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.searchCancel = searchCancel;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this root rather than parent. A true attachToParent needs
    // a non-null parent for the add below.
    View root = inflater.inflate(R.layout.search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // searchBox is looked up before searchCancel, so if both are missing the exception names
      // searchBox.
      id = R.id.searchBox;
      AppCompatEditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchCancel;
      AppCompatImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      // The root needs no lookup because it is reused as searchContainer. A root that is not a
      // FrameLayout fails this cast with ClassCastException.
      FrameLayout searchContainer = (FrameLayout) rootView;

      return new SearchContainerBinding((FrameLayout) rootView, searchBox, searchCancel,
          searchContainer);
    }
    // Only reached when one of the two children is absent. The name comes back in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
