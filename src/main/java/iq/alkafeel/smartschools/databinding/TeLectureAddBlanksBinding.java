/*
 * Maps the te_lecture_add_blanks layout, whose NestedScrollView root holds a ConstraintLayout
 * container, two buttons, an edit text, a text view, a RecyclerView and a ProgressBar. A caller
 * either inflates the layout or passes an existing root to bind. bind resolves the seven children
 * in turn, then either returns a binding holding all of them or throws, naming the first one it
 * could not find. The fields are final, so a binding's view references stay fixed for as long as
 * it lives.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeLectureAddBlanksBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addBlank;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView length;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatEditText text;

  /**
   * Only bind constructs this, passing views it has already checked for null.
   */
  private TeLectureAddBlanksBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addBlank, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView length, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit,
      @NonNull AppCompatEditText text) {
    this.rootView = rootView;
    this.addBlank = addBlank;
    this.container = container;
    this.length = length;
    this.list = list;
    this.progressBar = progressBar;
    this.submit = submit;
    this.text = text;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLectureAddBlanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLectureAddBlanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. The false argument leaves attaching
    // to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_lecture_add_blanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLectureAddBlanksBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and can
    // be named in the error.
    int id;
    missingId: {
      id = R.id.addBlank;
      AppCompatButton addBlank = ViewBindings.findChildViewById(rootView, id);
      if (addBlank == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.length;
      AppCompatTextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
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
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new TeLectureAddBlanksBinding((NestedScrollView) rootView, addBlank, container, length,
          list, progressBar, submit, text);
    }
    // For example, if both length and submit are absent, length is checked first, so the message
    // names length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
