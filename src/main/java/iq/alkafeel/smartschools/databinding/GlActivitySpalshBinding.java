/*
 * Builds a typed holder for the views of the gl_activity_spalsh layout, so callers reach each
 * widget through a field instead of repeated ID lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an existing view tree straight
 * to bind. bind looks up each required child in a fixed order and stops at the first missing one,
 * throwing a NullPointerException named after that ID. As a result, a returned instance has every
 * field except container holding a view. The object keeps no other state, and its fields are final
 * once constructed.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

/**
 * One instance is made per bound view tree; since every field is final, rebinding a tree means
 * calling bind again and getting a new object.
 */
public final class GlActivitySpalshBinding implements ViewBinding {
  /**
   * This is the top of the view tree, and it is also exposed as splashScroll, because bind passes
   * the same cast root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView activitySplashCodeContainer;

  @NonNull
  public final ConstraintLayout activitySplashLogoContainer;

  @NonNull
  public final LinearLayout activitySplashLogoContainer2;

  @NonNull
  public final AppCompatImageView centerLogo;

  /**
   * This may be null because bind accepts its absence, so callers must check it before use, unlike
   * every other view field here.
   */
  @Nullable
  public final RelativeLayout container;

  @NonNull
  public final TextInputLayout courseTypeParent;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ConstraintLayout logosContainer;

  @NonNull
  public final AppCompatTextView ministryCertified;

  @NonNull
  public final AppCompatImageView ministryLogo;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView progressBarLogin;

  @NonNull
  public final AppCompatTextView qrScanner;

  @NonNull
  public final AppCompatButton splashLoginBtn;

  @NonNull
  public final TextInputEditText splashLoginCodeField;

  @NonNull
  public final AppCompatTextView splashSchoolName;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final NestedScrollView splashScroll;

  @NonNull
  public final AppCompatTextView splashVersionText;

  @NonNull
  public final AppCompatImageView universityLogo;

  /**
   * This is only reached from bind after all required lookups have succeeded, and it stores the
   * references without further checks.
   */
  private GlActivitySpalshBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView activitySplashCodeContainer,
      @NonNull ConstraintLayout activitySplashLogoContainer,
      @NonNull LinearLayout activitySplashLogoContainer2, @NonNull AppCompatImageView centerLogo,
      @Nullable RelativeLayout container, @NonNull TextInputLayout courseTypeParent,
      @NonNull AppCompatTextView link, @NonNull LinearLayout linkContainer,
      @NonNull AppCompatImageView logo, @NonNull ConstraintLayout logosContainer,
      @NonNull AppCompatTextView ministryCertified, @NonNull AppCompatImageView ministryLogo,
      @NonNull AppCompatTextView note, @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView progressBarLogin, @NonNull AppCompatTextView qrScanner,
      @NonNull AppCompatButton splashLoginBtn, @NonNull TextInputEditText splashLoginCodeField,
      @NonNull AppCompatTextView splashSchoolName, @NonNull NestedScrollView splashScroll,
      @NonNull AppCompatTextView splashVersionText, @NonNull AppCompatImageView universityLogo) {
    this.rootView = rootView;
    this.activitySplashCodeContainer = activitySplashCodeContainer;
    this.activitySplashLogoContainer = activitySplashLogoContainer;
    this.activitySplashLogoContainer2 = activitySplashLogoContainer2;
    this.centerLogo = centerLogo;
    this.container = container;
    this.courseTypeParent = courseTypeParent;
    this.link = link;
    this.linkContainer = linkContainer;
    this.logo = logo;
    this.logosContainer = logosContainer;
    this.ministryCertified = ministryCertified;
    this.ministryLogo = ministryLogo;
    this.note = note;
    this.progressBar = progressBar;
    this.progressBarLogin = progressBarLogin;
    this.qrScanner = qrScanner;
    this.splashLoginBtn = splashLoginBtn;
    this.splashLoginCodeField = splashLoginCodeField;
    this.splashSchoolName = splashSchoolName;
    this.splashScroll = splashScroll;
    this.splashVersionText = splashVersionText;
    this.universityLogo = universityLogo;
  }

  /**
   * Returns the NestedScrollView that was inflated or passed to bind, which is the view to hand to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML's root-level layout_ attributes get no parent to build
   * params from, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static GlActivitySpalshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As a precondition, when attachToParent is true the parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static GlActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without attaching. Attachment then happens only through the explicit addView
    // below, and the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.gl_activity_spalsh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, but the root must be a NestedScrollView or
   * the casts below throw ClassCastException. ViewBindings.findChildViewById searches the root's
   * children and their descendants, not the root itself.
   */
  @NonNull
  public static GlActivitySpalshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its ID in id, then breaks out of this block if the view is
    // absent. Control then falls to the code after the block, with id still naming the view that
    // failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if both the code container and the login button are absent, the message names
      // activity_splash_code_container.
      id = R.id.activity_splash_code_container;
      MaterialCardView activitySplashCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashCodeContainer == null) {
        break missingId;
      }

      id = R.id.activity_splash_logo_container;
      ConstraintLayout activitySplashLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashLogoContainer == null) {
        break missingId;
      }

      id = R.id.activity_splash_logo_container2;
      LinearLayout activitySplashLogoContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashLogoContainer2 == null) {
        break missingId;
      }

      id = R.id.centerLogo;
      AppCompatImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // The optional container lookup above neither sets id nor breaks. A missing container
      // therefore never causes an error and cannot change which ID a later failure reports.
      id = R.id.courseTypeParent;
      TextInputLayout courseTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeParent == null) {
        break missingId;
      }

      id = R.id.link;
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logosContainer;
      ConstraintLayout logosContainer = ViewBindings.findChildViewById(rootView, id);
      if (logosContainer == null) {
        break missingId;
      }

      id = R.id.ministry_certified;
      AppCompatTextView ministryCertified = ViewBindings.findChildViewById(rootView, id);
      if (ministryCertified == null) {
        break missingId;
      }

      id = R.id.ministryLogo;
      AppCompatImageView ministryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ministryLogo == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLogin;
      LottieAnimationView progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.qrScanner;
      AppCompatTextView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      id = R.id.splash_login_btn;
      AppCompatButton splashLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (splashLoginBtn == null) {
        break missingId;
      }

      id = R.id.splash_login_code_field;
      TextInputEditText splashLoginCodeField = ViewBindings.findChildViewById(rootView, id);
      if (splashLoginCodeField == null) {
        break missingId;
      }

      id = R.id.splash_schoolName;
      AppCompatTextView splashSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (splashSchoolName == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast rather than searched for among the
      // children.
      NestedScrollView splashScroll = (NestedScrollView) rootView;

      id = R.id.splash_versionText;
      AppCompatTextView splashVersionText = ViewBindings.findChildViewById(rootView, id);
      if (splashVersionText == null) {
        break missingId;
      }

      id = R.id.universityLogo;
      AppCompatImageView universityLogo = ViewBindings.findChildViewById(rootView, id);
      if (universityLogo == null) {
        break missingId;
      }

      return new GlActivitySpalshBinding((NestedScrollView) rootView, activitySplashCodeContainer,
          activitySplashLogoContainer, activitySplashLogoContainer2, centerLogo, container,
          courseTypeParent, link, linkContainer, logo, logosContainer, ministryCertified,
          ministryLogo, note, progressBar, progressBarLogin, qrScanner, splashLoginBtn,
          splashLoginCodeField, splashSchoolName, splashScroll, splashVersionText, universityLogo);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // login button yields a message ending in id/splash_login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only after a break, because a successful bind returns inside the block
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
