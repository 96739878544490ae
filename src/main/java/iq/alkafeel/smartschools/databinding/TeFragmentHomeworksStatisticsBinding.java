/*
 * Binds the te_fragment_homeworks_statistics layout, which holds a pie chart, solved and unsolved
 * counts with their labels, and a set of grade text views. inflate builds the layout and hands its
 * root to bind, which can also be used on an existing tree. bind takes the root itself as
 * bottomSheetLayout and finds every other view by id in field declaration order. It constructs the
 * binding only when all are present; otherwise the first missing id is turned into its resource
 * name and thrown. Every field is final, so a binding keeps pointing at the views of the one tree
 * it was built from.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import iq.alkafeel.smartschools.R;

public final class TeFragmentHomeworksStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView acceptable;

  @NonNull
  public final AppCompatTextView average;

  /**
   * Same object as rootView; bind casts the root rather than finding this view by id.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView excellent;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final AppCompatTextView good;

  @NonNull
  public final ConstraintLayout indicators;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatTextView none;

  @NonNull
  public final AppCompatTextView solvedCount;

  @NonNull
  public final AppCompatTextView solvedLabel;

  @NonNull
  public final AppCompatTextView unSolvedLabel;

  @NonNull
  public final AppCompatTextView unsolvedCount;

  @NonNull
  public final AppCompatTextView veryGood;

  @NonNull
  public final AppCompatTextView weak;

  private TeFragmentHomeworksStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView acceptable, @NonNull AppCompatTextView average,
      @NonNull LinearLayout bottomSheetLayout, @NonNull PieChart chart1, @NonNull View divider,
      @NonNull View divider2, @NonNull AppCompatTextView excellent, @NonNull Flow flowLayout,
      @NonNull AppCompatTextView good, @NonNull ConstraintLayout indicators,
      @NonNull LinearLayout linearLayout3, @NonNull AppCompatTextView none,
      @NonNull AppCompatTextView solvedCount, @NonNull AppCompatTextView solvedLabel,
      @NonNull AppCompatTextView unSolvedLabel, @NonNull AppCompatTextView unsolvedCount,
      @NonNull AppCompatTextView veryGood, @NonNull AppCompatTextView weak) {
    this.rootView = rootView;
    this.acceptable = acceptable;
    this.average = average;
    this.bottomSheetLayout = bottomSheetLayout;
    this.chart1 = chart1;
    this.divider = divider;
    this.divider2 = divider2;
    this.excellent = excellent;
    this.flowLayout = flowLayout;
    this.good = good;
    this.indicators = indicators;
    this.linearLayout3 = linearLayout3;
    this.none = none;
    this.solvedCount = solvedCount;
    this.solvedLabel = solvedLabel;
    this.unSolvedLabel = unSolvedLabel;
    this.unsolvedCount = unsolvedCount;
    this.veryGood = veryGood;
    this.weak = weak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentHomeworksStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentHomeworksStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params; attachToParent true needs a
    // non-null parent because the root is then added by hand.
    View root = inflater.inflate(R.layout.te_fragment_homeworks_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentHomeworksStatisticsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the first absent view, and the
    // views after it are never searched.
    missingId: {
      id = R.id.acceptable;
      AppCompatTextView acceptable = ViewBindings.findChildViewById(rootView, id);
      if (acceptable == null) {
        break missingId;
      }

      id = R.id.average;
      AppCompatTextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      // The root is cast here, between the average and chart1 lookups, so a root that is not a
      // LinearLayout throws ClassCastException only once acceptable and average were found, and
      // never reaches the missing-view message.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.chart1;
      // findChildViewById is generic, so its result is cast to PieChart at this assignment; a view
      // of another class under chart1 would throw ClassCastException rather than return null.
      PieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class under this id passes; divider2 below works the same
      // way.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.excellent;
      AppCompatTextView excellent = ViewBindings.findChildViewById(rootView, id);
      if (excellent == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.good;
      AppCompatTextView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.indicators;
      ConstraintLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.none;
      AppCompatTextView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.solvedCount;
      AppCompatTextView solvedCount = ViewBindings.findChildViewById(rootView, id);
      if (solvedCount == null) {
        break missingId;
      }

      id = R.id.solvedLabel;
      AppCompatTextView solvedLabel = ViewBindings.findChildViewById(rootView, id);
      if (solvedLabel == null) {
        break missingId;
      }

      id = R.id.unSolvedLabel;
      AppCompatTextView unSolvedLabel = ViewBindings.findChildViewById(rootView, id);
      if (unSolvedLabel == null) {
        break missingId;
      }

      id = R.id.unsolvedCount;
      AppCompatTextView unsolvedCount = ViewBindings.findChildViewById(rootView, id);
      if (unsolvedCount == null) {
        break missingId;
      }

      id = R.id.veryGood;
      AppCompatTextView veryGood = ViewBindings.findChildViewById(rootView, id);
      if (veryGood == null) {
        break missingId;
      }

      id = R.id.weak;
      AppCompatTextView weak = ViewBindings.findChildViewById(rootView, id);
      if (weak == null) {
        break missingId;
      }

      // rootView is cast a second time; it is the same object as bottomSheetLayout, so getRoot and
      // bottomSheetLayout return one view.
      return new TeFragmentHomeworksStatisticsBinding((LinearLayout) rootView, acceptable, average,
          bottomSheetLayout, chart1, divider, divider2, excellent, flowLayout, good, indicators,
          linearLayout3, none, solvedCount, solvedLabel, unSolvedLabel, unsolvedCount, veryGood,
          weak);
    }
    // getResourceName turns the id left set by the break into a name such as package:id/weak,
    // which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
