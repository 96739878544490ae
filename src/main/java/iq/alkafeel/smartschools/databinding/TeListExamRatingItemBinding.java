/*
 * Binds the te_list_exam_rating_item layout, a MaterialCardView root holding nine required views:
 * text views for degreeDate, mark, markLbl, note and studentName, a nested isChanged card, a
 * markLayout LinearLayoutCompat, a selectedCard plain View and a badge image. inflate creates the
 * tree and passes its root to bind. bind checks the nine ids in a fixed order and returns a holder
 * only when all are present; otherwise it throws naming the first id it cannot find. The badge's
 * id is st_mark_item_badge while its field is stMarkItemBadge, so errors show the underscore form.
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

public final class TeListExamRatingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView degreeDate;

  @NonNull
  public final MaterialCardView isChanged;

  @NonNull
  public final AppCompatTextView mark;

  @NonNull
  public final LinearLayoutCompat markLayout;

  @NonNull
  public final AppCompatTextView markLbl;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final View selectedCard;

  @NonNull
  public final AppCompatImageView stMarkItemBadge;

  @NonNull
  public final AppCompatTextView studentName;

  /**
   * Private, so every instance comes from bind with all nine references non-null.
   */
  private TeListExamRatingItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView degreeDate, @NonNull MaterialCardView isChanged,
      @NonNull AppCompatTextView mark, @NonNull LinearLayoutCompat markLayout,
      @NonNull AppCompatTextView markLbl, @NonNull AppCompatTextView note,
      @NonNull View selectedCard, @NonNull AppCompatImageView stMarkItemBadge,
      @NonNull AppCompatTextView studentName) {
    this.rootView = rootView;
    this.degreeDate = degreeDate;
    this.isChanged = isChanged;
    this.mark = mark;
    this.markLayout = markLayout;
    this.markLbl = markLbl;
    this.note = note;
    this.selectedCard = selectedCard;
    this.stMarkItemBadge = stMarkItemBadge;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListExamRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListExamRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; the explicit addView
    // below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.te_list_exam_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListExamRatingItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides the error: for a layout missing both selectedCard and
      // studentName, selectedCard is reported because it is checked first.
      id = R.id.degreeDate;
      AppCompatTextView degreeDate = ViewBindings.findChildViewById(rootView, id);
      if (degreeDate == null) {
        break missingId;
      }

      id = R.id.isChanged;
      MaterialCardView isChanged = ViewBindings.findChildViewById(rootView, id);
      if (isChanged == null) {
        break missingId;
      }

      id = R.id.mark;
      AppCompatTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.markLayout;
      LinearLayoutCompat markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.markLbl;
      AppCompatTextView markLbl = ViewBindings.findChildViewById(rootView, id);
      if (markLbl == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.selectedCard;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View selectedCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedCard == null) {
        break missingId;
      }

      // The id uses the underscore name st_mark_item_badge, so a failure here reports that name
      // rather than the field name stMarkItemBadge.
      id = R.id.st_mark_item_badge;
      AppCompatImageView stMarkItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemBadge == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root throws
      // ClassCastException.
      return new TeListExamRatingItemBinding((MaterialCardView) rootView, degreeDate, isChanged,
          mark, markLayout, markLbl, note, selectedCard, stMarkItemBadge, studentName);
    }
    // Reached only through a break. getResourceName turns id into a readable name for the message
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
