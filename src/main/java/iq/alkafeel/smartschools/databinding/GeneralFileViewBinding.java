/*
 * Holds direct references to the thirteen child views of the general_file_view layout, whose root
 * is a MaterialCardView. An instance exists only after bind has found every one of those children.
 * inflate creates the view tree and delegates to bind, while a caller that already holds an
 * inflated tree can call bind directly. All fields are final, so a binding stays tied to the one
 * tree it was built from; a new tree needs a new bind call.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.white.progressview.HorizontalProgressView;

import iq.alkafeel.smartschools.R;

public final class GeneralFileViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout downloadContainer;

  /**
   * Declared as a plain View, so callers get only generic View operations such as visibility
   * changes. The same holds for timeDivider.
   */
  @NonNull
  public final View downloadDivider;

  @NonNull
  public final AppCompatImageView downloadIcon;

  /**
   * This BGradualProgress and the HorizontalProgressView in progressBar are separate widgets from
   * two different libraries. Each is bound on its own, and both must be present.
   */
  @NonNull
  public final BGradualProgress downloadProgressBar;

  @NonNull
  public final AppCompatTextView ext;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView openClose;

  @NonNull
  public final HorizontalProgressView progressBar;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final View timeDivider;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the same alphabetical order in which bind resolves the views. Four arguments
   * share the AppCompatTextView type (ext, openClose, size, title), so swapping two of them at the
   * call site would still compile but wire the wrong views.
   */
  private GeneralFileViewBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout downloadContainer, @NonNull View downloadDivider,
      @NonNull AppCompatImageView downloadIcon, @NonNull BGradualProgress downloadProgressBar,
      @NonNull AppCompatTextView ext, @NonNull ShapeableImageView image,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatImageView menu,
      @NonNull AppCompatTextView openClose, @NonNull HorizontalProgressView progressBar,
      @NonNull AppCompatTextView size, @NonNull View timeDivider,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.downloadContainer = downloadContainer;
    this.downloadDivider = downloadDivider;
    this.downloadIcon = downloadIcon;
    this.downloadProgressBar = downloadProgressBar;
    this.ext = ext;
    this.image = image;
    this.imageContainer = imageContainer;
    this.menu = menu;
    this.openClose = openClose;
    this.progressBar = progressBar;
    this.size = size;
    this.timeDivider = timeDivider;
    this.title = title;
  }

  /**
   * The covariant return type lets callers use the card's MaterialCardView methods without
   * casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the card itself. With attachToRoot true, LayoutInflater
    // would return the parent, and the later cast in bind would fail. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.general_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralFileViewBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen checks share one exit: whichever lookup fails first leaves its id behind. For
    // example, if only title is absent, twelve lookups succeed, id ends as R.id.title, and the
    // exception names title.
    missingId: {
      id = R.id.downloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.downloadDivider;
      View downloadDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadDivider == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      // The generic findChildViewById infers its return type from this declaration. A view of
      // another class under this id would fail with a ClassCastException rather than the
      // missing-view message.
      BGradualProgress downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.ext;
      AppCompatTextView ext = ViewBindings.findChildViewById(rootView, id);
      if (ext == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.openClose;
      AppCompatTextView openClose = ViewBindings.findChildViewById(rootView, id);
      if (openClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      View timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor receives views only after every lookup has returned non-null, which is
      // what justifies the @NonNull fields.
      return new GeneralFileViewBinding((MaterialCardView) rootView, downloadContainer,
          downloadDivider, downloadIcon, downloadProgressBar, ext, image, imageContainer, menu,
          openClose, progressBar, size, timeDivider, title);
    }
    // getResourceName produces the package:type/entry form of the id, which the message appends to
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
