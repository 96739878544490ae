/*
 * Wraps the fragment_assessment_view_as_doc layout. inflate builds the view tree and passes it to
 * bind, which finds the chartHeader child, binds it with ItemChartHeaderBinding and keeps it with
 * the ConstraintLayout root. A caller can inflate a fresh tree or bind one that already exists,
 * and a missing chartHeader makes bind throw.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class FragmentAssessmentViewAsDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemChartHeaderBinding chartHeader;

  private FragmentAssessmentViewAsDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemChartHeaderBinding chartHeader) {
    this.rootView = rootView;
    this.chartHeader = chartHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentViewAsDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentViewAsDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it, because attachToRoot
    // is false. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assessment_view_as_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentViewAsDocBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so id still holds the
    // view that was not found.
    missingId: {
      id = R.id.chartHeader;
      View chartHeader = ViewBindings.findChildViewById(rootView, id);
      if (chartHeader == null) {
        break missingId;
      }
      ItemChartHeaderBinding binding_chartHeader = ItemChartHeaderBinding.bind(chartHeader);

      return new FragmentAssessmentViewAsDocBinding((ConstraintLayout) rootView, binding_chartHeader
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
