/*
 * Binds the te_topic_item layout, a MaterialCardView for one topic, to typed fields: a
 * LinearLayoutCompat named details and three text views for count, title and nickname. Both
 * inflate overloads end in bind, which requires four children, checked in the order details,
 * te_topic_count, te_topic_title, txt_te_nickname. The constructor is private, so a binding exists
 * only once all four views have been found.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeTopicItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot; bind assumes the inflated root is a
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A container view, kept so callers can act on it as a group, separately from the text views.
   */
  @NonNull
  public final LinearLayoutCompat details;

  @NonNull
  public final AppCompatTextView teTopicCount;

  @NonNull
  public final AppCompatTextView teTopicTitle;

  @NonNull
  public final AppCompatTextView txtTeNickname;

  private TeTopicItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat details, @NonNull AppCompatTextView teTopicCount,
      @NonNull AppCompatTextView teTopicTitle, @NonNull AppCompatTextView txtTeNickname) {
    this.rootView = rootView;
    this.details = details;
    this.teTopicCount = teTopicCount;
    this.teTopicTitle = teTopicTitle;
    this.txtTeNickname = txtTeNickname;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it takes the parent's layout params; when
    // attachToParent is true it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeTopicItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so when the labelled block is left early it still names the
    // missing view.
    int id;
    missingId: {
      id = R.id.details;
      LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.te_topic_count;
      AppCompatTextView teTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (teTopicCount == null) {
        break missingId;
      }

      id = R.id.te_topic_title;
      AppCompatTextView teTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (teTopicTitle == null) {
        break missingId;
      }

      id = R.id.txt_te_nickname;
      AppCompatTextView txtTeNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtTeNickname == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast throws ClassCastException if
      // the top view is not a MaterialCardView.
      return new TeTopicItemBinding((MaterialCardView) rootView, details, teTopicCount,
          teTopicTitle, txtTeNickname);
    }
    // Example: if te_topic_title is absent, id is R.id.te_topic_title, txt_te_nickname was never
    // searched, and the message names te_topic_title by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
