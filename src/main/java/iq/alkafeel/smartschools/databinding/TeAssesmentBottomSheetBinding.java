/*
 * Binds the te_assesment_bottom_sheet layout, a LinearLayout root used as the bottom sheet itself
 * and holding three LinearLayout rows named for adding multiple ratings, exporting a PDF and
 * viewing as a document. bind reuses the root as bottomSheet and then finds the three rows in
 * order. The first one missing stops the search and is reported by resource name.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeAssesmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView: both fields point at the one cast root view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout itemAddMultiRating;

  @NonNull
  public final LinearLayout itemExportPdf;

  @NonNull
  public final LinearLayout itemViewAsDoc;

  private TeAssesmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout itemAddMultiRating,
      @NonNull LinearLayout itemExportPdf, @NonNull LinearLayout itemViewAsDoc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.itemAddMultiRating = itemAddMultiRating;
    this.itemExportPdf = itemExportPdf;
    this.itemViewAsDoc = itemViewAsDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeAssesmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeAssesmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the addView below is the only attachment step; that step
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.te_assesment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeAssesmentBottomSheetBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_add_multi_rating;
      // Each step assigns id before its lookup, so at any break id matches the view that was not
      // found.
      LinearLayout itemAddMultiRating = ViewBindings.findChildViewById(rootView, id);
      if (itemAddMultiRating == null) {
        break missingId;
      }

      id = R.id.item_export_pdf;
      LinearLayout itemExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (itemExportPdf == null) {
        break missingId;
      }

      id = R.id.item_view_as_doc;
      LinearLayout itemViewAsDoc = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAsDoc == null) {
        break missingId;
      }

      return new TeAssesmentBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          itemAddMultiRating, itemExportPdf, itemViewAsDoc);
    }
    // Example: if item_add_multi_rating and item_export_pdf are found but item_view_as_doc is not,
    // the message ends in id/item_view_as_doc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
