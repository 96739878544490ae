/*
 * Binds the bottom_sheet_display_video layout, whose FrameLayout root holds a single
 * YouTubePlayerView. inflate creates the layout, optionally attaches it to a parent, and hands the
 * root to bind. bind finds the player view by ID and throws a NullPointerException naming that ID
 * if it is absent.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iq.alkafeel.smartschools.R;

public final class BottomSheetDisplayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private BottomSheetDisplayVideoBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDisplayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDisplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the player layout's own root as the return value;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_display_video, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDisplayVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The resource ID uses underscores (youtube_player_view), while the field is
      // youtubePlayerView; both name the same view.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast fails after the lookup succeeded.
      return new BottomSheetDisplayVideoBinding((FrameLayout) rootView, youtubePlayerView);
    }
    // With only one lookup, any throw here always names youtube_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
