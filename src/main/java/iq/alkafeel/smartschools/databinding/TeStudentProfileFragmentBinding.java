/*
 * Binds the te_student_profile_fragment layout, a NestedScrollView with a student's details, to
 * typed fields. Most fields are plain views, but driverLayout and ratingInfo hold binding objects
 * for included layouts, built by passing the found view to StFragmentDriverInfoCardBinding.bind
 * and StFragmentInfoCardRatingsBinding.bind. Both inflate overloads end in bind, which looks up
 * eleven children in a fixed order and throws at the first one absent. The constructor is private,
 * so a binding exists only after every lookup has succeeded.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

public final class TeStudentProfileFragmentBinding implements ViewBinding {
  /**
   * The scrolling top view; bind casts the root to NestedScrollView, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the included layout's own binding, not the raw view, so callers reach its children
   * through this object.
   */
  @NonNull
  public final StFragmentDriverInfoCardBinding driverLayout;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  /**
   * Like driverLayout, this is the binding for an included layout, wrapped during bind.
   */
  @NonNull
  public final StFragmentInfoCardRatingsBinding ratingInfo;

  @NonNull
  public final AppCompatTextView stInfoAddress;

  @NonNull
  public final AppCompatTextView stInfoClassName;

  @NonNull
  public final OpenImageView stInfoFirstImage;

  @NonNull
  public final AppCompatTextView stInfoSupervisor;

  @NonNull
  public final AppCompatTextView studentGender;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatTextView studentYears;

  /**
   * Takes the two nested binding objects already built, so it does no lookups and cannot fail on a
   * missing view.
   */
  private TeStudentProfileFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull StFragmentDriverInfoCardBinding driverLayout,
      @NonNull LinearLayoutCompat linearLayoutCompat4,
      @NonNull StFragmentInfoCardRatingsBinding ratingInfo,
      @NonNull AppCompatTextView stInfoAddress, @NonNull AppCompatTextView stInfoClassName,
      @NonNull OpenImageView stInfoFirstImage, @NonNull AppCompatTextView stInfoSupervisor,
      @NonNull AppCompatTextView studentGender, @NonNull AppCompatTextView studentName,
      @NonNull AppCompatTextView studentYears) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.driverLayout = driverLayout;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.ratingInfo = ratingInfo;
    this.stInfoAddress = stInfoAddress;
    this.stInfoClassName = stInfoClassName;
    this.stInfoFirstImage = stInfoFirstImage;
    this.stInfoSupervisor = stInfoSupervisor;
    this.studentGender = studentGender;
    this.studentName = studentName;
    this.studentYears = studentYears;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeStudentProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeStudentProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout params come from the parent; the root is added
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_student_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeStudentProfileFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labelled block is left early it names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.driverLayout;
      // Found as a plain View because its typed form is the binding built on the next statement.
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so this nested bind is reached only when constraintLayout
      // and driverLayout both exist.
      StFragmentDriverInfoCardBinding binding_driverLayout = StFragmentDriverInfoCardBinding.bind(driverLayout);

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.ratingInfo;
      View ratingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfo == null) {
        break missingId;
      }
      // The ratingInfo view is wrapped straight away, in the same way as driverLayout.
      StFragmentInfoCardRatingsBinding binding_ratingInfo = StFragmentInfoCardRatingsBinding.bind(ratingInfo);

      // The remaining lookups keep the layout's order; if st_info_address is absent, id stays
      // R.id.st_info_address and nothing after it is searched.
      id = R.id.st_info_address;
      AppCompatTextView stInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (stInfoAddress == null) {
        break missingId;
      }

      id = R.id.st_info_className;
      AppCompatTextView stInfoClassName = ViewBindings.findChildViewById(rootView, id);
      if (stInfoClassName == null) {
        break missingId;
      }

      id = R.id.st_info_first_image;
      OpenImageView stInfoFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFirstImage == null) {
        break missingId;
      }

      id = R.id.st_info_supervisor;
      AppCompatTextView stInfoSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (stInfoSupervisor == null) {
        break missingId;
      }

      id = R.id.studentGender;
      AppCompatTextView studentGender = ViewBindings.findChildViewById(rootView, id);
      if (studentGender == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.studentYears;
      AppCompatTextView studentYears = ViewBindings.findChildViewById(rootView, id);
      if (studentYears == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the two nested bindings are passed in
      // place of their views.
      return new TeStudentProfileFragmentBinding((NestedScrollView) rootView, constraintLayout,
          binding_driverLayout, linearLayoutCompat4, binding_ratingInfo, stInfoAddress,
          stInfoClassName, stInfoFirstImage, stInfoSupervisor, studentGender, studentName,
          studentYears);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
