/*
 * Binds the voice input layout, an edit text and a mic image view, which is inflated straight into
 * a container the caller supplies. Unlike the other bindings, inflate requires a parent. The
 * holder's root is that parent rather than a view of its own.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class LayoutVoiceInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView micButton;

  private LayoutVoiceInputBinding(@NonNull View rootView, @NonNull AppCompatEditText editText,
      @NonNull AppCompatImageView micButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.micButton = micButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the inflated views are attached to parent, and bind then searches
    // parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, so
    // no addView follows.
    inflater.inflate(R.layout.layout_voice_input, parent);
    // Binding parent means getRoot() returns the caller's container, which may hold other children
    // as well.
    return bind(parent);
  }

  @NonNull
  public static LayoutVoiceInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // This lookup runs only after editText is found. If both views are missing, the message
      // names editText.
      id = R.id.micButton;
      AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      return new LayoutVoiceInputBinding(rootView, editText, micButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
