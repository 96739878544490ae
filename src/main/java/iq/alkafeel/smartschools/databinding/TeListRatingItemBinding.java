/*
 * Gives typed access to the te_list_rating_item layout: a MaterialCardView root with a container,
 * an image view and three text views. inflate creates the tree and hands its root to bind; bind
 * resolves the five children by ID in a fixed order and builds the binding, or throws for the
 * first ID it cannot find. The fields are final, so a binding always refers to the same views.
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

public final class TeListRatingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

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

  private TeListRatingItemBinding(@NonNull MaterialCardView rootView,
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
  public static TeListRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs; the
    // parent only supplies layout params. Attaching is done just below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.te_list_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListRatingItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id first; a null result jumps past the constructor call to
    // the exception, carrying that ID.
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

      // The root must be a MaterialCardView for this cast to succeed.
      return new TeListRatingItemBinding((MaterialCardView) rootView, iconsContainer, imojiIcon,
          txtDate, txtNote, txtRating);
    }
    // Converts the failing numeric ID to its resource name, such as
    // iq.alkafeel.smartschools:id/txtNote, and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
