/*
 * Wraps the item_fast_message layout, a ConstraintLayout root with nine children: two FrameLayout
 * containers, a LinearLayoutCompat, an AppCompatEditText and five AppCompatTextViews. inflate
 * builds the view tree and passes its root to bind. bind looks up every child by id in a fixed
 * order and either fills all nine public final fields or throws naming the first id it could not
 * find. The holder sets no listeners or visibility; it only keeps the references.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class ItemFastMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addAcceptContainer;

  @NonNull
  public final AppCompatTextView addIcon;

  @NonNull
  public final AppCompatTextView deleteIcon;

  @NonNull
  public final LinearLayoutCompat editContainer;

  @NonNull
  public final AppCompatTextView editIcon;

  /**
   * editText is the only editable view in the holder; the rest are text views and containers.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView okIcon;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private, so a holder is created only by bind, once all nine lookups have returned non-null
   * views.
   */
  private ItemFastMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addAcceptContainer, @NonNull AppCompatTextView addIcon,
      @NonNull AppCompatTextView deleteIcon, @NonNull LinearLayoutCompat editContainer,
      @NonNull AppCompatTextView editIcon, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView okIcon, @NonNull FrameLayout textContainer,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.addAcceptContainer = addAcceptContainer;
    this.addIcon = addIcon;
    this.deleteIcon = deleteIcon;
    this.editContainer = editContainer;
    this.editIcon = editIcon;
    this.editText = editText;
    this.okIcon = okIcon;
    this.textContainer = textContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; a given parent only lends its layout
    // parameters. With attachToParent true, the next line needs a non-null parent or throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_fast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run from addAcceptContainer through textView, and the block exits at the first
      // null. If editText is absent, the first five lookups succeed, the sixth fails, and the
      // message names editText even if okIcon or textView are also absent.
      id = R.id.addAcceptContainer;
      FrameLayout addAcceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAcceptContainer == null) {
        break missingId;
      }

      id = R.id.addIcon;
      AppCompatTextView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      AppCompatTextView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editContainer;
      LinearLayoutCompat editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatTextView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.okIcon;
      AppCompatTextView okIcon = ViewBindings.findChildViewById(rootView, id);
      if (okIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws a ClassCastException
      // here, after all nine lookups have passed.
      return new ItemFastMessageBinding((ConstraintLayout) rootView, addAcceptContainer, addIcon,
          deleteIcon, editContainer, editIcon, editText, okIcon, textContainer, textView);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
