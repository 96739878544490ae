/*
 * Inflates the te_unlock_dialog layout and keeps its two buttons and its edit text in final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which is the one place that checks every required child and builds the instance. A missing child
 * aborts with an exception naming its resource. The root must be a LinearLayout because bind casts
 * it.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeUnlockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelsetting1;

  @NonNull
  public final AppCompatEditText pwTextView1;

  @NonNull
  public final AppCompatButton savesetting1;

  /**
   * Only bind calls this, and only after all three lookups returned views, so none of the fields
   * is ever null.
   */
  private TeUnlockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelsetting1, @NonNull AppCompatEditText pwTextView1,
      @NonNull AppCompatButton savesetting1) {
    this.rootView = rootView;
    this.cancelsetting1 = cancelsetting1;
    this.pwTextView1 = pwTextView1;
    this.savesetting1 = savesetting1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give root layout params suited to
    // parent. The attach is then done by hand, so bind receives root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.te_unlock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeUnlockDialogBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelsetting1;
      AppCompatButton cancelsetting1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelsetting1 == null) {
        break missingId;
      }

      id = R.id.pw_textView1;
      AppCompatEditText pwTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (pwTextView1 == null) {
        break missingId;
      }

      id = R.id.savesetting1;
      AppCompatButton savesetting1 = ViewBindings.findChildViewById(rootView, id);
      if (savesetting1 == null) {
        break missingId;
      }

      return new TeUnlockDialogBinding((LinearLayout) rootView, cancelsetting1, pwTextView1,
          savesetting1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
