/*
 * Holds typed references to the views of the st_fragment_library_read layout: a SwipeRefreshLayout
 * root holding a title, content text, an aspect-ratio image, a RecyclerView and an included status
 * container. Both inflate overloads create the view tree and pass it to bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first id it could not
 * find. Callers attach or return the view through getRoot and read the public final fields, which
 * are set once in the private constructor.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StFragmentLibraryReadBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView stLibraryReadContent;

  @NonNull
  public final KfAspectRatioImageView stLibraryReadImage;

  @NonNull
  public final RecyclerView stLibraryReadList;

  @NonNull
  public final AppCompatTextView stLibraryReadTitle;

  /**
   * Wraps the included status layout in its own binding, so its children are reached through this
   * field rather than as plain views.
   */
  @NonNull
  public final WidgetStatusContainerBinding statusContainer;

  private StFragmentLibraryReadBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView stLibraryReadContent,
      @NonNull KfAspectRatioImageView stLibraryReadImage, @NonNull RecyclerView stLibraryReadList,
      @NonNull AppCompatTextView stLibraryReadTitle,
      @NonNull WidgetStatusContainerBinding statusContainer) {
    this.rootView = rootView;
    this.stLibraryReadContent = stLibraryReadContent;
    this.stLibraryReadImage = stLibraryReadImage;
    this.stLibraryReadList = stLibraryReadList;
    this.stLibraryReadTitle = stLibraryReadTitle;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentLibraryReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentLibraryReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the call returns the layout's own root rather than the
    // parent, then adds it by hand; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.st_fragment_library_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentLibraryReadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first absent view; lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.st_library_read_content;
      AppCompatTextView stLibraryReadContent = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryReadContent == null) {
        break missingId;
      }

      id = R.id.st_library_read_image;
      KfAspectRatioImageView stLibraryReadImage = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryReadImage == null) {
        break missingId;
      }

      id = R.id.st_library_read_list;
      RecyclerView stLibraryReadList = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryReadList == null) {
        break missingId;
      }

      id = R.id.st_library_read_title;
      AppCompatTextView stLibraryReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryReadTitle == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      View statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }
      // The included view is bound by its own binding class, which can itself throw for a child
      // missing inside it.
      WidgetStatusContainerBinding binding_statusContainer = WidgetStatusContainerBinding.bind(statusContainer);

      // The cast throws ClassCastException if the given root is not a SwipeRefreshLayout.
      return new StFragmentLibraryReadBinding((SwipeRefreshLayout) rootView, stLibraryReadContent,
          stLibraryReadImage, stLibraryReadList, stLibraryReadTitle, binding_statusContainer);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
