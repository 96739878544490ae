/*
 * Wraps the item_chart_header layout, whose root is a NestedScrollView, and exposes seven
 * children: four TextViews, a BarChart and a PieChart from the MPAndroidChart library, and a
 * Material TabLayout. inflate builds the view tree and hands its root to bind. bind resolves the
 * seven ids one after another and either returns a fully filled holder or throws naming the first
 * id it could not find. Nothing here configures the charts or the tabs; the holder only keeps
 * references.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

import iq.alkafeel.smartschools.R;

public final class ItemChartHeaderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView avgRating;

  /**
   * Only the reference is stored; data, axes and styling for both charts are left to whoever holds
   * this object.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TabLayout timeRangeTabLayout;

  @NonNull
  public final TextView totalRatings;

  @NonNull
  public final TextView trendText;

  private ItemChartHeaderBinding(@NonNull NestedScrollView rootView, @NonNull TextView avgRating,
      @NonNull BarChart barChart, @NonNull TextView chartTitle, @NonNull PieChart pieChart,
      @NonNull TabLayout timeRangeTabLayout, @NonNull TextView totalRatings,
      @NonNull TextView trendText) {
    this.rootView = rootView;
    this.avgRating = avgRating;
    this.barChart = barChart;
    this.chartTitle = chartTitle;
    this.pieChart = pieChart;
    this.timeRangeTabLayout = timeRangeTabLayout;
    this.totalRatings = totalRatings;
    this.trendText = trendText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; with attachToParent true and a null
    // parent, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The seven lookups run in declaration order, avgRating first and trendText last. If only
      // pieChart and trendText are absent, the first three lookups succeed, the fourth fails, and
      // the exception names pieChart; trendText is never checked.
      id = R.id.avgRating;
      TextView avgRating = ViewBindings.findChildViewById(rootView, id);
      if (avgRating == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.timeRangeTabLayout;
      TabLayout timeRangeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeTabLayout == null) {
        break missingId;
      }

      id = R.id.totalRatings;
      TextView totalRatings = ViewBindings.findChildViewById(rootView, id);
      if (totalRatings == null) {
        break missingId;
      }

      id = R.id.trendText;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; another root type raises a
      // ClassCastException here, after all child lookups have passed.
      return new ItemChartHeaderBinding((NestedScrollView) rootView, avgRating, barChart,
          chartTitle, pieChart, timeRangeTabLayout, totalRatings, trendText);
    }
    // Reached only through a break, so id holds the resource id that the failed lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
