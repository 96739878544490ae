/*
 * Binds R.layout.st_list_hw_item, a card-rooted item, to an attachment image, date, status and
 * title text views, and a plain View with ID right_status_card. Callers inflate through either
 * overload or pass an existing view to bind. bind resolves the five children by ID in a fixed
 * order before it builds the holder. If a child is missing, bind throws a NullPointerException
 * naming its ID instead of returning a partial holder.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListHwItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView attachment;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final View rightStatusCard;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  private StListHwItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView attachment, @NonNull AppCompatTextView date,
      @NonNull View rightStatusCard, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.date = date;
    this.rightStatusCard = rightStatusCard;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListHwItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListHwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself rather than the parent. Attaching is done on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.st_list_hw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListHwItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The attachment is checked first and the title last. If several are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.attachment;
      AppCompatImageView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Typed as a plain View, so the element with ID right_status_card may be any view class. The
      // field name differs from the ID, but the lookup uses only the ID.
      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root means bind throws ClassCastException if the given view's top element is
      // not a MaterialCardView.
      return new StListHwItemBinding((MaterialCardView) rootView, attachment, date, rightStatusCard,
          status, title);
    }
    // A missing status view, for example, leaves id at R.id.status, and the message ends in
    // id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
