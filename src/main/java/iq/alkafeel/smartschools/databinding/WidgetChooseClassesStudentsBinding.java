/*
 * Inflates widget_choose_classes_students straight into a required parent and binds the spinner
 * layout, progress bar and two retry views found under it. The views are attached to parent at
 * inflate time, and parent itself becomes the root. getRoot therefore returns the container that
 * was passed in, typed only as View.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class WidgetChooseClassesStudentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout classSpinner;

  @NonNull
  public final ProgressBar classesProgressBar;

  @NonNull
  public final AppCompatImageView retry;

  @NonNull
  public final AppCompatButton retry1;

  private WidgetChooseClassesStudentsBinding(@NonNull View rootView,
      @NonNull TextInputLayout classSpinner, @NonNull ProgressBar classesProgressBar,
      @NonNull AppCompatImageView retry, @NonNull AppCompatButton retry1) {
    this.rootView = rootView;
    this.classSpinner = classSpinner;
    this.classesProgressBar = classesProgressBar;
    this.retry = retry;
    this.retry1 = retry1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChooseClassesStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming the argument, before
    // inflate is called with it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // children are already in place when bind searches parent for them.
    inflater.inflate(R.layout.widget_choose_classes_students, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetChooseClassesStudentsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.classSpinner;
      TextInputLayout classSpinner = ViewBindings.findChildViewById(rootView, id);
      if (classSpinner == null) {
        break missingId;
      }

      id = R.id.classesProgressBar;
      ProgressBar classesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (classesProgressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retry1;
      AppCompatButton retry1 = ViewBindings.findChildViewById(rootView, id);
      if (retry1 == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind works on any view that contains the four ids,
      // including a parent of any ViewGroup type.
      return new WidgetChooseClassesStudentsBinding(rootView, classSpinner, classesProgressBar,
          retry, retry1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
