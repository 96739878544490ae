/*
 * Binds the st_list_rating_item layout, a MaterialCardView with a LinearLayout, an image view and
 * three text views. The inflate overloads create the tree without attaching it, add it to the
 * parent on request, and pass it to bind. bind checks five ids in order. It either builds the
 * binding through the private constructor or throws, naming the first absent id.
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

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListRatingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Exposed as a LinearLayout, so callers get LinearLayout methods on it without a cast.
   */
  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final AppCompatImageView imojiIcon;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtNote;

  @NonNull
  public final AppCompatTextView txtRating;

  private StListRatingItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout iconsContainer, @NonNull AppCompatImageView imojiIcon,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtNote,
      @NonNull AppCompatTextView txtRating) {
    this.rootView = rootView;
    this.iconsContainer = iconsContainer;
    this.imojiIcon = imojiIcon;
    this.txtDate = txtDate;
    this.txtNote = txtNote;
    this.txtRating = txtRating;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing false keeps the card as the return value for
    // bind to cast.
    View root = inflater.inflate(R.layout.st_list_rating_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListRatingItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups follow the field order, and a break leaves id set to the first id that was not
    // found.
    missingId: {
      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.imojiIcon;
      AppCompatImageView imojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imojiIcon == null) {
        break missingId;
      }

      id = R.id.txtDate;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtNote;
      AppCompatTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtRating;
      AppCompatTextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a MaterialCardView makes the
      // cast throw.
      return new StListRatingItemBinding((MaterialCardView) rootView, iconsContainer, imojiIcon,
          txtDate, txtNote, txtRating);
    }
    // Example: if iconsContainer, imojiIcon and txtDate are found but txtNote is not, id is
    // R.id.txtNote, txtRating is never looked up, and the message names txtNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
