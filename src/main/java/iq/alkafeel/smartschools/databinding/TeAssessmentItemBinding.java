/*
 * Binds the te_assessment_item layout, a MaterialCardView root holding a checkbox, an
 * AvatarImageView, a FastRecyclerView of ratings and a student name text view. bind looks the four
 * children up in that order and returns a binding only when all of them exist. Otherwise it names
 * the first absent one in a NullPointerException. inflate builds the card and passes it to bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.jude.easyrecyclerview.FastRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeAssessmentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final AvatarImageView profileImage;

  /**
   * This class only holds the reference; no adapter or layout manager is set on the list here.
   */
  @NonNull
  public final FastRecyclerView ratingList;

  @NonNull
  public final AppCompatTextView studentName;

  private TeAssessmentItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull AvatarImageView profileImage,
      @NonNull FastRecyclerView ratingList, @NonNull AppCompatTextView studentName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.profileImage = profileImage;
    this.ratingList = ratingList;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeAssessmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeAssessmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflated card gets parent-based layout params
    // without being added unless asked. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.te_assessment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeAssessmentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AvatarImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ratingList;
      FastRecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all four lookups have passed, so a
      // differently typed root throws ClassCastException at this point.
      return new TeAssessmentItemBinding((MaterialCardView) rootView, checkBox, profileImage,
          ratingList, studentName);
    }
    // Example: a card lacking ratingList passes the checkBox and profileImage checks, then breaks
    // with id set to R.id.ratingList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
