/*
 * Binds the te_list_exam_mark_item layout. Its MaterialCardView root contains another
 * MaterialCardView (isChanged), a MaterialTextView mark, a markContainer LinearLayoutCompat and
 * four text views: degreeDate, markDot, note and studentName. inflate creates the tree and hands
 * the root to bind. bind resolves the seven ids in order and either returns a holder with all of
 * them or throws naming the first missing one. Fields are final, so each instance belongs to one
 * view tree.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import iq.alkafeel.smartschools.R;

public final class TeListExamMarkItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView degreeDate;

  @NonNull
  public final MaterialCardView isChanged;

  @NonNull
  public final MaterialTextView mark;

  @NonNull
  public final LinearLayoutCompat markContainer;

  @NonNull
  public final AppCompatTextView markDot;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatTextView studentName;

  /**
   * Private; bind creates the only instances, after each view has been checked to be non-null.
   */
  private TeListExamMarkItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView degreeDate, @NonNull MaterialCardView isChanged,
      @NonNull MaterialTextView mark, @NonNull LinearLayoutCompat markContainer,
      @NonNull AppCompatTextView markDot, @NonNull AppCompatTextView note,
      @NonNull AppCompatTextView studentName) {
    this.rootView = rootView;
    this.degreeDate = degreeDate;
    this.isChanged = isChanged;
    this.mark = mark;
    this.markContainer = markContainer;
    this.markDot = markDot;
    this.note = note;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListExamMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListExamMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; the view is added below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.te_list_exam_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListExamMarkItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The first failing lookup ends the block, so with note and studentName both absent, the
      // message names note.
      id = R.id.degreeDate;
      AppCompatTextView degreeDate = ViewBindings.findChildViewById(rootView, id);
      if (degreeDate == null) {
        break missingId;
      }

      id = R.id.isChanged;
      // isChanged is a card nested inside the root card; it is found by id like the other
      // children, not by the root cast below.
      MaterialCardView isChanged = ViewBindings.findChildViewById(rootView, id);
      if (isChanged == null) {
        break missingId;
      }

      id = R.id.mark;
      // mark is assigned to a MaterialTextView, which is stricter than the AppCompatTextView
      // fields around it; a plain AppCompatTextView with this id fails with ClassCastException.
      MaterialTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.markContainer;
      LinearLayoutCompat markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.markDot;
      AppCompatTextView markDot = ViewBindings.findChildViewById(rootView, id);
      if (markDot == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView, or this cast throws ClassCastException.
      return new TeListExamMarkItemBinding((MaterialCardView) rootView, degreeDate, isChanged, mark,
          markContainer, markDot, note, studentName);
    }
    // id holds the id whose lookup returned null; its resource name, such as one ending in
    // id/markDot, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
