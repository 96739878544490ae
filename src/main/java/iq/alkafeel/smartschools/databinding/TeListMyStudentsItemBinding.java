/*
 * Binds the te_list_my_students_item layout: a FrameLayout root with eight required children. Five
 * of the children are FrameLayouts, one is a MaterialCardView, one an AvatarImageView and one a
 * text view. inflate builds the tree, optionally attaches it, and delegates to bind. bind resolves
 * the eight IDs in order, returning a binding only when all are found. Callers set content and
 * listeners through the public final fields. getRoot gives the outer FrameLayout, which is
 * distinct from the materialCardView2 card nested inside it.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeListMyStudentsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and the alert, homework, messages and rating fields are FrameLayout containers; the
   * layout must declare each ID on a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout absence;

  @NonNull
  public final FrameLayout alert;

  @NonNull
  public final FrameLayout homework;

  /**
   * A child card found by ID, not the root; getRoot returns the outer FrameLayout instead.
   */
  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final FrameLayout messages;

  /**
   * The layout must declare this ID on an AvatarImageView from iq.alkafeel.utils.widget or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final AvatarImageView profileImage;

  @NonNull
  public final FrameLayout rating;

  @NonNull
  public final AppCompatTextView studentName;

  private TeListMyStudentsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout absence, @NonNull FrameLayout alert, @NonNull FrameLayout homework,
      @NonNull MaterialCardView materialCardView2, @NonNull FrameLayout messages,
      @NonNull AvatarImageView profileImage, @NonNull FrameLayout rating,
      @NonNull AppCompatTextView studentName) {
    this.rootView = rootView;
    this.absence = absence;
    this.alert = alert;
    this.homework = homework;
    this.materialCardView2 = materialCardView2;
    this.messages = messages;
    this.profileImage = profileImage;
    this.rating = rating;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListMyStudentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout parameters; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListMyStudentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout parameters; attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_list_my_students_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListMyStudentsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.absence;
      FrameLayout absence = ViewBindings.findChildViewById(rootView, id);
      if (absence == null) {
        break missingId;
      }

      id = R.id.alert;
      FrameLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.homework;
      FrameLayout homework = ViewBindings.findChildViewById(rootView, id);
      if (homework == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.messages;
      FrameLayout messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AvatarImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rating;
      FrameLayout rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned non-null; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new TeListMyStudentsItemBinding((FrameLayout) rootView, absence, alert, homework,
          materialCardView2, messages, profileImage, rating, studentName);
    }
    // With eight lookups the first failure wins; if profileImage and studentName are both absent,
    // the message names profileImage, since it comes earlier in the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
