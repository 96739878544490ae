/*
 * Holds eight child views of an inflated layout whose root is a LinearLayout: a recipient chooser,
 * two text inputs, a label, an image list, an inner LinearLayout, a progress bar and a send
 * button. Callers reach bind through either inflate overload or by passing an existing root. bind
 * resolves every child by id in a fixed order and returns the holder only if none is missing. A
 * single absent view makes the whole call throw, so no partly filled binding is ever returned.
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

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientTextview;

public final class TeFragmentNewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChooseRecipientTextview chooseClassesStudentsTextview;

  @NonNull
  public final AppCompatTextView filesLabel;

  @NonNull
  public final AppCompatEditText messageEdiText;

  @NonNull
  public final RecyclerView notiImagesList;

  /**
   * A child LinearLayout found under the root by its own id. It is unrelated to the ViewGroup
   * argument that inflate also calls parent.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatEditText titleEditText;

  private TeFragmentNewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ChooseRecipientTextview chooseClassesStudentsTextview,
      @NonNull AppCompatTextView filesLabel, @NonNull AppCompatEditText messageEdiText,
      @NonNull RecyclerView notiImagesList, @NonNull LinearLayout parent,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton send,
      @NonNull AppCompatEditText titleEditText) {
    this.rootView = rootView;
    this.chooseClassesStudentsTextview = chooseClassesStudentsTextview;
    this.filesLabel = filesLabel;
    this.messageEdiText = messageEdiText;
    this.notiImagesList = notiImagesList;
    this.parent = parent;
    this.progressBar = progressBar;
    this.send = send;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the returned root is the layout itself rather
    // than the container. A true attachToParent with a null parent cannot work, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.te_fragment_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentNewNotificationBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    // The eight lookups run in the order written and stop at the first null. If only send and
    // titleEditText are absent, the exception names send, because titleEditText is never reached.
    missingId: {
      id = R.id.chooseClassesStudentsTextview;
      // findChildViewById is generic, so the declared type is checked only when the result is
      // assigned. A view of another class under this id fails with a ClassCastException, not the
      // missing-view message.
      ChooseRecipientTextview chooseClassesStudentsTextview = ViewBindings.findChildViewById(rootView, id);
      if (chooseClassesStudentsTextview == null) {
        break missingId;
      }

      id = R.id.filesLabel;
      AppCompatTextView filesLabel = ViewBindings.findChildViewById(rootView, id);
      if (filesLabel == null) {
        break missingId;
      }

      id = R.id.messageEdiText;
      AppCompatEditText messageEdiText = ViewBindings.findChildViewById(rootView, id);
      if (messageEdiText == null) {
        break missingId;
      }

      id = R.id.noti_images_list;
      RecyclerView notiImagesList = ViewBindings.findChildViewById(rootView, id);
      if (notiImagesList == null) {
        break missingId;
      }

      // The lookup searches the root's descendants only, so this id must sit on a nested view; an
      // id on the root itself would not be found.
      id = R.id.parent;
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

      id = R.id.titleEditText;
      AppCompatEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Each field then holds the exact
      // view object found above, with no copies.
      return new TeFragmentNewNotificationBinding((LinearLayout) rootView,
          chooseClassesStudentsTextview, filesLabel, messageEdiText, notiImagesList, parent,
          progressBar, send, titleEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
