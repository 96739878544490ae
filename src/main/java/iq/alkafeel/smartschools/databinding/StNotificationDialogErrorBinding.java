/*
 * Binds the st_notification_dialog_error layout, a LinearLayout with one required retry button.
 * inflate builds the view tree and passes its root to bind. bind returns a binding holding the
 * button, or throws when the button's id is not found under the root.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StNotificationDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton stNotificationDialogRetry;

  private StNotificationDialogErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton stNotificationDialogRetry) {
    this.rootView = rootView;
    this.stNotificationDialogRetry = stNotificationDialogRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StNotificationDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StNotificationDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added to it below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.st_notification_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StNotificationDialogErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With a single required child, a break here always means the retry button is absent. In that
    // case id holds the button's id when the message is built.
    missingId: {
      id = R.id.st_notification_dialog_retry;
      AppCompatButton stNotificationDialogRetry = ViewBindings.findChildViewById(rootView, id);
      if (stNotificationDialogRetry == null) {
        break missingId;
      }

      return new StNotificationDialogErrorBinding((LinearLayout) rootView,
          stNotificationDialogRetry);
    }
    // The resource name of the missing id, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
