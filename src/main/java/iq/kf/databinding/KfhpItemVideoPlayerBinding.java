/*
 * Holds only the root FrameLayout and no child views. inflate inflates the layout without
 * attaching it, adds it to parent when asked, and passes the root to bind, which checks it for
 * null and casts it.
 */
package iq.kf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import iq.kf.R;

/**
 * Binding for kfhp_item_video_player: the inline video player. Its players are looked up by the
 * view that inflates it.
 */
public final class KfhpItemVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KfhpItemVideoPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfhpItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfhpItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kfhp_item_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfhpItemVideoPlayerBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new KfhpItemVideoPlayerBinding((FrameLayout) rootView);
  }
}
