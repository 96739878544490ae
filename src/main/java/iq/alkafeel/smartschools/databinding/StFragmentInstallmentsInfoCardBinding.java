/*
 * Binds the st_fragment_installments_info_card layout, a LinearLayoutCompat root with a show-all
 * button, fee and total-fee values with their labels, and a fees list. inflate produces the root
 * and bind checks the six children in field order before constructing the instance.
 * StFragmentInfoBinding builds this binding as its installments field from the included card view.
 * The resulting fields are final and stay tied to that one inflated card.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * Instances come only from bind, so every child field is non-null once the binding exists.
 */
public final class StFragmentInstallmentsInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button showAllButton;

  @NonNull
  public final AppCompatTextView stInfoFee;

  @NonNull
  public final AppCompatTextView stInfoFeeLabel;

  @NonNull
  public final RecyclerView stInfoFeesList;

  @NonNull
  public final AppCompatTextView stInfoTotalFee;

  @NonNull
  public final AppCompatTextView stInfoTotalFeeLabel;

  /**
   * Takes views that bind has already resolved; it only stores them.
   */
  private StFragmentInstallmentsInfoCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button showAllButton, @NonNull AppCompatTextView stInfoFee,
      @NonNull AppCompatTextView stInfoFeeLabel, @NonNull RecyclerView stInfoFeesList,
      @NonNull AppCompatTextView stInfoTotalFee, @NonNull AppCompatTextView stInfoTotalFeeLabel) {
    this.rootView = rootView;
    this.showAllButton = showAllButton;
    this.stInfoFee = stInfoFee;
    this.stInfoFeeLabel = stInfoFeeLabel;
    this.stInfoFeesList = stInfoFeesList;
    this.stInfoTotalFee = stInfoTotalFee;
    this.stInfoTotalFeeLabel = stInfoTotalFeeLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentInstallmentsInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentInstallmentsInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card's own root rather than the parent, which the cast in
    // bind needs.
    View root = inflater.inflate(R.layout.st_fragment_installments_info_card, parent, false);
    // Adding the view needs a non-null parent; passing true with null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayoutCompat root, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static StFragmentInstallmentsInfoCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The order runs from show_all_button to st_info_totalFee_label. For example, if only
    // st_info_fee_label is missing, the two earlier lookups pass and that id is the one reported.
    missingId: {
      id = R.id.show_all_button;
      Button showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.st_info_fee;
      AppCompatTextView stInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFee == null) {
        break missingId;
      }

      id = R.id.st_info_fee_label;
      AppCompatTextView stInfoFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeeLabel == null) {
        break missingId;
      }

      id = R.id.st_info_fees_list;
      RecyclerView stInfoFeesList = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeesList == null) {
        break missingId;
      }

      id = R.id.st_info_totalFee;
      AppCompatTextView stInfoTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (stInfoTotalFee == null) {
        break missingId;
      }

      id = R.id.st_info_totalFee_label;
      AppCompatTextView stInfoTotalFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stInfoTotalFeeLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new StFragmentInstallmentsInfoCardBinding((LinearLayoutCompat) rootView, showAllButton,
          stInfoFee, stInfoFeeLabel, stInfoFeesList, stInfoTotalFee, stInfoTotalFeeLabel);
    }
    // getResourceName gives a name of the form package:id/entry for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
