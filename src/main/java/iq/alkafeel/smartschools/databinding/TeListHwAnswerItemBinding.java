/*
 * Holds typed references to the card root and four required child views of the
 * te_list_hw_answer_item layout: three text views and one plain view. Both inflate overloads build
 * the view tree and hand it to bind. bind resolves each child by ID and passes the results to the
 * private constructor, so a binding exists only when every child was found. Callers that already
 * hold an inflated view can call bind directly. All fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListHwAnswerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView rating;

  /**
   * Typed as plain View rather than a text or image view, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View rightStatusCard;

  private TeListHwAnswerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView rating, @NonNull View rightStatusCard) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.rating = rating;
    this.rightStatusCard = rightStatusCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListHwAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root's layout attributes are inflated without a parent's layout
    // parameters and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListHwAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be built from it, while attaching is done
    // separately below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.te_list_hw_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListHwAnswerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a MaterialCardView.
      return new TeListHwAnswerItemBinding((MaterialCardView) rootView, date, name, rating,
          rightStatusCard);
    }
    // id still holds the ID whose lookup failed; for example, if both name and rating are missing,
    // the message names name, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
