/*
 * Binds the pa_statistic_rate layout: a LinearLayout root holding fifteen child views found by id,
 * among them labels, two ProgressBars, a LineChart, a ScaleRatingBar and four CardViews. Callers
 * get a binding from either inflate overload or from bind on an already inflated view. Every path
 * ends in bind, which resolves all fifteen ids before calling the private constructor. Each local
 * in bind has the same type as its field, so a change to a view's class in the layout must be
 * matched in the field, the constructor parameter and the local together.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.willy.ratingbar.ScaleRatingBar;

import iq.alkafeel.smartschools.R;

public final class PaStatisticRateBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout, so callers can use it as a
   * LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView attendanceLbl;

  @NonNull
  public final ProgressBar attendanceProgressBar;

  @NonNull
  public final TextView behaviorLbl;

  @NonNull
  public final LineChart gradeChart;

  @NonNull
  public final AppCompatTextView homeWorkLbl;

  @NonNull
  public final ProgressBar homeWorkProgressBar;

  @NonNull
  public final TextView homeWorkProgressLbl;

  @NonNull
  public final ScaleRatingBar homeWorkRatingBar;

  @NonNull
  public final AppCompatTextView lastAttendanceLbl;

  @NonNull
  public final AppCompatTextView lastBehaviorLbl;

  @NonNull
  public final CardView paAttendanceRating;

  @NonNull
  public final CardView paBehaviorRating;

  @NonNull
  public final CardView paHomeWorkState;

  @NonNull
  public final CardView paMarkRating;

  @NonNull
  public final AppCompatTextView ratingLbl;

  private PaStatisticRateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView attendanceLbl, @NonNull ProgressBar attendanceProgressBar,
      @NonNull TextView behaviorLbl, @NonNull LineChart gradeChart,
      @NonNull AppCompatTextView homeWorkLbl, @NonNull ProgressBar homeWorkProgressBar,
      @NonNull TextView homeWorkProgressLbl, @NonNull ScaleRatingBar homeWorkRatingBar,
      @NonNull AppCompatTextView lastAttendanceLbl, @NonNull AppCompatTextView lastBehaviorLbl,
      @NonNull CardView paAttendanceRating, @NonNull CardView paBehaviorRating,
      @NonNull CardView paHomeWorkState, @NonNull CardView paMarkRating,
      @NonNull AppCompatTextView ratingLbl) {
    this.rootView = rootView;
    this.attendanceLbl = attendanceLbl;
    this.attendanceProgressBar = attendanceProgressBar;
    this.behaviorLbl = behaviorLbl;
    this.gradeChart = gradeChart;
    this.homeWorkLbl = homeWorkLbl;
    this.homeWorkProgressBar = homeWorkProgressBar;
    this.homeWorkProgressLbl = homeWorkProgressLbl;
    this.homeWorkRatingBar = homeWorkRatingBar;
    this.lastAttendanceLbl = lastAttendanceLbl;
    this.lastBehaviorLbl = lastBehaviorLbl;
    this.paAttendanceRating = paAttendanceRating;
    this.paBehaviorRating = paBehaviorRating;
    this.paHomeWorkState = paHomeWorkState;
    this.paMarkRating = paMarkRating;
    this.ratingLbl = ratingLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaStatisticRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params. The caller adds getRoot() to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaStatisticRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root, not parent. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.pa_statistic_rate, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaStatisticRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields. The first absent id ends the
      // block, and the later ones are never checked.
      id = R.id.attendanceLbl;
      AppCompatTextView attendanceLbl = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLbl == null) {
        break missingId;
      }

      id = R.id.attendanceProgressBar;
      ProgressBar attendanceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attendanceProgressBar == null) {
        break missingId;
      }

      id = R.id.behaviorLbl;
      // behaviorLbl and homeWorkProgressLbl are typed as plain TextView, unlike the other labels,
      // so a TextView or any subclass of it in the layout satisfies them.
      TextView behaviorLbl = ViewBindings.findChildViewById(rootView, id);
      if (behaviorLbl == null) {
        break missingId;
      }

      id = R.id.gradeChart;
      // The generic lookup is cast to the local's type at this assignment. A view with this id
      // that is not a LineChart throws ClassCastException here rather than yielding null, so the
      // null check below only covers an absent view.
      LineChart gradeChart = ViewBindings.findChildViewById(rootView, id);
      if (gradeChart == null) {
        break missingId;
      }

      id = R.id.homeWorkLbl;
      AppCompatTextView homeWorkLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeWorkLbl == null) {
        break missingId;
      }

      id = R.id.homeWorkProgressBar;
      ProgressBar homeWorkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeWorkProgressBar == null) {
        break missingId;
      }

      id = R.id.homeWorkProgressLbl;
      TextView homeWorkProgressLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeWorkProgressLbl == null) {
        break missingId;
      }

      id = R.id.homeWorkRatingBar;
      ScaleRatingBar homeWorkRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (homeWorkRatingBar == null) {
        break missingId;
      }

      id = R.id.lastAttendanceLbl;
      AppCompatTextView lastAttendanceLbl = ViewBindings.findChildViewById(rootView, id);
      if (lastAttendanceLbl == null) {
        break missingId;
      }

      id = R.id.lastBehaviorLbl;
      AppCompatTextView lastBehaviorLbl = ViewBindings.findChildViewById(rootView, id);
      if (lastBehaviorLbl == null) {
        break missingId;
      }

      id = R.id.paAttendanceRating;
      CardView paAttendanceRating = ViewBindings.findChildViewById(rootView, id);
      if (paAttendanceRating == null) {
        break missingId;
      }

      id = R.id.paBehaviorRating;
      CardView paBehaviorRating = ViewBindings.findChildViewById(rootView, id);
      if (paBehaviorRating == null) {
        break missingId;
      }

      id = R.id.paHomeWorkState;
      CardView paHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (paHomeWorkState == null) {
        break missingId;
      }

      id = R.id.paMarkRating;
      CardView paMarkRating = ViewBindings.findChildViewById(rootView, id);
      if (paMarkRating == null) {
        break missingId;
      }

      id = R.id.ratingLbl;
      AppCompatTextView ratingLbl = ViewBindings.findChildViewById(rootView, id);
      if (ratingLbl == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The four CardViews share one type, as do several labels,
      // so reordering same-typed arguments would compile but bind fields to the wrong views. The
      // order must follow the constructor's parameters.
      return new PaStatisticRateBinding((LinearLayout) rootView, attendanceLbl, attendanceProgressBar,
          behaviorLbl, gradeChart, homeWorkLbl, homeWorkProgressBar, homeWorkProgressLbl,
          homeWorkRatingBar, lastAttendanceLbl, lastBehaviorLbl, paAttendanceRating,
          paBehaviorRating, paHomeWorkState, paMarkRating, ratingLbl);
    }
    // Reports only the first missing id, in package:id/entry form. For example, with ratingLbl
    // absent and all others present, the message ends in id/ratingLbl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
