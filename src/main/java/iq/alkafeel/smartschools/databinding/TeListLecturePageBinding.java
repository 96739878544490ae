/*
 * Binds the te_list_lecture_page layout, a RelativeLayout root with a SquareImageView2 and a
 * TextView. The inflate overloads inflate the layout and pass the root to bind, which builds the
 * instance only when both children are found. getRoot returns the RelativeLayout, and the two
 * public fields expose the children directly.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.SquareImageView2;

public final class TeListLecturePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to this custom type, so the layout's view with ID imageView must
   * be a SquareImageView2 or a subclass.
   */
  @NonNull
  public final SquareImageView2 imageView;

  @NonNull
  public final TextView textView;

  private TeListLecturePageBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView2 imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListLecturePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListLecturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; when attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.te_list_lecture_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListLecturePageBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      SquareImageView2 imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the bound root has another type,
      // even when both children exist.
      return new TeListLecturePageBinding((RelativeLayout) rootView, imageView, textView);
    }
    // With two lookups, the message names imageView when that view is missing, whether or not
    // textView is present, and names textView only when imageView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
