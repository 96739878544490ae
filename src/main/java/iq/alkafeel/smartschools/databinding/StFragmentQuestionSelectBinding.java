/*
 * Binds a choice question screen whose root is a NestedScrollView. It holds six views: the title,
 * an image and an image slider, a RecyclerView list, a progress bar and a submit button. Unlike
 * the file screen binding, it has no state text view. bind looks them up in a fixed order and
 * builds the binding only when each one is found. Otherwise it throws a NullPointerException
 * naming the first id that is absent. inflate is the usual way in and ends in bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.smarteist.autoimageslider.SliderView;
import iq.alkafeel.utils.image_handler.OpenImageView;

import iq.alkafeel.smartschools.R;

/**
 * Binding for st_fragment_question_select: a single or multiple choice question.
 */
public final class StFragmentQuestionSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final OpenImageView imageView;

  /**
   * This RecyclerView is exposed as is. The binding attaches no adapter, so the caller has to
   * supply one.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final AppCompatTextView title;

  private StFragmentQuestionSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull SliderView imageSlider, @NonNull OpenImageView imageView, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton submit,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
    this.imageView = imageView;
    this.list = list;
    this.progressBar = progressBar;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself, which is added to parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.st_fragment_question_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentQuestionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the reported id. With both list and title missing, the message
      // names list, since it is checked earlier.
      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imageView;
      OpenImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line runs only after all six lookups succeed. The root is cast to NestedScrollView
      // here, after its children have been checked.
      return new StFragmentQuestionSelectBinding((NestedScrollView) rootView, imageSlider,
          imageView, list, progressBar, submit, title);
    }
    // getResourceName turns the id into a name such as iq.alkafeel.smartschools:id/submit for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
