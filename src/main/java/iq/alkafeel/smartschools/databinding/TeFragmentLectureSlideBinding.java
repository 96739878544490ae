/*
 * Wraps te_fragment_lecture_slide, a NestedScrollView holding a RecyclerView, a ProgressBar and a
 * button, and exposes those three through final fields. Inflating ends in bind, which builds the
 * binding only if all three are found under the root.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * Binding for te_fragment_lecture_slide: a lecture page holding a slide show.
 */
public final class TeFragmentLectureSlideBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeFragmentLectureSlideBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLectureSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLectureSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes the parent's layout parameters; when
    // attachToParent is true it is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_fragment_lecture_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLectureSlideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list, progressBar, submit; the first null breaks out with id still naming that
    // view, so with list and submit both absent only list is reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView.
      return new TeFragmentLectureSlideBinding((NestedScrollView) rootView, list, progressBar,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, and the failure surfaces as
    // a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
