/*
 * Binds the bottom_sheet_te_add_student_notification layout to typed fields. The layout holds a
 * TextInputLayout, title and message edit texts, a RecyclerView for images, a progress bar, a send
 * button, a student name text, and an inner LinearLayout. inflate builds the layout and passes its
 * root to bind. bind looks up all eight children in a fixed order and builds the instance only if
 * each one exists. Otherwise it throws a NullPointerException with the first missing ID.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class BottomSheetTeAddStudentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout atndspinner;

  /**
   * The field and its ID are spelled messageEdiText, and that spelling must be kept wherever the
   * view is referenced.
   */
  @NonNull
  public final AppCompatEditText messageEdiText;

  @NonNull
  public final RecyclerView notiImagesList;

  /**
   * This field is an inner LinearLayout found by R.id.parent, not the ViewGroup passed to inflate,
   * and it is a different object from getRoot.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatEditText titleEditText;

  private BottomSheetTeAddStudentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout atndspinner, @NonNull AppCompatEditText messageEdiText,
      @NonNull RecyclerView notiImagesList, @NonNull LinearLayout parent,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton send,
      @NonNull AppCompatTextView studentName, @NonNull AppCompatEditText titleEditText) {
    this.rootView = rootView;
    this.atndspinner = atndspinner;
    this.messageEdiText = messageEdiText;
    this.notiImagesList = notiImagesList;
    this.parent = parent;
    this.progressBar = progressBar;
    this.send = send;
    this.studentName = studentName;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeAddStudentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeAddStudentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned View is its own root; when given, the
    // inflate parameter parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_te_add_student_notification, parent, false);
    // Here parent is the inflate argument and must be non-null when attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeAddStudentNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.atndspinner;
      TextInputLayout atndspinner = ViewBindings.findChildViewById(rootView, id);
      if (atndspinner == null) {
        break missingId;
      }

      id = R.id.messageEdiText;
      AppCompatEditText messageEdiText = ViewBindings.findChildViewById(rootView, id);
      if (messageEdiText == null) {
        break missingId;
      }

      // The ID is noti_images_list while the field is notiImagesList; the lookup uses the ID.
      id = R.id.noti_images_list;
      RecyclerView notiImagesList = ViewBindings.findChildViewById(rootView, id);
      if (notiImagesList == null) {
        break missingId;
      }

      id = R.id.parent;
      // This local shadows nothing in bind, but it shares its name with inflate's ViewGroup
      // parameter; only this one is stored in the field.
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      AppCompatEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // Built only when all eight lookups returned views; the cast requires the root to be a
      // LinearLayout.
      return new BottomSheetTeAddStudentNotificationBinding((LinearLayout) rootView, atndspinner,
          messageEdiText, notiImagesList, parent, progressBar, send, studentName, titleEditText);
    }
    // Lookups stop at the first null, so if several views are missing, only the earliest in order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
