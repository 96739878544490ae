/*
 * Holds typed references to the thirteen child views of the lecture card plus its MaterialCardView
 * root. The children are a date, the text, an edit-menu icon, an image, three state cards, a live
 * animation, publish and type badges, and a state container. inflate creates the tree from
 * R.layout.st_list_lecture and hands it to bind. bind looks up every child in a fixed order and
 * either returns a binding whose fields are all non-null or throws, so callers can use any field
 * without null checks.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListLectureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView editMenu;

  @NonNull
  public final ImageView imageView;

  /**
   * isFinished, isStarted and isWaiting are separate cards; nothing here decides which one is
   * visible, that is left to the code holding the binding.
   */
  @NonNull
  public final MaterialCardView isFinished;

  @NonNull
  public final MaterialCardView isStarted;

  @NonNull
  public final MaterialCardView isWaiting;

  /**
   * Lottie view that plays an animation resource.
   */
  @NonNull
  public final LottieAnimationView liveIcon;

  @NonNull
  public final MaterialCardView publishCard;

  @NonNull
  public final TextView publishTextView;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final AppCompatTextView text;

  /**
   * type is a card; its label is the separate typeTextView field, so changing the text means going
   * through typeTextView.
   */
  @NonNull
  public final MaterialCardView type;

  @NonNull
  public final TextView typeTextView;

  /**
   * Private so instances only come from bind, which has already checked each argument against
   * null.
   */
  private StListLectureBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView editMenu, @NonNull ImageView imageView,
      @NonNull MaterialCardView isFinished, @NonNull MaterialCardView isStarted,
      @NonNull MaterialCardView isWaiting, @NonNull LottieAnimationView liveIcon,
      @NonNull MaterialCardView publishCard, @NonNull TextView publishTextView,
      @NonNull LinearLayout stateContainer, @NonNull AppCompatTextView text,
      @NonNull MaterialCardView type, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.date = date;
    this.editMenu = editMenu;
    this.imageView = imageView;
    this.isFinished = isFinished;
    this.isStarted = isStarted;
    this.isWaiting = isWaiting;
    this.liveIcon = liveIcon;
    this.publishCard = publishCard;
    this.publishTextView = publishTextView;
    this.stateContainer = stateContainer;
    this.text = text;
    this.type = type;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The card is the layout's top-level view; this, not a child field, is what gets added to a
    // container.
    return rootView;
  }

  @NonNull
  public static StListLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach=false lets the inflater size the root for that parent while
    // the addView below decides attachment.
    View root = inflater.inflate(R.layout.st_list_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLectureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order date through typeTextView, and a missing view skips all later ones.
    // Only the first missing ID is reported: if editMenu and liveIcon are both absent, the message
    // names editMenu.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editMenu;
      AppCompatImageView editMenu = ViewBindings.findChildViewById(rootView, id);
      if (editMenu == null) {
        break missingId;
      }

      id = R.id.imageView;
      // imageView is a plain ImageView, so the layout may use any ImageView subclass at this ID; a
      // non-ImageView there throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.isFinished;
      MaterialCardView isFinished = ViewBindings.findChildViewById(rootView, id);
      if (isFinished == null) {
        break missingId;
      }

      id = R.id.isStarted;
      MaterialCardView isStarted = ViewBindings.findChildViewById(rootView, id);
      if (isStarted == null) {
        break missingId;
      }

      id = R.id.isWaiting;
      MaterialCardView isWaiting = ViewBindings.findChildViewById(rootView, id);
      if (isWaiting == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      LottieAnimationView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.publishCard;
      MaterialCardView publishCard = ViewBindings.findChildViewById(rootView, id);
      if (publishCard == null) {
        break missingId;
      }

      id = R.id.publishTextView;
      TextView publishTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishTextView == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.type;
      MaterialCardView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new StListLectureBinding((MaterialCardView) rootView, date, editMenu, imageView,
          isFinished, isStarted, isWaiting, liveIcon, publishCard, publishTextView, stateContainer,
          text, type, typeTextView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
