/*
 * Binds a library document card: a retry button, a download progress bar, an image inside a frame
 * and a name label, all under a MaterialCardView root. inflate creates the tree from
 * R.layout.st_list_library_doc_item and passes it to bind. bind resolves the five children in a
 * fixed order and either returns a binding with every field set or throws naming the first missing
 * ID. Callers drive the download UI only through these fields.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;
import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListLibraryDocItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView btnRetryDownload;

  /**
   * The progress bar's type comes from the imported com.bryant.progresslibrary package, so the
   * layout must place exactly that class at this ID.
   */
  @NonNull
  public final BGradualProgress downloadProgressBar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatTextView stLibraryDocItemName;

  private StListLibraryDocItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView btnRetryDownload,
      @NonNull BGradualProgress downloadProgressBar, @NonNull AppCompatImageView image,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatTextView stLibraryDocItemName) {
    this.rootView = rootView;
    this.btnRetryDownload = btnRetryDownload;
    this.downloadProgressBar = downloadProgressBar;
    this.image = image;
    this.imageContainer = imageContainer;
    this.stLibraryDocItemName = stLibraryDocItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListLibraryDocItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLibraryDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the addView
    // below handles attaching on request.
    View root = inflater.inflate(R.layout.st_list_library_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLibraryDocItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first missing view ends the search. With the image and the name both absent, id still
    // holds R.id.image when the block exits, so the message names image.
    missingId: {
      // Layout IDs here are snake_case (btn_retry_download, st_library_doc_item_name) while the
      // fields are camelCase; renaming one side needs the matching change in bind.
      id = R.id.btn_retry_download;
      AppCompatImageView btnRetryDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryDownload == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      BGradualProgress downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.st_library_doc_item_name;
      AppCompatTextView stLibraryDocItemName = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryDocItemName == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the root is not a
      // MaterialCardView.
      return new StListLibraryDocItemBinding((MaterialCardView) rootView, btnRetryDownload,
          downloadProgressBar, image, imageContainer, stLibraryDocItemName);
    }
    // The numeric id becomes its package:id/name form, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
