/*
 * Binds the player_activity_fullscreen layout: a ConstraintLayout root with one YouTubePlayerView
 * child looked up by id. With a single child, bind checks it inline rather than in a labeled
 * block, and builds the binding only after the player view is found.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iq.alkafeel.smartschools.R;

public final class PlayerActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private PlayerActivityFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this root rather than parent. A true attachToParent then
    // requires a non-null parent for the add below.
    View root = inflater.inflate(R.layout.player_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityFullscreenBinding bind(@NonNull View rootView) {
    int id = R.id.youtube_player_view;
    YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
    if (youtubePlayerView == null) {
      // The message carries the id's full resource name in package:id/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new PlayerActivityFullscreenBinding((ConstraintLayout) rootView, youtubePlayerView);
  }
}
