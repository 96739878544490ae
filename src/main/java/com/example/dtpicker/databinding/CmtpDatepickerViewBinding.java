/*
 * Maps the cmtp_datepicker_view layout onto typed fields. inflate creates the views and hands the
 * root to bind. bind looks up three RecyclerViews, two TextViews and a LinearLayout by id, then
 * stores them with the RelativeLayout root in a new instance. Callers then use these fields and
 * getRoot. Construction fails with an exception naming the first absent id, so a returned binding
 * never has a null field.
 */
package com.example.dtpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dtpicker.R;

public final class CmtpDatepickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cmtpRecyclerDays;

  @NonNull
  public final RecyclerView cmtpRecyclerMonths;

  @NonNull
  public final RecyclerView cmtpRecyclerYears;

  @NonNull
  public final TextView dayMonthSeparator;

  @NonNull
  public final TextView monthYearSeparator;

  @NonNull
  public final LinearLayout spinners;

  /**
   * Private, with bind as its sole caller, which passes it only views that were all found.
   */
  private CmtpDatepickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cmtpRecyclerDays, @NonNull RecyclerView cmtpRecyclerMonths,
      @NonNull RecyclerView cmtpRecyclerYears, @NonNull TextView dayMonthSeparator,
      @NonNull TextView monthYearSeparator, @NonNull LinearLayout spinners) {
    this.rootView = rootView;
    this.cmtpRecyclerDays = cmtpRecyclerDays;
    this.cmtpRecyclerMonths = cmtpRecyclerMonths;
    this.cmtpRecyclerYears = cmtpRecyclerYears;
    this.dayMonthSeparator = dayMonthSeparator;
    this.monthYearSeparator = monthYearSeparator;
    this.spinners = spinners;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmtpDatepickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving it to the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmtpDatepickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The false flag keeps the inflater from
    // attaching, and attachToParent decides that below.
    View root = inflater.inflate(R.layout.cmtp_datepicker_view, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmtpDatepickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first null, and id then names that view. If only
    // the two separators are absent, day_month_separator is reported, not month_year_separator.
    missingId: {
      id = R.id.cmtpRecyclerDays;
      RecyclerView cmtpRecyclerDays = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerDays == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerMonths;
      RecyclerView cmtpRecyclerMonths = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerMonths == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerYears;
      RecyclerView cmtpRecyclerYears = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerYears == null) {
        break missingId;
      }

      // The resource id is day_month_separator while the field is dayMonthSeparator, so renaming
      // the id in the layout means changing this R.id reference too.
      id = R.id.day_month_separator;
      TextView dayMonthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dayMonthSeparator == null) {
        break missingId;
      }

      id = R.id.month_year_separator;
      TextView monthYearSeparator = ViewBindings.findChildViewById(rootView, id);
      if (monthYearSeparator == null) {
        break missingId;
      }

      id = R.id.spinners;
      LinearLayout spinners = ViewBindings.findChildViewById(rootView, id);
      if (spinners == null) {
        break missingId;
      }

      // A ClassCastException results here if the root passed to bind is not a RelativeLayout.
      return new CmtpDatepickerViewBinding((RelativeLayout) rootView, cmtpRecyclerDays,
          cmtpRecyclerMonths, cmtpRecyclerYears, dayMonthSeparator, monthYearSeparator, spinners);
    }
    // getResourceName gives the full name, for example com.example.dtpicker:id/spinners, which
    // ends the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
