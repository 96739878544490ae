/*
 * Binds the st_fragment_lecture_read layout, a SwipeRefreshLayout root holding a ViewPager2,
 * previous and next buttons, a page-index text, a progress bar and an included status container.
 * inflate creates the root and bind resolves each child in field order. The included container is
 * wrapped in its own WidgetStatusContainerBinding before the instance is built.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import iq.alkafeel.smartschools.R;

/**
 * The constructor is private, so a binding exists only after every required child has been found.
 */
public final class StFragmentLectureReadBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView pageIndex;

  @NonNull
  public final AppCompatButton prevButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding made by calling WidgetStatusContainerBinding.bind on the included view, so
   * callers reach that container's children through this field.
   */
  @NonNull
  public final WidgetStatusContainerBinding statusContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds views that bind has already resolved; no checks happen here.
   */
  private StFragmentLectureReadBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatTextView pageIndex,
      @NonNull AppCompatButton prevButton, @NonNull ProgressBar progressBar,
      @NonNull WidgetStatusContainerBinding statusContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pageIndex = pageIndex;
    this.prevButton = prevButton;
    this.progressBar = progressBar;
    this.statusContainer = statusContainer;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as SwipeRefreshLayout, so callers can use its refresh methods without
   * casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentLectureReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentLectureReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the SwipeRefreshLayout root, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.st_fragment_lecture_read, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's SwipeRefreshLayout root, or the final cast throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static StFragmentLectureReadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order. For example, if nextButton and pageIndex are found but
    // prevButton is not, id holds R.id.prevButton when the block exits.
    missingId: {
      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      AppCompatTextView pageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.prevButton;
      AppCompatButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      // The included container is found as a plain View, because only its own binding knows the
      // type of its root.
      View statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }
      // A missing id inside the status container makes this nested bind throw before viewPager is
      // ever checked.
      WidgetStatusContainerBinding binding_statusContainer = WidgetStatusContainerBinding.bind(statusContainer);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, including the nested bind.
      return new StFragmentLectureReadBinding((SwipeRefreshLayout) rootView, nextButton, pageIndex,
          prevButton, progressBar, binding_statusContainer, viewPager);
    }
    // getResourceName gives the package:id/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
