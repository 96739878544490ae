/*
 * Holds typed references to the fragment_result_answers_dialog layout: a LinearLayoutCompat root,
 * a NestedScrollView, an EasyRecyclerView and a text view. Both inflate overloads route the
 * inflated root into bind, which finds the three children by ID and constructs the binding only if
 * all of them are present.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class FragmentResultAnswersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EasyRecyclerView resultAnswersRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView txtStudentName;

  /**
   * Private, so only bind creates instances, and it does so after checking that each view is
   * non-null.
   */
  private FragmentResultAnswersDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EasyRecyclerView resultAnswersRv, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView txtStudentName) {
    this.rootView = rootView;
    this.resultAnswersRv = resultAnswersRv;
    this.scrollView = scrollView;
    this.txtStudentName = txtStudentName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultAnswersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always passes attachToRoot false and attaches afterwards with addView, so bind gets
   * the layout's root rather than the parent. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentResultAnswersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_result_answers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultAnswersDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On a failed lookup, break leaves this block with id still holding the missing ID, and that
    // ID's resource name goes into the exception. For example, if only the recycler view was
    // found, id is R.id.scrollView.
    missingId: {
      id = R.id.resultAnswersRv;
      EasyRecyclerView resultAnswersRv = ViewBindings.findChildViewById(rootView, id);
      if (resultAnswersRv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtStudentName;
      AppCompatTextView txtStudentName = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; a different root type throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentResultAnswersDialogBinding((LinearLayoutCompat) rootView, resultAnswersRv,
          scrollView, txtStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
