/*
 * Wraps te_fragment_lecture_youtube, a ConstraintLayout holding a YouTubePlayerView, a link text,
 * a ProgressBar and a submit button, each in a final field. Inflating passes the root to bind,
 * which requires all four views and throws for the first missing one.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iq.alkafeel.smartschools.R;

/**
 * Binding for te_fragment_lecture_youtube: a lecture page holding a YouTube video.
 */
public final class TeFragmentLectureYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private TeFragmentLectureYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView link, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submit, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.link = link;
    this.progressBar = progressBar;
    this.submit = submit;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLectureYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLectureYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.te_fragment_lecture_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLectureYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go link, progressBar, submit, youtubePlayerView, and id is updated before each. If
    // only youtubePlayerView is absent, the three earlier checks pass and the fourth breaks with
    // id set to R.id.youtubePlayerView.
    missingId: {
      id = R.id.link;
      // Searches below rootView, not rootView itself, and gives null when no descendant has the
      // id.
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new TeFragmentLectureYoutubeBinding((ConstraintLayout) rootView, link, progressBar,
          submit, youtubePlayerView);
    }
    // The full resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
