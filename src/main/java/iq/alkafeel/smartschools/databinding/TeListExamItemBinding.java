/*
 * Binds the te_list_exam_item layout, a MaterialCardView root holding seven views: text for date,
 * exam name, rating status and the two degree values, a degreeStatus LinearLayoutCompat and an
 * examMenu image. inflate creates the tree and passes its root to bind. bind resolves the seven
 * ids in a fixed order and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException whose message names the first id not found, so a layout that loses a view
 * fails at bind time, not when a field is used.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListExamItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayoutCompat degreeStatus;

  @NonNull
  public final AppCompatImageView examMenu;

  @NonNull
  public final AppCompatTextView examName;

  @NonNull
  public final AppCompatTextView ratingStatus;

  @NonNull
  public final AppCompatTextView txtMaxDeg;

  @NonNull
  public final AppCompatTextView txtPassDeg;

  /**
   * Private and reached only from bind, so none of the seven fields can be null.
   */
  private TeListExamItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView date, @NonNull LinearLayoutCompat degreeStatus,
      @NonNull AppCompatImageView examMenu, @NonNull AppCompatTextView examName,
      @NonNull AppCompatTextView ratingStatus, @NonNull AppCompatTextView txtMaxDeg,
      @NonNull AppCompatTextView txtPassDeg) {
    this.rootView = rootView;
    this.date = date;
    this.degreeStatus = degreeStatus;
    this.examMenu = examMenu;
    this.examName = examName;
    this.ratingStatus = ratingStatus;
    this.txtMaxDeg = txtMaxDeg;
    this.txtPassDeg = txtPassDeg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListExamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; attaching is done explicitly next and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.te_list_exam_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListExamItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order: date, degreeStatus, examMenu, examName, ratingStatus,
      // txtMaxDeg, txtPassDeg. If both txtMaxDeg and txtPassDeg are missing, the error names
      // txtMaxDeg.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.degreeStatus;
      // The lookup result is assigned to a LinearLayoutCompat, so a view of another type under
      // this id fails with ClassCastException rather than the missing-view error.
      LinearLayoutCompat degreeStatus = ViewBindings.findChildViewById(rootView, id);
      if (degreeStatus == null) {
        break missingId;
      }

      id = R.id.examMenu;
      AppCompatImageView examMenu = ViewBindings.findChildViewById(rootView, id);
      if (examMenu == null) {
        break missingId;
      }

      id = R.id.examName;
      AppCompatTextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.ratingStatus;
      AppCompatTextView ratingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ratingStatus == null) {
        break missingId;
      }

      id = R.id.txtMaxDeg;
      AppCompatTextView txtMaxDeg = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxDeg == null) {
        break missingId;
      }

      id = R.id.txtPassDeg;
      AppCompatTextView txtPassDeg = ViewBindings.findChildViewById(rootView, id);
      if (txtPassDeg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new TeListExamItemBinding((MaterialCardView) rootView, date, degreeStatus, examMenu,
          examName, ratingStatus, txtMaxDeg, txtPassDeg);
    }
    // Only a break reaches this point, with id left at the failed lookup. getResourceName turns it
    // into a readable name and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
