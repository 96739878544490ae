/*
 * Gives typed access to the views of the bottom_sheet_add_from_bank layout, so callers skip their
 * own findViewById calls. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child by ID in a fixed order and constructs the instance only if
 * every one is found. A missing child ends binding with a NullPointerException naming the first ID
 * that failed, so a half-filled instance is never returned. The search area is exposed through its
 * own SearchContainerBinding rather than as a plain view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.widget.OutlineHintSpinner;

public final class BottomSheetAddFromBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final ProgressBar progressBarBanks;

  @NonNull
  public final ProgressBar progressBarStages;

  @NonNull
  public final Button retry;

  /**
   * Wraps the included search container, so its inner views are reached through that binding and
   * not looked up here.
   */
  @NonNull
  public final SearchContainerBinding searchQuestion;

  @NonNull
  public final OutlineHintSpinner stagesSpinner;

  @NonNull
  public final OutlineHintSpinner typesSpinner;

  private BottomSheetAddFromBankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EasyRecyclerView list, @NonNull ProgressBar progressBarBanks,
      @NonNull ProgressBar progressBarStages, @NonNull Button retry,
      @NonNull SearchContainerBinding searchQuestion, @NonNull OutlineHintSpinner stagesSpinner,
      @NonNull OutlineHintSpinner typesSpinner) {
    this.rootView = rootView;
    this.list = list;
    this.progressBarBanks = progressBarBanks;
    this.progressBarStages = progressBarStages;
    this.retry = retry;
    this.searchQuestion = searchQuestion;
    this.stagesSpinner = stagesSpinner;
    this.typesSpinner = typesSpinner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddFromBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddFromBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root and not
    // parent; a given parent still supplies the layout params used for that root.
    View root = inflater.inflate(R.layout.bottom_sheet_add_from_bank, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddFromBankBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.list;
      // The first lookup that returns null decides which ID the exception names, so the order of
      // these blocks sets what gets reported.
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBarBanks;
      ProgressBar progressBarBanks = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBanks == null) {
        break missingId;
      }

      id = R.id.progressBarStages;
      ProgressBar progressBarStages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStages == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.searchQuestion;
      View searchQuestion = ViewBindings.findChildViewById(rootView, id);
      if (searchQuestion == null) {
        break missingId;
      }
      // The container is wrapped only after its lookup succeeded, so SearchContainerBinding.bind
      // never receives null from this method.
      SearchContainerBinding binding_searchQuestion = SearchContainerBinding.bind(searchQuestion);

      id = R.id.stagesSpinner;
      OutlineHintSpinner stagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stagesSpinner == null) {
        break missingId;
      }

      id = R.id.typesSpinner;
      OutlineHintSpinner typesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typesSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type fails
      // here with a ClassCastException, after all lookups have already passed.
      return new BottomSheetAddFromBankBinding((LinearLayoutCompat) rootView, list,
          progressBarBanks, progressBarStages, retry, binding_searchQuestion, stagesSpinner,
          typesSpinner);
    }
    // id still holds the value assigned just before the break, which is the missing view's ID;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
