/*
 * Wraps an inflated te_lecture_publish layout, exposing its date text, progress bar, end-date
 * checkbox with its label, and submit button as typed fields. Inflation always goes through bind.
 * bind looks up the five children under the RelativeLayout root in a fixed order and either builds
 * the binding or throws, naming the first one missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * The constructor is private, so every instance comes from bind with all five children already
 * checked non-null.
 */
public final class TeLecturePublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dateString;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatCheckBox setEndDate;

  @NonNull
  public final AppCompatTextView setEndDateLabel;

  @NonNull
  public final AppCompatButton submit;

  private TeLecturePublishBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dateString, @NonNull ProgressBar progressBar,
      @NonNull AppCompatCheckBox setEndDate, @NonNull AppCompatTextView setEndDateLabel,
      @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.dateString = dateString;
    this.progressBar = progressBar;
    this.setEndDate = setEndDate;
    this.setEndDateLabel = setEndDateLabel;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLecturePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLecturePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachToParent is not forwarded to the inflater.
    // The parent only supplies layout params, and attaching happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.te_lecture_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLecturePublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // No field aliases the root, so all five views need an id lookup. The order dateString,
      // progressBar, setEndDate, setEndDateLabel, submit decides which id the message names when
      // several are absent.
      id = R.id.dateString;
      AppCompatTextView dateString = ViewBindings.findChildViewById(rootView, id);
      if (dateString == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setEndDate;
      AppCompatCheckBox setEndDate = ViewBindings.findChildViewById(rootView, id);
      if (setEndDate == null) {
        break missingId;
      }

      id = R.id.setEndDateLabel;
      AppCompatTextView setEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (setEndDateLabel == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root that is not a
      // RelativeLayout therefore raises ClassCastException here rather than the missing-view
      // exception.
      return new TeLecturePublishBinding((RelativeLayout) rootView, dateString, progressBar,
          setEndDate, setEndDateLabel, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
