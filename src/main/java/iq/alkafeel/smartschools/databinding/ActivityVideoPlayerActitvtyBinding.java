/*
 * Gives typed access to the views of the video player layout, whose root is a FrameLayout. bind
 * checks four children in a fixed order: the caption, the player, the progress bar and the YouTube
 * view. It stops at the first one that is absent and throws a NullPointerException with that
 * view's resource name. The root also serves as the container field, so getRoot() and container
 * return the same view. Use inflate when the layout does not exist yet, and bind when a root is
 * already inflated.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iq.alkafeel.smartschools.R;

/**
 * Binding for activity_video_player_actitvty: the video player screen: a media player, a YouTube
 * player and the caption line over them.
 */
public final class ActivityVideoPlayerActitvtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView captionTextView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityVideoPlayerActitvtyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView captionTextView, @NonNull FrameLayout container,
      @NonNull PlayerView player, @NonNull ProgressBar progressBar,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.captionTextView = captionTextView;
    this.container = container;
    this.player = player;
    this.progressBar = progressBar;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerActitvtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerActitvtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player_actitvty, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes null
    // and false, which leaves the root detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerActitvtyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and used as container, so no lookup is done for it. A root that is not a
      // FrameLayout fails here with ClassCastException, before any child is checked.
      FrameLayout container = (FrameLayout) rootView;

      // id is set before each lookup so that, on a break, it names the very child that was not
      // found. If the caption is missing, for example, the message ends with id/captionTextView.
      id = R.id.captionTextView;
      AppCompatTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found their view. The same root object is
      // passed twice, once as the root and once as container.
      return new ActivityVideoPlayerActitvtyBinding((FrameLayout) rootView, captionTextView,
          container, player, progressBar, youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
