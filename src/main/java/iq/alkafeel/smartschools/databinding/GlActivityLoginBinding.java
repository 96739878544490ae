/*
 * Binds the gl_activity_login layout, whose root is a RelativeLayout. It resolves eleven children
 * once, among them a scroll container, a text input field with its wrapping TextInputLayout, a
 * button and an animation view, into public final fields. inflate builds the tree and delegates to
 * bind, which checks the children in declaration order and throws on the first one missing.
 * Callers read the fields directly and use getRoot to place the whole tree.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class GlActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView activitySplashCodeContainer;

  @NonNull
  public final TextInputLayout courseTypeParent;

  /**
   * A ConstraintLayout Guideline is a positioning helper and is not drawn, yet it is still bound
   * as a required child. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final NestedScrollView loginForm;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView note;

  /**
   * Here the progressBar id is bound as a LottieAnimationView, while general_file_view binds the
   * same id as a HorizontalProgressView. Each binding casts to its own type, so the shared name
   * carries no shared type.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final AppCompatTextView qrScanner;

  @NonNull
  public final AppCompatButton splashLoginBtn;

  @NonNull
  public final TextInputEditText splashLoginCodeField;

  /**
   * The order of eleven views is fixed by this signature. Five share the AppCompatTextView or
   * related text types, so matching positions matter more than the compiler can check.
   */
  private GlActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView activitySplashCodeContainer,
      @NonNull TextInputLayout courseTypeParent, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView link, @NonNull NestedScrollView loginForm,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView note,
      @NonNull LottieAnimationView progressBar, @NonNull AppCompatTextView qrScanner,
      @NonNull AppCompatButton splashLoginBtn,
      @NonNull TextInputEditText splashLoginCodeField) {
    this.rootView = rootView;
    this.activitySplashCodeContainer = activitySplashCodeContainer;
    this.courseTypeParent = courseTypeParent;
    this.guideline2 = guideline2;
    this.link = link;
    this.loginForm = loginForm;
    this.logo = logo;
    this.note = note;
    this.progressBar = progressBar;
    this.qrScanner = qrScanner;
    this.splashLoginBtn = splashLoginBtn;
    this.splashLoginCodeField = splashLoginCodeField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, typed as such, so callers can use its specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static GlActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the RelativeLayout and not the parent, which the cast in
    // bind requires. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gl_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before the null check, so a break leaves id pointing at the
    // first missing child. The text field, checked last, is named only if all ten earlier views
    // exist.
    missingId: {
      // Several ids here are underscored (activity_splash_code_container, login_form,
      // splash_login_btn, splash_login_code_field), while their fields are camel case.
      id = R.id.activity_splash_code_container;
      MaterialCardView activitySplashCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashCodeContainer == null) {
        break missingId;
      }

      id = R.id.courseTypeParent;
      TextInputLayout courseTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeParent == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.link;
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.login_form;
      NestedScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast demands a RelativeLayout root, so a root of any other type throws
      // ClassCastException even when all children are found.
      return new GlActivityLoginBinding((RelativeLayout) rootView, activitySplashCodeContainer,
          courseTypeParent, guideline2, link, loginForm, logo, note, progressBar, qrScanner,
          splashLoginBtn, splashLoginCodeField);
    }
    // A missing child is reported as a NullPointerException whose message holds the resource name,
    // for example one ending in id/login_form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
