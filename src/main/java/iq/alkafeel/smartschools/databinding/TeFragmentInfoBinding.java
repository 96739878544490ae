/*
 * Wraps the view tree of the te_fragment_info layout, whose root is a NestedScrollView, and holds
 * a direct reference to each required child so callers skip repeated id lookups. Control runs from
 * inflate to bind to the private constructor. inflate builds the tree, and bind resolves every id
 * beneath the root and either constructs the binding or throws, naming the first id it could not
 * find. The driverLayout section is held as its own nested binding rather than as a bare view. No
 * other state is kept, and the references never change after construction.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Each instance refers to the views of the one tree given to bind.
 */
public final class TeFragmentInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as NestedScrollView, the same
   * type bind casts the root to.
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
   * Holds the nested binding that bind builds from the view with id driverLayout. That section's
   * children are reached through this object's fields rather than through fields of this class.
   */
  @NonNull
  public final StFragmentDriverInfoCardBinding driverLayout;

  @NonNull
  public final LinearLayoutCompat lbClasses;

  @NonNull
  public final LinearLayoutCompat lbSupervisedClasses;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final AppCompatTextView noClasses;

  @NonNull
  public final AppCompatTextView noSupervisedClasses;

  @NonNull
  public final AppCompatTextView noTopicAdmin;

  @NonNull
  public final AppCompatTextView noTopicScientific;

  @NonNull
  public final LinearLayoutCompat notificationContainer;

  @NonNull
  public final RecyclerView notificationTopicsAdministrative;

  @NonNull
  public final RecyclerView notificationTopicsScientific;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button showAllAdministrativeNotification;

  @NonNull
  public final Button showAllScientificNotification;

  @NonNull
  public final AppCompatTextView stInfoAddress;

  @NonNull
  public final AppCompatTextView stInfoPhone;

  @NonNull
  public final AppCompatTextView staffGender;

  @NonNull
  public final AppCompatTextView staffName;

  @NonNull
  public final AppCompatTextView staffYears;

  @NonNull
  public final RecyclerView supervisedClasses;

  @NonNull
  public final OpenImageView teInfoFirstImage;

  @NonNull
  public final RecyclerView teachingClasses;

  @NonNull
  public final AppCompatTextView txtTeYear;

  /**
   * Private, so the only path to an instance is bind, which calls this only after every lookup has
   * returned a non-null view. The argument order here must match the order of the call at the end
   * of bind.
   */
  private TeFragmentInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnEditInfo, @NonNull AppCompatImageView btnShowCode,
      @NonNull AppCompatImageView camera, @NonNull ConstraintLayout constraintLayout,
      @NonNull StFragmentDriverInfoCardBinding driverLayout,
      @NonNull LinearLayoutCompat lbClasses, @NonNull LinearLayoutCompat lbSupervisedClasses,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull AppCompatTextView noClasses,
      @NonNull AppCompatTextView noSupervisedClasses, @NonNull AppCompatTextView noTopicAdmin,
      @NonNull AppCompatTextView noTopicScientific,
      @NonNull LinearLayoutCompat notificationContainer,
      @NonNull RecyclerView notificationTopicsAdministrative,
      @NonNull RecyclerView notificationTopicsScientific, @NonNull ProgressBar progressBar,
      @NonNull Button showAllAdministrativeNotification,
      @NonNull Button showAllScientificNotification, @NonNull AppCompatTextView stInfoAddress,
      @NonNull AppCompatTextView stInfoPhone, @NonNull AppCompatTextView staffGender,
      @NonNull AppCompatTextView staffName, @NonNull AppCompatTextView staffYears,
      @NonNull RecyclerView supervisedClasses, @NonNull OpenImageView teInfoFirstImage,
      @NonNull RecyclerView teachingClasses, @NonNull AppCompatTextView txtTeYear) {
    this.rootView = rootView;
    this.btnEditInfo = btnEditInfo;
    this.btnShowCode = btnShowCode;
    this.camera = camera;
    this.constraintLayout = constraintLayout;
    this.driverLayout = driverLayout;
    this.lbClasses = lbClasses;
    this.lbSupervisedClasses = lbSupervisedClasses;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.noClasses = noClasses;
    this.noSupervisedClasses = noSupervisedClasses;
    this.noTopicAdmin = noTopicAdmin;
    this.noTopicScientific = noTopicScientific;
    this.notificationContainer = notificationContainer;
    this.notificationTopicsAdministrative = notificationTopicsAdministrative;
    this.notificationTopicsScientific = notificationTopicsScientific;
    this.progressBar = progressBar;
    this.showAllAdministrativeNotification = showAllAdministrativeNotification;
    this.showAllScientificNotification = showAllScientificNotification;
    this.stInfoAddress = stInfoAddress;
    this.stInfoPhone = stInfoPhone;
    this.staffGender = staffGender;
    this.staffName = staffName;
    this.staffYears = staffYears;
    this.supervisedClasses = supervisedClasses;
    this.teInfoFirstImage = teInfoFirstImage;
    this.teachingClasses = teachingClasses;
    this.txtTeYear = txtTeYear;
  }

  /**
   * Returns the same root view that was passed to bind, typed as NestedScrollView rather than
   * plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that depend on a parent are not
   * applied, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static TeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent fails there with a NullPointerException.
   */
  @NonNull
  public static TeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type. Attachment is left to the explicit addView below, so the returned
    // view is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.te_fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // while the root is already in parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a NestedScrollView that contains each of the 27 looked-up ids;
   * otherwise this method throws instead of returning.
   */
  @NonNull
  public static TeFragmentInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path below reports.
    int id;
    // Every failed lookup breaks out of this block to the error path. The block itself always ends
    // in return, so reaching the lines after it means some view was missing.
    missingId: {
      id = R.id.btn_edit_info;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent instead of throwing. Lookups run in field order, so when several ids are missing
      // only the first in this order is reported.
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
      // The assignment casts the found view to the declared type, so an id that exists but belongs
      // to a view of another class throws ClassCastException here rather than breaking to the
      // missing-id path.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.driverLayout;
      // Looked up as a plain View because the constructor takes the nested binding, not the view.
      // The wrap happens only after the null check, so the nested bind is never called with null.
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      StFragmentDriverInfoCardBinding binding_driverLayout = StFragmentDriverInfoCardBinding.bind(driverLayout);

      id = R.id.lb_classes;
      LinearLayoutCompat lbClasses = ViewBindings.findChildViewById(rootView, id);
      if (lbClasses == null) {
        break missingId;
      }

      id = R.id.lb_supervised_classes;
      LinearLayoutCompat lbSupervisedClasses = ViewBindings.findChildViewById(rootView, id);
      if (lbSupervisedClasses == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.noClasses;
      AppCompatTextView noClasses = ViewBindings.findChildViewById(rootView, id);
      if (noClasses == null) {
        break missingId;
      }

      id = R.id.noSupervisedClasses;
      AppCompatTextView noSupervisedClasses = ViewBindings.findChildViewById(rootView, id);
      if (noSupervisedClasses == null) {
        break missingId;
      }

      id = R.id.noTopicAdmin;
      AppCompatTextView noTopicAdmin = ViewBindings.findChildViewById(rootView, id);
      if (noTopicAdmin == null) {
        break missingId;
      }

      id = R.id.noTopicScientific;
      AppCompatTextView noTopicScientific = ViewBindings.findChildViewById(rootView, id);
      if (noTopicScientific == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayoutCompat notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_topics_administrative;
      RecyclerView notificationTopicsAdministrative = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicsAdministrative == null) {
        break missingId;
      }

      id = R.id.notification_topics_scientific;
      RecyclerView notificationTopicsScientific = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicsScientific == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.showAllAdministrativeNotification;
      Button showAllAdministrativeNotification = ViewBindings.findChildViewById(rootView, id);
      if (showAllAdministrativeNotification == null) {
        break missingId;
      }

      id = R.id.showAllScientificNotification;
      Button showAllScientificNotification = ViewBindings.findChildViewById(rootView, id);
      if (showAllScientificNotification == null) {
        break missingId;
      }

      id = R.id.st_info_address;
      AppCompatTextView stInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (stInfoAddress == null) {
        break missingId;
      }

      id = R.id.st_info_phone;
      AppCompatTextView stInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (stInfoPhone == null) {
        break missingId;
      }

      id = R.id.staffGender;
      AppCompatTextView staffGender = ViewBindings.findChildViewById(rootView, id);
      if (staffGender == null) {
        break missingId;
      }

      id = R.id.staffName;
      AppCompatTextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staffYears;
      AppCompatTextView staffYears = ViewBindings.findChildViewById(rootView, id);
      if (staffYears == null) {
        break missingId;
      }

      id = R.id.supervised_classes;
      RecyclerView supervisedClasses = ViewBindings.findChildViewById(rootView, id);
      if (supervisedClasses == null) {
        break missingId;
      }

      id = R.id.te_info_first_image;
      OpenImageView teInfoFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (teInfoFirstImage == null) {
        break missingId;
      }

      id = R.id.teaching_classes;
      RecyclerView teachingClasses = ViewBindings.findChildViewById(rootView, id);
      if (teachingClasses == null) {
        break missingId;
      }

      id = R.id.txt_te_year;
      AppCompatTextView txtTeYear = ViewBindings.findChildViewById(rootView, id);
      if (txtTeYear == null) {
        break missingId;
      }

      // The cast requires the root itself to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new TeFragmentInfoBinding((NestedScrollView) rootView, btnEditInfo, btnShowCode,
          camera, constraintLayout, binding_driverLayout, lbClasses, lbSupervisedClasses,
          linearLayoutCompat4, noClasses, noSupervisedClasses, noTopicAdmin, noTopicScientific,
          notificationContainer, notificationTopicsAdministrative, notificationTopicsScientific,
          progressBar, showAllAdministrativeNotification, showAllScientificNotification,
          stInfoAddress, stInfoPhone, staffGender, staffName, staffYears, supervisedClasses,
          teInfoFirstImage, teachingClasses, txtTeYear);
    }
    // Turns the failing id back into its resource name for the message. For example, if
    // btn_edit_info is found but btn_show_code is not, id still holds R.id.btn_show_code at the
    // break, and getResourceName returns a name of the form package:id/btn_show_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle an incomplete layout must catch NullPointerException, since that
    // is the type thrown for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
