/*
 * Gives typed access to the te_collapse_header_with_sub_list layout, whose MaterialCardView root
 * holds seven required children: two image views, a title, a header frame, two containers and a
 * RecyclerView. Both inflate overloads end in bind. bind resolves every child by id and returns a
 * holder only when all seven are present; otherwise it throws, naming the first absent one. All
 * fields are final, so each instance stays tied to the one view tree it was bound from.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeCollapseHeaderWithSubListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat courseContainer;

  @NonNull
  public final AppCompatImageView generalQuestionIcon;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, once every child has been checked non-null.
   */
  private TeCollapseHeaderWithSubListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout container,
      @NonNull LinearLayoutCompat courseContainer, @NonNull AppCompatImageView generalQuestionIcon,
      @NonNull FrameLayout header, @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.courseContainer = courseContainer;
    this.generalQuestionIcon = generalQuestionIcon;
    this.header = header;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeCollapseHeaderWithSubListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeCollapseHeaderWithSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout params, while false makes inflate return the
    // layout root instead of parent. Attachment happens only in the next step, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.te_collapse_header_with_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeCollapseHeaderWithSubListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, so when both arrow and title are absent the message names
    // arrow.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.courseContainer;
      LinearLayoutCompat courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.generalQuestionIcon;
      AppCompatImageView generalQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (generalQuestionIcon == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TeCollapseHeaderWithSubListBinding((MaterialCardView) rootView, arrow, container,
          courseContainer, generalQuestionIcon, header, list, title);
    }
    // getResourceName expands the integer id into its full package:type/name form, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
