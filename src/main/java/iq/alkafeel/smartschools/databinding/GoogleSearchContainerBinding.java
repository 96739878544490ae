/*
 * Wraps the google_search_container search bar, rooted at a CardView, and exposes its text field
 * and the two icons beside it. inflate loads the layout and passes it to bind. bind requires
 * mic_icon, search_edit_text and search_icon, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class GoogleSearchContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  private GoogleSearchContainerBinding(@NonNull CardView rootView, @NonNull ImageView micIcon,
      @NonNull EditText searchEditText, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.micIcon = micIcon;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater uses parent only for layout
   * params, and addView performs the attaching.
   */
  @NonNull
  public static GoogleSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView. The three children are found below it by ID, and a child of the
   * wrong class fails its assignment with ClassCastException.
   */
  @NonNull
  public static GoogleSearchContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new GoogleSearchContainerBinding((CardView) rootView, micIcon, searchEditText,
          searchIcon);
    }
    // id names the lookup that broke out of the block; lookups run in the order mic icon, edit
    // text, search icon, so only the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
