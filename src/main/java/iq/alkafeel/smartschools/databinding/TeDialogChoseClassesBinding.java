/*
 * Gives typed access to the te_dialog_chose_classes layout: a NestedScrollView root with four
 * required children, namely a ConstraintLayout container, a RecyclerView list, a title text view
 * and a submit button. inflate creates the tree and bind resolves the four children in order. bind
 * returns a holder, or throws a NullPointerException naming the first missing id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeDialogChoseClassesBinding implements ViewBinding {
  /**
   * The scrolling root. bind casts the passed view to NestedScrollView, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView questionTitle;

  @NonNull
  public final AppCompatButton submit;

  private TeDialogChoseClassesBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView list,
      @NonNull AppCompatTextView questionTitle, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.questionTitle = questionTitle;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeDialogChoseClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeDialogChoseClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the NestedScrollView root rather than parent. Attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.te_dialog_chose_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeDialogChoseClassesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Four lookups in field order. If container is absent, the message names container even when
    // later views are missing too.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      AppCompatTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new TeDialogChoseClassesBinding((NestedScrollView) rootView, container, list,
          questionTitle, submit);
    }
    // getResourceName turns the integer id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
