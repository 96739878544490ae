/*
 * Wraps the item_lecture_question_report layout, whose root is a CardView, and exposes six
 * children: an AppCompatImageView, a LinearLayout and four AppCompatTextViews. inflate builds the
 * view tree and passes its root to bind. bind resolves the six ids in a fixed order and either
 * returns a filled holder or throws naming the first absent id. getRoot returns the CardView typed
 * as such, so callers can use card methods without a cast.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class ItemLectureQuestionReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An image view, unlike the four text fields below, so text cannot be set on it through this
   * type.
   */
  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatTextView numberTextView;

  @NonNull
  public final LinearLayout showingCountsParent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView type;

  @NonNull
  public final AppCompatTextView viewsTextView;

  private ItemLectureQuestionReportBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView eyeIcon, @NonNull AppCompatTextView numberTextView,
      @NonNull LinearLayout showingCountsParent, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView type, @NonNull AppCompatTextView viewsTextView) {
    this.rootView = rootView;
    this.eyeIcon = eyeIcon;
    this.numberTextView = numberTextView;
    this.showingCountsParent = showingCountsParent;
    this.title = title;
    this.type = type;
    this.viewsTextView = viewsTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureQuestionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureQuestionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters here; attaching follows on the next line
    // when attachToParent is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_lecture_question_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureQuestionReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order of checks: eyeIcon, numberTextView, showingCountsParent, title, type, viewsTextView.
      // If showingCountsParent and viewsTextView are both absent, two lookups succeed, the third
      // fails, and only showingCountsParent is named.
      id = R.id.eyeIcon;
      AppCompatImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      AppCompatTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.showingCountsParent;
      LinearLayout showingCountsParent = ViewBindings.findChildViewById(rootView, id);
      if (showingCountsParent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.viewsTextView;
      AppCompatTextView viewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws a
      // ClassCastException once every lookup has passed.
      return new ItemLectureQuestionReportBinding((CardView) rootView, eyeIcon, numberTextView,
          showingCountsParent, title, type, viewsTextView);
    }
    // The int id is turned into its full resource name so the message shows a readable identifier
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
