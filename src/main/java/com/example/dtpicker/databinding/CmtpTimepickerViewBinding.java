/*
 * Binds the cmtp_timepicker_view layout. inflate builds the tree and passes its root to bind,
 * which finds three RecyclerViews and a LinearLayout by id and keeps them with the RelativeLayout
 * root in a new instance. Callers reach those views through the public final fields and getRoot.
 * If any of the four is absent, bind throws instead of returning.
 */
package com.example.dtpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dtpicker.R;

public final class CmtpTimepickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cmtpRecyclerHours;

  @NonNull
  public final RecyclerView cmtpRecyclerMinutes;

  @NonNull
  public final RecyclerView cmtpRecyclerPmAm;

  @NonNull
  public final LinearLayout spinners;

  /**
   * Only called from bind, after all four lookups have succeeded.
   */
  private CmtpTimepickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cmtpRecyclerHours, @NonNull RecyclerView cmtpRecyclerMinutes,
      @NonNull RecyclerView cmtpRecyclerPmAm, @NonNull LinearLayout spinners) {
    this.rootView = rootView;
    this.cmtpRecyclerHours = cmtpRecyclerHours;
    this.cmtpRecyclerMinutes = cmtpRecyclerMinutes;
    this.cmtpRecyclerPmAm = cmtpRecyclerPmAm;
    this.spinners = spinners;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmtpTimepickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is built unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmtpTimepickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The flag is applied just below, so the returned
    // binding wraps the layout root either way.
    View root = inflater.inflate(R.layout.cmtp_timepicker_view, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmtpTimepickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so on a break it identifies the first missing view in the
    // order cmtpRecyclerHours, cmtpRecyclerMinutes, cmtpRecyclerPmAm, spinners.
    missingId: {
      id = R.id.cmtpRecyclerHours;
      RecyclerView cmtpRecyclerHours = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerHours == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerMinutes;
      RecyclerView cmtpRecyclerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerMinutes == null) {
        break missingId;
      }

      id = R.id.cmtpRecyclerPmAm;
      RecyclerView cmtpRecyclerPmAm = ViewBindings.findChildViewById(rootView, id);
      if (cmtpRecyclerPmAm == null) {
        break missingId;
      }

      id = R.id.spinners;
      LinearLayout spinners = ViewBindings.findChildViewById(rootView, id);
      if (spinners == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new CmtpTimepickerViewBinding((RelativeLayout) rootView, cmtpRecyclerHours,
          cmtpRecyclerMinutes, cmtpRecyclerPmAm, spinners);
    }
    // If cmtpRecyclerPmAm is absent, for example, the message ends in
    // com.example.dtpicker:id/cmtpRecyclerPmAm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
