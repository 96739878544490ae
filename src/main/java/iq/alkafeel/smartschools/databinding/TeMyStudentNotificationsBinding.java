/*
 * Binds the te_my_student_notifications layout, whose root is a MaterialCardView holding text
 * views for title, state, dates and recipients plus a ChipGroup named destinationList. inflate
 * builds the tree and passes its root to bind. bind takes the root itself as cardView, then looks
 * up seven child ids in order and throws on the first one missing. The root ends up exposed twice:
 * privately as rootView through getRoot and publicly as cardView.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import iq.alkafeel.smartschools.R;

@SuppressWarnings("ALL")
public final class TeMyStudentNotificationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same MaterialCardView instance as rootView; bind assigns both from the one root
   * view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView dateDay;

  @NonNull
  public final ChipGroup destinationList;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatTextView stateLabel;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView to;

  private TeMyStudentNotificationsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView dateDay, @NonNull ChipGroup destinationList,
      @NonNull LinearLayout parent, @NonNull AppCompatTextView state,
      @NonNull AppCompatTextView stateLabel, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView to) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.date = date;
    this.dateDay = dateDay;
    this.destinationList = destinationList;
    this.parent = parent;
    this.state = state;
    this.stateLabel = stateLabel;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeMyStudentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeMyStudentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_my_student_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeMyStudentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card itself serves as the cardView field
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The cast above is needed because findChildViewById skips the view it is called on, so the
      // root card could never be found by id. A root of any other type fails with
      // ClassCastException before any child lookup runs.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_day;
      AppCompatTextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.destinationList;
      ChipGroup destinationList = ViewBindings.findChildViewById(rootView, id);
      if (destinationList == null) {
        break missingId;
      }

      id = R.id.parent;
      // This local parent is a LinearLayout from the layout, unrelated to the ViewGroup parent
      // argument of inflate.
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      AppCompatTextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      AppCompatTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // rootView and cardView receive the same object, so changes made through either field affect
      // the one card.
      return new TeMyStudentNotificationsBinding((MaterialCardView) rootView, cardView, date,
          dateDay, destinationList, parent, state, stateLabel, title, to);
    }
    // Reached only after a break, so id is the last id assigned. For example, it is
    // R.id.stateLabel if state was found but stateLabel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
