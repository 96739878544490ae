/*
 * Binds the te_newnoti_images_item layout: a FrameLayout root holding a DownloadItem view, an
 * AppCompatImageView named deleteimage and a BGradualProgress bar. inflate builds the tree and
 * calls bind. bind finds the three children in order and throws on the first missing id, so every
 * field of a returned binding is set.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;

import iq.alkafeel.filesloader.DownloadItem;
import iq.alkafeel.smartschools.R;

@SuppressWarnings("ALL")
public final class TeNewnotiImagesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView deleteimage;

  @NonNull
  public final DownloadItem imageView;

  @NonNull
  public final BGradualProgress uploadProgressBar;

  private TeNewnotiImagesItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView deleteimage, @NonNull DownloadItem imageView,
      @NonNull BGradualProgress uploadProgressBar) {
    this.rootView = rootView;
    this.deleteimage = deleteimage;
    this.imageView = imageView;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeNewnotiImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeNewnotiImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_newnoti_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeNewnotiImagesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteimage;
      AppCompatImageView deleteimage = ViewBindings.findChildViewById(rootView, id);
      if (deleteimage == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The lookup result is assigned as a DownloadItem. The layout must therefore have a view of
      // that class under imageView, or this assignment throws ClassCastException.
      DownloadItem imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      BGradualProgress uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // The FrameLayout cast requires that type at the layout root; the three children were
      // already verified non-null above.
      return new TeNewnotiImagesItemBinding((FrameLayout) rootView, deleteimage, imageView,
          uploadProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
