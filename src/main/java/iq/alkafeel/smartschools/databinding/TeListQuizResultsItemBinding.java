/*
 * Gives typed access to the te_list_quiz_results_item layout, a MaterialCardView root holding five
 * required children. The inflate overloads build the tree and pass its root to bind, which finds
 * each child by ID, stops at the first one that is absent, and otherwise builds the instance.
 * getRoot returns the outer card.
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

import iq.alkafeel.smartschools.R;

public final class TeListQuizResultsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView mark;

  @NonNull
  public final LinearLayoutCompat markContainer;

  /**
   * A second card nested inside the root, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatTextView total;

  private TeListQuizResultsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView mark, @NonNull LinearLayoutCompat markContainer,
      @NonNull MaterialCardView materialCardView, @NonNull AppCompatTextView studentName,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.mark = mark;
    this.markContainer = markContainer;
    this.materialCardView = materialCardView;
    this.studentName = studentName;
    this.total = total;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListQuizResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListQuizResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout root rather than the parent; the parent is
    // used only to shape the root's layout params. A true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.te_list_quiz_results_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListQuizResultsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves the failing ID
    // ready for the message below.
    missingId: {
      id = R.id.mark;
      AppCompatTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.markContainer;
      LinearLayoutCompat markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Succeeds only when all five lookups found a view and the root is a MaterialCardView;
      // otherwise the cast throws.
      return new TeListQuizResultsItemBinding((MaterialCardView) rootView, mark, markContainer,
          materialCardView, studentName, total);
    }
    // The error names the resource, for example iq.alkafeel.smartschools:id/total, instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
