/*
 * Wraps the item_node_parent_view layout, a ConstraintLayout root with six children: an
 * AppCompatImageView, a MaterialCheckBox, a nested ConstraintLayout, two AppCompatTextViews and a
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind looks up each id in
 * a fixed order and either returns a fully filled holder or throws naming the first absent id. The
 * RecyclerView reference comes with no adapter or layout manager attached here.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import iq.alkafeel.smartschools.R;

public final class ItemNodeParentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatTextView countOfStudents;

  @NonNull
  public final AppCompatTextView nodeText;

  /**
   * Only the reference is kept; whoever uses this holder must give the RecyclerView an adapter and
   * layout manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView nodes;

  /**
   * Private, so instances come only from bind, once all six children have been found.
   */
  private ItemNodeParentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCheckBox checkbox,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatTextView countOfStudents,
      @NonNull AppCompatTextView nodeText, @NonNull RecyclerView nodes) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkbox = checkbox;
    this.constraintLayout4 = constraintLayout4;
    this.countOfStudents = countOfStudents;
    this.nodeText = nodeText;
    this.nodes = nodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeParentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only supplies layout parameters. With
    // attachToParent true, the next line needs a non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_node_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeParentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run arrow, checkbox, constraintLayout4, countOfStudents, nodeText, nodes. If
      // checkbox and nodes are both absent, the first lookup succeeds, the second fails, and the
      // message names checkbox; nodes is never checked.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.countOfStudents;
      AppCompatTextView countOfStudents = ViewBindings.findChildViewById(rootView, id);
      if (countOfStudents == null) {
        break missingId;
      }

      id = R.id.nodeText;
      AppCompatTextView nodeText = ViewBindings.findChildViewById(rootView, id);
      if (nodeText == null) {
        break missingId;
      }

      id = R.id.nodes;
      RecyclerView nodes = ViewBindings.findChildViewById(rootView, id);
      if (nodes == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws a ClassCastException
      // here, after all six lookups have passed.
      return new ItemNodeParentViewBinding((ConstraintLayout) rootView, arrow, checkbox,
          constraintLayout4, countOfStudents, nodeText, nodes);
    }
    // id holds the value set just before the failed lookup, so the message always names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
