/*
 * Holds typed references to the date text view and the occasion text view of the card-rooted
 * layout R.layout.st_list_calendar_item. Both inflate overloads lead into bind, which looks up the
 * two children by ID, casts the root to MaterialCardView and returns the holder. If a child is
 * absent, bind throws a NullPointerException that names the first ID it could not find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListCalendarItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView stCalendarItemDate;

  @NonNull
  public final AppCompatTextView stCalendarItemOccasion;

  private StListCalendarItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView stCalendarItemDate,
      @NonNull AppCompatTextView stCalendarItemOccasion) {
    this.rootView = rootView;
    this.stCalendarItemDate = stCalendarItemDate;
    this.stCalendarItemOccasion = stCalendarItemOccasion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params on the root without attaching it. The
    // returned view is therefore the item itself and not the parent. When attaching, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.st_list_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListCalendarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The date is checked before the occasion, so if both are absent the message names
    // st_calendar_item_date and not the occasion.
    missingId: {
      id = R.id.st_calendar_item_date;
      AppCompatTextView stCalendarItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stCalendarItemDate == null) {
        break missingId;
      }

      id = R.id.st_calendar_item_occasion;
      AppCompatTextView stCalendarItemOccasion = ViewBindings.findChildViewById(rootView, id);
      if (stCalendarItemOccasion == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a
      // MaterialCardView fails here with ClassCastException.
      return new StListCalendarItemBinding((MaterialCardView) rootView, stCalendarItemDate,
          stCalendarItemOccasion);
    }
    // Reached only through a break, so id holds the ID that failed. A missing occasion view gives
    // a message ending in id/st_calendar_item_occasion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
