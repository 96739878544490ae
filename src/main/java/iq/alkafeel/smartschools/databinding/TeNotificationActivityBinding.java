/*
 * Binds the te_notification_activity layout, a ConstraintLayout root holding text views for title,
 * content, source, date and destinations. It also holds a ChipGroup, a RecyclerView of images,
 * copy and share icons, an ErrorView, a Lottie loading animation, a ProgressBar and a plain View.
 * inflate creates the tree and forwards it to bind, which resolves eighteen child ids in a fixed
 * order and throws a NullPointerException naming the first one absent. Because construction
 * happens only after every lookup succeeds, all eighteen public view fields of a returned binding
 * are non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.widget.ErrorView;

@SuppressWarnings("ALL")
public final class TeNotificationActivityBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout, which spares the call site a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final NestedScrollView dataContainer;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayout dateParent;

  @NonNull
  public final AppCompatTextView destinationLabel;

  @NonNull
  public final ChipGroup destinationList;

  /**
   * ErrorView is a widget from the app's own ui package; bind only checks that one exists under id
   * error.
   */
  @NonNull
  public final ErrorView error;

  /**
   * Two progress indicators are bound, this Lottie animation under loading and a ProgressBar under
   * progressBar, and bind requires both.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView notiImagesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout senderParent;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final AppCompatTextView showSeenBottomSheet;

  @NonNull
  public final AppCompatTextView source;

  @NonNull
  public final AppCompatTextView sourceLabel;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Declared as plain View, so a view of any class under id view satisfies the lookup; callers
   * needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View view;

  private TeNotificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView copy,
      @NonNull NestedScrollView dataContainer, @NonNull AppCompatTextView date,
      @NonNull LinearLayout dateParent, @NonNull AppCompatTextView destinationLabel,
      @NonNull ChipGroup destinationList, @NonNull ErrorView error,
      @NonNull LottieAnimationView loading, @NonNull RecyclerView notiImagesList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout senderParent,
      @NonNull AppCompatImageView share, @NonNull AppCompatTextView showSeenBottomSheet,
      @NonNull AppCompatTextView source, @NonNull AppCompatTextView sourceLabel,
      @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.copy = copy;
    this.dataContainer = dataContainer;
    this.date = date;
    this.dateParent = dateParent;
    this.destinationLabel = destinationLabel;
    this.destinationList = destinationList;
    this.error = error;
    this.loading = loading;
    this.notiImagesList = notiImagesList;
    this.progressBar = progressBar;
    this.senderParent = senderParent;
    this.share = share;
    this.showSeenBottomSheet = showSeenBottomSheet;
    this.source = source;
    this.sourceLabel = sourceLabel;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout params be generated for parent.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.te_notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeNotificationActivityBinding bind(@NonNull View rootView) {
    // id doubles as the error cursor: it is reassigned before every lookup, so after a break it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      NestedScrollView dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateParent;
      LinearLayout dateParent = ViewBindings.findChildViewById(rootView, id);
      if (dateParent == null) {
        break missingId;
      }

      id = R.id.destinationLabel;
      AppCompatTextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      // destinationList is looked up after destinationLabel, so if both were missing the exception
      // would name destinationLabel only.
      id = R.id.destinationList;
      ChipGroup destinationList = ViewBindings.findChildViewById(rootView, id);
      if (destinationList == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The field name notiImagesList is the camel-case form of the snake_case id
      // noti_images_list, so the id and field differ in spelling.
      id = R.id.noti_images_list;
      RecyclerView notiImagesList = ViewBindings.findChildViewById(rootView, id);
      if (notiImagesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.senderParent;
      LinearLayout senderParent = ViewBindings.findChildViewById(rootView, id);
      if (senderParent == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.showSeenBottomSheet;
      AppCompatTextView showSeenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (showSeenBottomSheet == null) {
        break missingId;
      }

      id = R.id.source;
      AppCompatTextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.sourceLabel;
      AppCompatTextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup, and only its success lets control reach the constructor call. A
      // missing view here still discards the seventeen views found before it.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast even when all eighteen children exist,
      // because the child lookups never inspect the root's type.
      return new TeNotificationActivityBinding((ConstraintLayout) rootView, content, copy,
          dataContainer, date, dateParent, destinationLabel, destinationList, error, loading,
          notiImagesList, progressBar, senderParent, share, showSeenBottomSheet, source,
          sourceLabel, title, view);
    }
    // getResourceName yields a package:id/entry name, for example one ending in
    // id/showSeenBottomSheet if that view was the first absent. That name is appended to the fixed
    // prefix with concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
