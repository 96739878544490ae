/*
 * Binds the outline-hint layout: a RelativeLayout root holding a border frame, a content frame and
 * a hint text view. inflate builds the tree and passes it to bind. bind finds the three children
 * by ID in the order border, content, hint, and throws naming the first one that is absent.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class LyOutlineHintLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatTextView hint;

  /**
   * Called only from bind, once all three views have been found.
   */
  private LyOutlineHintLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout border,
      @NonNull FrameLayout content, @NonNull AppCompatTextView hint) {
    this.rootView = rootView;
    this.border = border;
    this.content = content;
    this.hint = hint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyOutlineHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyOutlineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The separate addView attaches the root when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ly_outline_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyOutlineHintLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // If border is found but content is not, id stays at R.id.content and hint is never looked
      // up.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root of the wrong type therefore
      // throws ClassCastException rather than the missing-view error.
      return new LyOutlineHintLayoutBinding((RelativeLayout) rootView, border, content, hint);
    }
    // Builds a message such as "Missing required view with ID: package:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
