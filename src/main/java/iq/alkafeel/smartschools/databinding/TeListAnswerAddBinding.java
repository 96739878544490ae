/*
 * Holds typed references to the views of the te_list_answer_add layout: a RelativeLayout root with
 * a card, a checkbox and its container, a container, a delete image and an editable text field.
 * Both inflate overloads end in bind. bind looks up the six ids in a fixed order and builds the
 * holder only when every one is found; otherwise it throws, naming the first missing id. The
 * fields are final and set once, so each instance stays tied to the one view tree it was bound to.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListAnswerAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatEditText text;

  /**
   * Private, so instances come only from bind, after each view has been checked to be non-null.
   */
  private TeListAnswerAddBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout checkboxContainer,
      @NonNull LinearLayout container, @NonNull AppCompatImageView delete,
      @NonNull AppCompatEditText text) {
    this.rootView = rootView;
    this.card = card;
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.container = container;
    this.delete = delete;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListAnswerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListAnswerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the next lines attach it instead. parent must be non-null when
    // attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.te_list_answer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListAnswerAddBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order only affects the error: if both delete and text are absent, delete is checked
      // first and is the one reported.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TeListAnswerAddBinding((RelativeLayout) rootView, card, checkbox, checkboxContainer,
          container, delete, text);
    }
    // Reached only by a break, with id still holding the id that failed. getResourceName turns it
    // into a readable name ending in id/ and the entry name, and throws
    // Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
