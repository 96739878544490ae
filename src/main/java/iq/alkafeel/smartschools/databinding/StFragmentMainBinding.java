/*
 * Holds typed references to the st_fragment_main layout. Its root is a SwipeRefreshLayout
 * containing a toolbar and app bar, a nested scroll view, the profile image, name and class views
 * with their container, two lists, text views, a card, and two included layouts wrapped in their
 * own bindings. inflate creates the tree and passes it to bind, which looks up fourteen child ids
 * in a fixed order and throws a NullPointerException naming the first absent one. The
 * swipe-to-refresh field is not looked up; it is the root itself, so it and getRoot return the
 * same object.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

public final class StFragmentMainBinding implements ViewBinding {
  /**
   * Same instance as the public swipeToRefresh field; exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView archiveFlag;

  @NonNull
  public final MaterialCardView interactiveEdu;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AppCompatTextView parentBudge;

  @NonNull
  public final EasyRecyclerView stMainList;

  @NonNull
  public final RecyclerView stMainListMenu;

  @NonNull
  public final AppCompatTextView stMainProfileClass;

  @NonNull
  public final LinearLayout stMainProfileContainer;

  @NonNull
  public final OpenImageView stMainProfileImage;

  @NonNull
  public final AppCompatTextView stMainProfileName;

  /**
   * Nested binding for the included parent container, so its children are read through this object
   * rather than found again.
   */
  @NonNull
  public final StParentContainerBinding stParentContainer;

  /**
   * Refers to the root view, so a listener or refreshing state set through this field also applies
   * to what getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Nested binding for the included voice search layout.
   */
  @NonNull
  public final GoogleSearchContainerBinding voiceSearch;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private StFragmentMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appbar,
      @NonNull AppCompatTextView archiveFlag, @NonNull MaterialCardView interactiveEdu,
      @NonNull NestedScrollView nestedScroll, @NonNull AppCompatTextView parentBudge,
      @NonNull EasyRecyclerView stMainList, @NonNull RecyclerView stMainListMenu,
      @NonNull AppCompatTextView stMainProfileClass, @NonNull LinearLayout stMainProfileContainer,
      @NonNull OpenImageView stMainProfileImage, @NonNull AppCompatTextView stMainProfileName,
      @NonNull StParentContainerBinding stParentContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull GoogleSearchContainerBinding voiceSearch) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appbar = appbar;
    this.archiveFlag = archiveFlag;
    this.interactiveEdu = interactiveEdu;
    this.nestedScroll = nestedScroll;
    this.parentBudge = parentBudge;
    this.stMainList = stMainList;
    this.stMainListMenu = stMainListMenu;
    this.stMainProfileClass = stMainProfileClass;
    this.stMainProfileContainer = stMainProfileContainer;
    this.stMainProfileImage = stMainProfileImage;
    this.stMainProfileName = stMainProfileName;
    this.stParentContainer = stParentContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back, then adds it by hand;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.st_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so breaking out of this block leaves id set to the first
    // view that was absent and the later views unchecked.
    missingId: {
      id = R.id.anim_toolbar;
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.archiveFlag;
      AppCompatTextView archiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (archiveFlag == null) {
        break missingId;
      }

      id = R.id.interactiveEdu;
      MaterialCardView interactiveEdu = ViewBindings.findChildViewById(rootView, id);
      if (interactiveEdu == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.parentBudge;
      AppCompatTextView parentBudge = ViewBindings.findChildViewById(rootView, id);
      if (parentBudge == null) {
        break missingId;
      }

      id = R.id.st_main_list;
      EasyRecyclerView stMainList = ViewBindings.findChildViewById(rootView, id);
      if (stMainList == null) {
        break missingId;
      }

      id = R.id.st_main_list_menu;
      RecyclerView stMainListMenu = ViewBindings.findChildViewById(rootView, id);
      if (stMainListMenu == null) {
        break missingId;
      }

      id = R.id.st_main_profile_class;
      AppCompatTextView stMainProfileClass = ViewBindings.findChildViewById(rootView, id);
      if (stMainProfileClass == null) {
        break missingId;
      }

      id = R.id.st_main_profile_container;
      LinearLayout stMainProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (stMainProfileContainer == null) {
        break missingId;
      }

      id = R.id.st_main_profile_image;
      OpenImageView stMainProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (stMainProfileImage == null) {
        break missingId;
      }

      id = R.id.st_main_profile_name;
      AppCompatTextView stMainProfileName = ViewBindings.findChildViewById(rootView, id);
      if (stMainProfileName == null) {
        break missingId;
      }

      // An included layout is found as a plain View first; its null check must run before its own
      // bind call.
      id = R.id.stParentContainer;
      View stParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stParentContainer == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw for them before
      // voiceSearch is ever looked up.
      StParentContainerBinding binding_stParentContainer = StParentContainerBinding.bind(stParentContainer);

      // No lookup or null check here: the root is cast, so this value never causes a missing-id
      // error, and a root of another type fails with ClassCastException.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.voiceSearch;
      View voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }
      GoogleSearchContainerBinding binding_voiceSearch = GoogleSearchContainerBinding.bind(voiceSearch);

      // The root view reaches the constructor twice, once as rootView and once as swipeToRefresh.
      return new StFragmentMainBinding((SwipeRefreshLayout) rootView, animToolbar, appbar,
          archiveFlag, interactiveEdu, nestedScroll, parentBudge, stMainList, stMainListMenu,
          stMainProfileClass, stMainProfileContainer, stMainProfileImage, stMainProfileName,
          binding_stParentContainer, swipeToRefresh, binding_voiceSearch);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
