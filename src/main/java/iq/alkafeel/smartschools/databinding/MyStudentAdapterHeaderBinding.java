/*
 * Binds the header layout of a student adapter. Its LinearLayout root holds two buttons, a
 * divider, an image view, a pie chart, a progress bar, a checkbox and a linear layout. inflate
 * creates the tree and hands it to bind. bind looks up the eight children in a fixed order, stops
 * at the first missing one and throws with its resource name. Only a complete set reaches the
 * private constructor.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;

import iq.alkafeel.smartschools.R;

public final class MyStudentAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final AppCompatImageView pdfGenerator;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ProgressBar progressBarPdf;

  @NonNull
  public final MaterialCheckBox selectAll;

  @NonNull
  public final LinearLayout selectAllParent;

  @NonNull
  public final AppCompatButton startRegister;

  /**
   * Position matters here. cancel and startRegister are both AppCompatButton, so swapping them in
   * the call from bind would compile but wire the wrong buttons.
   */
  private MyStudentAdapterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull MaterialDivider materialDivider,
      @NonNull AppCompatImageView pdfGenerator, @NonNull PieChart pieChart,
      @NonNull ProgressBar progressBarPdf, @NonNull MaterialCheckBox selectAll,
      @NonNull LinearLayout selectAllParent, @NonNull AppCompatButton startRegister) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.materialDivider = materialDivider;
    this.pdfGenerator = pdfGenerator;
    this.pieChart = pieChart;
    this.progressBarPdf = progressBarPdf;
    this.selectAll = selectAll;
    this.selectAllParent = selectAllParent;
    this.startRegister = startRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStudentAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStudentAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. When attachToParent is true, the root is added with
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.my_student_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStudentAdapterHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      // Lookups run from cancel to startRegister. For example, with cancel and materialDivider
      // found but pdfGenerator missing, id is R.id.pdfGenerator and the remaining five views are
      // not checked.
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.pdfGenerator;
      AppCompatImageView pdfGenerator = ViewBindings.findChildViewById(rootView, id);
      if (pdfGenerator == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The assignment casts the found view to PieChart. A view of another type under this ID
      // throws ClassCastException rather than the missing-view error.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.progressBarPdf;
      ProgressBar progressBarPdf = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPdf == null) {
        break missingId;
      }

      id = R.id.selectAll;
      MaterialCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selectAllParent;
      // selectAllParent is found by its own ID, independently of selectAll; bind does not check
      // how the two are nested.
      LinearLayout selectAllParent = ViewBindings.findChildViewById(rootView, id);
      if (selectAllParent == null) {
        break missingId;
      }

      id = R.id.startRegister;
      AppCompatButton startRegister = ViewBindings.findChildViewById(rootView, id);
      if (startRegister == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Arguments follow the constructor's order, with the two
      // buttons first and last.
      return new MyStudentAdapterHeaderBinding((LinearLayout) rootView, cancel, materialDivider,
          pdfGenerator, pieChart, progressBarPdf, selectAll, selectAllParent, startRegister);
    }
    // Reached only through a break, so id names a view that was not found, for example
    // package:id/pdfGenerator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
