/*
 * Binds the views of the st_fragment_info layout, whose root is a NestedScrollView, to typed final
 * fields so callers can reach each child without repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up every required id in a fixed order and wraps
 * the three included cards (driver, installments, ratings) in their own binding classes. Only
 * after all of that succeeds does it construct the instance. A binding never changes after it is
 * built, and its fields all point into the one inflated tree they were found in.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

/**
 * The constructor is private, so instances come only from bind, and every field is therefore
 * non-null once an instance exists.
 */
public final class StFragmentInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as NestedScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView btnEditInfo;

  @NonNull
  public final AppCompatImageView btnShowCode;

  @NonNull
  public final AppCompatImageView camera;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This is a nested binding, built by handing the included card's root to that card's own bind,
   * so its fields reach the card's children.
   */
  @NonNull
  public final StFragmentDriverInfoCardBinding driverLayout;

  /**
   * The installments card is wrapped the same way, so callers reach its fee texts and list through
   * installments.stInfoFee and similar fields.
   */
  @NonNull
  public final StFragmentInstallmentsInfoCardBinding installments;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StFragmentInfoCardRatingsBinding ratingInfo;

  @NonNull
  public final AppCompatTextView stInfoAddress;

  @NonNull
  public final AppCompatTextView stInfoClassName;

  @NonNull
  public final OpenImageView stInfoFirstImage;

  @NonNull
  public final AppCompatTextView stInfoNotes;

  @NonNull
  public final AppCompatTextView stInfoPhone;

  @NonNull
  public final AppCompatTextView stInfoSupervisor;

  @NonNull
  public final AppCompatTextView stInfoTitle;

  @NonNull
  public final AppCompatTextView studentGender;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatTextView studentYears;

  /**
   * Receives views that bind has already resolved and checked; it does no lookups or null checks
   * of its own.
   */
  private StFragmentInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnEditInfo, @NonNull AppCompatImageView btnShowCode,
      @NonNull AppCompatImageView camera, @NonNull ConstraintLayout constraintLayout,
      @NonNull StFragmentDriverInfoCardBinding driverLayout,
      @NonNull StFragmentInstallmentsInfoCardBinding installments,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull ProgressBar progressBar,
      @NonNull StFragmentInfoCardRatingsBinding ratingInfo,
      @NonNull AppCompatTextView stInfoAddress, @NonNull AppCompatTextView stInfoClassName,
      @NonNull OpenImageView stInfoFirstImage, @NonNull AppCompatTextView stInfoNotes,
      @NonNull AppCompatTextView stInfoPhone, @NonNull AppCompatTextView stInfoSupervisor,
      @NonNull AppCompatTextView stInfoTitle, @NonNull AppCompatTextView studentGender,
      @NonNull AppCompatTextView studentName, @NonNull AppCompatTextView studentYears) {
    this.rootView = rootView;
    this.btnEditInfo = btnEditInfo;
    this.btnShowCode = btnShowCode;
    this.camera = camera;
    this.constraintLayout = constraintLayout;
    this.driverLayout = driverLayout;
    this.installments = installments;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.progressBar = progressBar;
    this.ratingInfo = ratingInfo;
    this.stInfoAddress = stInfoAddress;
    this.stInfoClassName = stInfoClassName;
    this.stInfoFirstImage = stInfoFirstImage;
    this.stInfoNotes = stInfoNotes;
    this.stInfoPhone = stInfoPhone;
    this.stInfoSupervisor = stInfoSupervisor;
    this.stInfoTitle = stInfoTitle;
    this.studentGender = studentGender;
    this.studentName = studentName;
    this.studentYears = studentYears;
  }

  /**
   * Returns the same root instance on every call, narrowed from View to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static StFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.st_fragment_info, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of st_fragment_info. If it is any other type, the cast at the end
   * throws ClassCastException, and that happens only after every lookup has passed.
   */
  @NonNull
  public static StFragmentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, so only the first missing id is reported. For example, if
    // btn_edit_info is found but btn_show_code is not, the block exits with id holding
    // R.id.btn_show_code, and the message names that id.
    missingId: {
      id = R.id.btn_edit_info;
      // findChildViewById searches below rootView, so the root itself is never a match.
      AppCompatImageView btnEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInfo == null) {
        break missingId;
      }

      id = R.id.btn_show_code;
      AppCompatImageView btnShowCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCode == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.driverLayout;
      // The included card is found as a plain View, because only the card's own binding knows the
      // type of its root.
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      // If the card is missing one of its own ids, this nested bind throws before any of the
      // remaining ids here are checked.
      StFragmentDriverInfoCardBinding binding_driverLayout = StFragmentDriverInfoCardBinding.bind(driverLayout);

      id = R.id.installments;
      View installments = ViewBindings.findChildViewById(rootView, id);
      if (installments == null) {
        break missingId;
      }
      StFragmentInstallmentsInfoCardBinding binding_installments = StFragmentInstallmentsInfoCardBinding.bind(installments);

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingInfo;
      View ratingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfo == null) {
        break missingId;
      }
      // The ratings card is bound at this point, so a fault inside it hides any missing ids that
      // come later in this method.
      StFragmentInfoCardRatingsBinding binding_ratingInfo = StFragmentInfoCardRatingsBinding.bind(ratingInfo);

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

      id = R.id.st_info_notes;
      AppCompatTextView stInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (stInfoNotes == null) {
        break missingId;
      }

      id = R.id.st_info_phone;
      AppCompatTextView stInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (stInfoPhone == null) {
        break missingId;
      }

      id = R.id.st_info_supervisor;
      AppCompatTextView stInfoSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (stInfoSupervisor == null) {
        break missingId;
      }

      id = R.id.stInfoTitle;
      AppCompatTextView stInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (stInfoTitle == null) {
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

      // Only reachable after all nineteen lookups returned non-null views.
      return new StFragmentInfoBinding((NestedScrollView) rootView, btnEditInfo, btnShowCode,
          camera, constraintLayout, binding_driverLayout, binding_installments, linearLayoutCompat4,
          progressBar, binding_ratingInfo, stInfoAddress, stInfoClassName, stInfoFirstImage,
          stInfoNotes, stInfoPhone, stInfoSupervisor, stInfoTitle, studentGender, studentName,
          studentYears);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception and no partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
