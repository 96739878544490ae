/*
 * Wraps the st_list_main_text3 layout, whose root is a MaterialCardView, exposing a LinearLayout,
 * a plain View, two text views and the root card again as stCourseItemRoot. A binding comes either
 * from the inflate overloads, which inflate and then call bind, or from bind on an existing tree.
 * bind checks four children by ID and throws with the missing ID's name, so the private
 * constructor only receives non-null views.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListMainText3Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout contentMainList;

  /**
   * Typed as plain View, so any view class with this ID is accepted and no cast can fail for it.
   */
  @NonNull
  public final View rightStatusCard;

  /**
   * Same object as the root from getRoot; bind fills it by cast, so it has no ID lookup or
   * missing-view check.
   */
  @NonNull
  public final MaterialCardView stCourseItemRoot;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  private StListMainText3Binding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout contentMainList, @NonNull View rightStatusCard,
      @NonNull MaterialCardView stCourseItemRoot, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.contentMainList = contentMainList;
    this.rightStatusCard = rightStatusCard;
    this.stCourseItemRoot = stCourseItemRoot;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainText3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainText3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent depends on attachToRoot being false here;
    // attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.st_list_main_text3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainText3Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.contentMainList;
      LinearLayout contentMainList = ViewBindings.findChildViewById(rootView, id);
      if (contentMainList == null) {
        break missingId;
      }

      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      // Cannot take the break, because the root is used directly; findChildViewById would not
      // match the root anyway, as it searches only below it.
      MaterialCardView stCourseItemRoot = (MaterialCardView) rootView;

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new StListMainText3Binding((MaterialCardView) rootView, contentMainList,
          rightStatusCard, stCourseItemRoot, text1, text2);
    }
    // Example: if only text2 is absent, id was last set to R.id.text2 before the break, so that
    // name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
