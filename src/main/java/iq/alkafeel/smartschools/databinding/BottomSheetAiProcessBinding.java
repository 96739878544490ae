/*
 * Binds the bottom_sheet_ai_process layout, which has a Lottie animation view and a TextView for
 * the process phase text, to typed fields. inflate creates the layout and hands its root to bind.
 * bind finds both children by ID and casts the root to ConstraintLayout. If either child is
 * missing, it throws a NullPointerException that names the missing ID.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import iq.alkafeel.smartschools.R;

public final class BottomSheetAiProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAiProcess;

  @NonNull
  public final TextView tvProcessPhase;

  private BottomSheetAiProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAiProcess, @NonNull TextView tvProcessPhase) {
    this.rootView = rootView;
    this.lottieAiProcess = lottieAiProcess;
    this.tvProcessPhase = tvProcessPhase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAiProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAiProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens on the next line, so the binding always wraps
    // the layout's root and not parent.
    View root = inflater.inflate(R.layout.bottom_sheet_ai_process, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers pair true only
    // with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAiProcessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The animation view is checked first; if both views are missing, its ID is the one
      // reported.
      id = R.id.lottieAiProcess;
      LottieAnimationView lottieAiProcess = ViewBindings.findChildViewById(rootView, id);
      if (lottieAiProcess == null) {
        break missingId;
      }

      id = R.id.tvProcessPhase;
      TextView tvProcessPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPhase == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new BottomSheetAiProcessBinding((ConstraintLayout) rootView, lottieAiProcess,
          tvProcessPhase);
    }
    // id holds the ID of the lookup that failed, and it is turned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
