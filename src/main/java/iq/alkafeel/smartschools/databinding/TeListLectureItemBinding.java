/*
 * Binds the te_list_lecture_item card layout to five required children: a SquareImageView2, an
 * image view and three text views. The one-argument inflate uses the three-argument form with no
 * parent. That form inflates the layout, attaches it when asked, and passes the root to bind. bind
 * resolves the children by ID, builds the instance, and throws NullPointerException naming the
 * first child it cannot find. The public final fields give direct access to those children for as
 * long as the binding is kept.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.SquareImageView2;

public final class TeListLectureItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Its type comes from iq.alkafeel.utils.widget; the layout must declare this class or a subclass
   * at ID coverImage, or the generic lookup result fails its cast when assigned.
   */
  @NonNull
  public final SquareImageView2 coverImage;

  @NonNull
  public final AppCompatTextView date;

  /**
   * An image view, not a text view, so any text shown for this item goes through the other fields.
   */
  @NonNull
  public final AppCompatImageView editMenu;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatTextView title;

  private TeListLectureItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SquareImageView2 coverImage, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView editMenu, @NonNull AppCompatTextView state,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.date = date;
    this.editMenu = editMenu;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListLectureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout parameters; a caller adding it to a
    // container later may get default sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListLectureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters for the root; attaching happens below, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.te_list_lecture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListLectureItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.coverImage;
      SquareImageView2 coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editMenu;
      AppCompatImageView editMenu = ViewBindings.findChildViewById(rootView, id);
      if (editMenu == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only once all five lookups are non-null; the MaterialCardView cast throws
      // ClassCastException if the layout's root has another type.
      return new TeListLectureItemBinding((MaterialCardView) rootView, coverImage, date, editMenu,
          state, title);
    }
    // getResourceName turns the failing integer ID into its resource name; if editMenu is the
    // first missing view, the message ends with the name for editMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
