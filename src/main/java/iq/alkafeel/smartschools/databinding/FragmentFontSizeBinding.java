/*
 * Binds the fragment_font_size layout, whose root is a NestedScrollView, to typed fields for a
 * SeekBar, a sample TextView and a save button. Callers either use inflate, which builds the tree
 * and then calls bind, or call bind directly on a root that is already inflated. bind resolves the
 * three children in order and throws a NullPointerException naming the first absent id, so a
 * returned binding has every field set.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class FragmentFontSizeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SeekBar fontSizeSeekBar;

  @NonNull
  public final TextView sampleTextView;

  @NonNull
  public final AppCompatButton save;

  private FragmentFontSizeBinding(@NonNull NestedScrollView rootView,
      @NonNull SeekBar fontSizeSeekBar, @NonNull TextView sampleTextView,
      @NonNull AppCompatButton save) {
    this.rootView = rootView;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.sampleTextView = sampleTextView;
    this.save = save;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that parent
    // without adding it. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fontSizeSeekBar;
      SeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.sampleTextView;
      TextView sampleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sampleTextView == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a NestedScrollView. A root of another class throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentFontSizeBinding((NestedScrollView) rootView, fontSizeSeekBar,
          sampleTextView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
