/*
 * Binds the te_lock_dialog layout to typed final fields: a LinearLayout root holding two
 * AppCompatEditText fields (pw_textView1 and rpw_textView1) and two AppCompatButtons
 * (cancelsetting and savesetting). inflate creates the view tree and hands it to bind. bind
 * resolves the four children in a fixed order and constructs the binding only when all are
 * present, so callers can rely on every public field being non-null.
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

@SuppressWarnings("ALL")
public final class TeLockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelsetting;

  @NonNull
  public final AppCompatEditText pwTextView1;

  @NonNull
  public final AppCompatEditText rpwTextView1;

  @NonNull
  public final AppCompatButton savesetting;

  private TeLockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelsetting, @NonNull AppCompatEditText pwTextView1,
      @NonNull AppCompatEditText rpwTextView1, @NonNull AppCompatButton savesetting) {
    this.rootView = rootView;
    this.cancelsetting = cancelsetting;
    this.pwTextView1 = pwTextView1;
    this.rpwTextView1 = rpwTextView1;
    this.savesetting = savesetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id pointing at the first view that was not found. Views found earlier are simply
    // dropped.
    missingId: {
      id = R.id.cancelsetting;
      // findChildViewById searches below rootView and skips the root itself, so only a descendant
      // carrying this id can match.
      AppCompatButton cancelsetting = ViewBindings.findChildViewById(rootView, id);
      if (cancelsetting == null) {
        break missingId;
      }

      id = R.id.pw_textView1;
      AppCompatEditText pwTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (pwTextView1 == null) {
        break missingId;
      }

      id = R.id.rpw_textView1;
      AppCompatEditText rpwTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (rpwTextView1 == null) {
        break missingId;
      }

      id = R.id.savesetting;
      AppCompatButton savesetting = ViewBindings.findChildViewById(rootView, id);
      if (savesetting == null) {
        break missingId;
      }

      return new TeLockDialogBinding((LinearLayout) rootView, cancelsetting, pwTextView1,
          rpwTextView1, savesetting);
    }
    // Turns the failing id into its full resource name of the form package:id/entry. If, say,
    // rpw_textView1 were absent, the exception message would end in id/rpw_textView1 rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
