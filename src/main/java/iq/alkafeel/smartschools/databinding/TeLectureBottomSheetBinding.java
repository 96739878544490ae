/*
 * Wraps an inflated te_lecture_bottom_sheet layout so callers reach its child views through typed
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves every
 * child by id and throws a NullPointerException naming the first absent view; otherwise it hands
 * them all to the private constructor. getRoot returns the same LinearLayout that bind received.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeLectureBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, the same object as rootView, rather than a child found by
   * id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout hide;

  @NonNull
  public final LinearLayout reports;

  @NonNull
  public final LinearLayout setVisible;

  @NonNull
  public final AppCompatTextView startLecture;

  @NonNull
  public final FrameLayout startLiveContainer;

  private TeLectureBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout delete, @NonNull LinearLayout edit,
      @NonNull LinearLayout hide, @NonNull LinearLayout reports, @NonNull LinearLayout setVisible,
      @NonNull AppCompatTextView startLecture, @NonNull FrameLayout startLiveContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.delete = delete;
    this.edit = edit;
    this.hide = hide;
    this.reports = reports;
    this.setVisible = setVisible;
    this.startLecture = startLecture;
    this.startLiveContainer = startLiveContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLectureBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLectureBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // deferred to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.te_lecture_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLectureBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // The root doubles as bottomSheet, so no lookup or id is recorded for it. A root that is not
      // a LinearLayout fails here with ClassCastException before any child check runs.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Checks run in the order delete, edit, hide, reports, setVisible, startLecture,
      // startLiveContainer. When several views are missing, the message names the earliest one: if
      // both edit and hide are absent, it names edit.
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hide;
      LinearLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.reports;
      LinearLayout reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      id = R.id.setVisible;
      LinearLayout setVisible = ViewBindings.findChildViewById(rootView, id);
      if (setVisible == null) {
        break missingId;
      }

      id = R.id.startLecture;
      AppCompatTextView startLecture = ViewBindings.findChildViewById(rootView, id);
      if (startLecture == null) {
        break missingId;
      }

      id = R.id.startLiveContainer;
      FrameLayout startLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (startLiveContainer == null) {
        break missingId;
      }

      return new TeLectureBottomSheetBinding((LinearLayout) rootView, bottomSheet, delete, edit,
          hide, reports, setVisible, startLecture, startLiveContainer);
    }
    // This line is reached only through a break, so id holds the lookup that failed.
    // getResourceName turns it into a name of the form package:id/startLecture for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
