/*
 * Gives typed access to the views of the add-students-rating layout, including two
 * AutoCompleteTextView pickers, their TextInputLayouts and the close and send buttons. inflate
 * turns the layout resource into views and hands the root to bind. bind resolves each child by id
 * and constructs the binding only when none is missing. The root is held twice: as the private
 * rootView and as the public bottomSheetLayout.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class FragmentAddStudentsRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the root; bind reuses the cast root instead of searching, so no separate child
   * view fills this field.
   */
  @NonNull
  public final LinearLayoutCompat bottomSheetLayout;

  @NonNull
  public final AutoCompleteTextView courseAutoComplete;

  @NonNull
  public final TextInputLayout courseInputLayout;

  /**
   * Looked up under R.id.edit_name; like the other fields, its name is the id in camel case.
   */
  @NonNull
  public final LinearLayout editName;

  @NonNull
  public final TextInputLayout rateInputLayout;

  @NonNull
  public final AutoCompleteTextView ratingAutoComplete;

  @NonNull
  public final AppCompatButton ratingButtonClose;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatButton sendRatingButton;

  private FragmentAddStudentsRatingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bottomSheetLayout,
      @NonNull AutoCompleteTextView courseAutoComplete,
      @NonNull TextInputLayout courseInputLayout, @NonNull LinearLayout editName,
      @NonNull TextInputLayout rateInputLayout, @NonNull AutoCompleteTextView ratingAutoComplete,
      @NonNull AppCompatButton ratingButtonClose, @NonNull ScrollView scroll,
      @NonNull AppCompatButton sendRatingButton) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.courseAutoComplete = courseAutoComplete;
    this.courseInputLayout = courseInputLayout;
    this.editName = editName;
    this.rateInputLayout = rateInputLayout;
    this.ratingAutoComplete = ratingAutoComplete;
    this.ratingButtonClose = ratingButtonClose;
    this.scroll = scroll;
    this.sendRatingButton = sendRatingButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStudentsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; the addView below does, and it needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentAddStudentsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_students_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayoutCompat first, before any child lookup, so a wrong root fails at
   * once with ClassCastException.
   */
  @NonNull
  public static FragmentAddStudentsRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any missing view jump straight to the error path below, with id
    // still holding that view's id.
    missingId: {
      LinearLayoutCompat bottomSheetLayout = (LinearLayoutCompat) rootView;

      id = R.id.courseAutoComplete;
      AutoCompleteTextView courseAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (courseAutoComplete == null) {
        break missingId;
      }

      id = R.id.courseInputLayout;
      TextInputLayout courseInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_name;
      LinearLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.rateInputLayout;
      TextInputLayout rateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateInputLayout == null) {
        break missingId;
      }

      id = R.id.ratingAutoComplete;
      AutoCompleteTextView ratingAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (ratingAutoComplete == null) {
        break missingId;
      }

      id = R.id.rating_button_close;
      AppCompatButton ratingButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonClose == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send_rating_button;
      AppCompatButton sendRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRatingButton == null) {
        break missingId;
      }

      // The same root view is passed twice, once for rootView and once for bottomSheetLayout.
      return new FragmentAddStudentsRatingBinding((LinearLayoutCompat) rootView, bottomSheetLayout,
          courseAutoComplete, courseInputLayout, editName, rateInputLayout, ratingAutoComplete,
          ratingButtonClose, scroll, sendRatingButton);
    }
    // If the layout lacks the send button, for example, the break after that lookup leaves id as
    // R.id.send_rating_button, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
