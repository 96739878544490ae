/*
 * Binds R.layout.st_list_header_attendances, a FrameLayout-rooted header with two parallel groups.
 * Each group is made of a plain background View, a LinearLayoutCompat and a count text view, one
 * group for absences and one for vacations. The inflate overloads go through bind, which checks
 * the absence views first and the vacation views second, then returns the holder. If a view is
 * absent, bind throws a NullPointerException that names the first missing ID.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListHeaderAttendancesBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View absenceStatusBg;

  @NonNull
  public final LinearLayoutCompat absencesLayout;

  @NonNull
  public final AppCompatTextView absencesNum;

  @NonNull
  public final View vacationStatusBg;

  @NonNull
  public final LinearLayoutCompat vacationsLayout;

  @NonNull
  public final AppCompatTextView vacationsNum;

  private StListHeaderAttendancesBinding(@NonNull FrameLayout rootView,
      @NonNull View absenceStatusBg, @NonNull LinearLayoutCompat absencesLayout,
      @NonNull AppCompatTextView absencesNum, @NonNull View vacationStatusBg,
      @NonNull LinearLayoutCompat vacationsLayout, @NonNull AppCompatTextView vacationsNum) {
    this.rootView = rootView;
    this.absenceStatusBg = absenceStatusBg;
    this.absencesLayout = absencesLayout;
    this.absencesNum = absencesNum;
    this.vacationStatusBg = vacationStatusBg;
    this.vacationsLayout = vacationsLayout;
    this.vacationsNum = vacationsNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListHeaderAttendancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListHeaderAttendancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the header view itself, and the parent only supplies layout params.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.st_list_header_attendances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListHeaderAttendancesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Absence views are looked up before vacation views. With both absencesNum and vacationsNum
    // absent, the message names absencesNum.
    missingId: {
      id = R.id.absenceStatusBg;
      // absenceStatusBg and vacationStatusBg are typed as plain View, so any view class with these
      // IDs passes the lookup.
      View absenceStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (absenceStatusBg == null) {
        break missingId;
      }

      id = R.id.absencesLayout;
      LinearLayoutCompat absencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (absencesLayout == null) {
        break missingId;
      }

      id = R.id.absencesNum;
      AppCompatTextView absencesNum = ViewBindings.findChildViewById(rootView, id);
      if (absencesNum == null) {
        break missingId;
      }

      id = R.id.vacationStatusBg;
      View vacationStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (vacationStatusBg == null) {
        break missingId;
      }

      id = R.id.vacationsLayout;
      LinearLayoutCompat vacationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vacationsLayout == null) {
        break missingId;
      }

      id = R.id.vacationsNum;
      AppCompatTextView vacationsNum = ViewBindings.findChildViewById(rootView, id);
      if (vacationsNum == null) {
        break missingId;
      }

      // All six children were found. The cast still throws ClassCastException if the root is not a
      // FrameLayout.
      return new StListHeaderAttendancesBinding((FrameLayout) rootView, absenceStatusBg,
          absencesLayout, absencesNum, vacationStatusBg, vacationsLayout, vacationsNum);
    }
    // id holds the ID that failed. A missing vacation count, for example, gives a message ending
    // in id/vacationsNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
