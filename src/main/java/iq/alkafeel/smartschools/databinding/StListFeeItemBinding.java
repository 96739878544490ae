/*
 * Binds R.layout.st_list_fee_item, a LinearLayout-rooted row, to six typed children: a divider, a
 * currency image, and text views for the amount, date and number plus one with ID
 * appCompatTextView5. Both inflate overloads funnel into bind, which looks up each child in turn
 * and builds the holder only when all of them are found. If any child is absent, bind reports it
 * through a NullPointerException carrying the resource name of that view.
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

import iq.alkafeel.smartschools.R;

public final class StListFeeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound like the other fields, so the layout must keep a view with ID appCompatTextView5 or bind
   * throws.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView feesCurrency;

  @NonNull
  public final AppCompatTextView stInfoFeeListAmount;

  @NonNull
  public final AppCompatTextView stInfoFeeListDate;

  @NonNull
  public final AppCompatTextView stInfoFeeNumber;

  /**
   * Private, so bind is the only way to build a holder, and every field is therefore non-null.
   */
  private StListFeeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appCompatTextView5, @NonNull View divider,
      @NonNull AppCompatImageView feesCurrency, @NonNull AppCompatTextView stInfoFeeListAmount,
      @NonNull AppCompatTextView stInfoFeeListDate, @NonNull AppCompatTextView stInfoFeeNumber) {
    this.rootView = rootView;
    this.appCompatTextView5 = appCompatTextView5;
    this.divider = divider;
    this.feesCurrency = feesCurrency;
    this.stInfoFeeListAmount = stInfoFeeListAmount;
    this.stInfoFeeListDate = stInfoFeeListDate;
    this.stInfoFeeNumber = stInfoFeeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row and not the parent. Attaching on the next lines
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.st_list_fee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListFeeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Children are checked in the order appCompatTextView5, divider, feesCurrency, amount, date,
    // number. The first one missing is the one reported.
    missingId: {
      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feesCurrency;
      AppCompatImageView feesCurrency = ViewBindings.findChildViewById(rootView, id);
      if (feesCurrency == null) {
        break missingId;
      }

      id = R.id.st_info_fee_list_amount;
      AppCompatTextView stInfoFeeListAmount = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeeListAmount == null) {
        break missingId;
      }

      id = R.id.st_info_fee_list_date;
      AppCompatTextView stInfoFeeListDate = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeeListDate == null) {
        break missingId;
      }

      id = R.id.st_info_fee_number;
      AppCompatTextView stInfoFeeNumber = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeeNumber == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a LinearLayout. Otherwise bind
      // throws ClassCastException instead of returning.
      return new StListFeeItemBinding((LinearLayout) rootView, appCompatTextView5, divider,
          feesCurrency, stInfoFeeListAmount, stInfoFeeListDate, stInfoFeeNumber);
    }
    // If the currency image is missing, for example, id holds R.id.feesCurrency and the message
    // ends in id/feesCurrency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
