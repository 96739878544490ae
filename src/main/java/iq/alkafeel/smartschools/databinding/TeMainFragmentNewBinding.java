/*
 * Holds typed references into the te_main_fragment_new layout, whose root is a SwipeRefreshLayout
 * containing a NestedScrollView, a RecyclerView, a ProgressBar, an OpenImageView and several text
 * views and containers. Callers either call inflate, which builds the tree and then delegates to
 * bind, or call bind on a tree they already have. bind checks eight child ids one after another
 * and throws on the first one that is absent, so a constructed binding never holds a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

@SuppressWarnings("ALL")
public final class TeMainFragmentNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as SwipeRefreshLayout rather
   * than plain View.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView archiveFlag;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final OpenImageView profileImage;

  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final RecyclerView teMainMenu;

  @NonNull
  public final AppCompatTextView teacherPrefix;

  @NonNull
  public final AppCompatTextView username;

  private TeMainFragmentNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView archiveFlag, @NonNull LinearLayoutCompat linearLayout1,
      @NonNull ProgressBar loading, @NonNull OpenImageView profileImage,
      @NonNull NestedScrollView scrollView1, @NonNull RecyclerView teMainMenu,
      @NonNull AppCompatTextView teacherPrefix, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.archiveFlag = archiveFlag;
    this.linearLayout1 = linearLayout1;
    this.loading = loading;
    this.profileImage = profileImage;
    this.scrollView1 = scrollView1;
    this.teMainMenu = teMainMenu;
    this.teacherPrefix = teacherPrefix;
    this.username = username;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeMainFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeMainFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take layout params suited to
    // parent without being added twice. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.te_main_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeMainFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and bind stops at the first gap. If both loading and
      // username were missing, the exception would name loading.
      id = R.id.archiveFlag;
      AppCompatTextView archiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (archiveFlag == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // findChildViewById is generic, so the OpenImageView type is only enforced when its result
      // is assigned here. A view of another class under this id fails with a ClassCastException at
      // this line.
      OpenImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.te_main_menu;
      RecyclerView teMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (teMainMenu == null) {
        break missingId;
      }

      id = R.id.teacherPrefix;
      AppCompatTextView teacherPrefix = ViewBindings.findChildViewById(rootView, id);
      if (teacherPrefix == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a SwipeRefreshLayout; none of the child
      // lookups above check this.
      return new TeMainFragmentNewBinding((SwipeRefreshLayout) rootView, archiveFlag, linearLayout1,
          loading, profileImage, scrollView1, teMainMenu, teacherPrefix, username);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
