/*
 * Binds the article reading screen, rooted in a SwipeRefreshLayout, to fields for its title, date,
 * content, image, image list, play, share and clock icons, retry button and a nested status
 * container. inflate creates the view tree and passes it to bind, which resolves each child by id.
 * For statusContainer, bind wraps the found view in a WidgetStatusContainerBinding, so the views
 * of that container are reached through the nested binding. The binding is built only when every
 * lookup succeeds; otherwise bind throws an exception naming the first missing id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class FragmentArticleReadBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a SwipeRefreshLayout, so callers can use its refresh methods
   * without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatImageView stArticleReadClock;

  @NonNull
  public final AppCompatTextView stArticleReadContent;

  @NonNull
  public final AppCompatTextView stArticleReadDate;

  @NonNull
  public final KfAspectRatioImageView stArticleReadImage;

  @NonNull
  public final EasyRecyclerView stArticleReadImagesList;

  @NonNull
  public final AppCompatImageView stArticleReadPlay;

  @NonNull
  public final AppCompatImageView stArticleReadShare;

  @NonNull
  public final AppCompatTextView stArticleReadTitle;

  /**
   * A nested binding, not a view: bind builds it from the view found under R.id.statusContainer.
   */
  @NonNull
  public final WidgetStatusContainerBinding statusContainer;

  /**
   * Receives statusContainer already bound, so the nested binding is created once, in bind.
   */
  private FragmentArticleReadBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton retryButton, @NonNull AppCompatImageView stArticleReadClock,
      @NonNull AppCompatTextView stArticleReadContent, @NonNull AppCompatTextView stArticleReadDate,
      @NonNull KfAspectRatioImageView stArticleReadImage,
      @NonNull EasyRecyclerView stArticleReadImagesList,
      @NonNull AppCompatImageView stArticleReadPlay, @NonNull AppCompatImageView stArticleReadShare,
      @NonNull AppCompatTextView stArticleReadTitle,
      @NonNull WidgetStatusContainerBinding statusContainer) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.stArticleReadClock = stArticleReadClock;
    this.stArticleReadContent = stArticleReadContent;
    this.stArticleReadDate = stArticleReadDate;
    this.stArticleReadImage = stArticleReadImage;
    this.stArticleReadImagesList = stArticleReadImagesList;
    this.stArticleReadPlay = stArticleReadPlay;
    this.stArticleReadShare = stArticleReadShare;
    this.stArticleReadTitle = stArticleReadTitle;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when asked for; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_article_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a SwipeRefreshLayout root; the cast happens only at construction, after all lookups.
   */
  @NonNull
  public static FragmentArticleReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so the error path can name whichever view was absent.
    missingId: {
      id = R.id.retryButton;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.st_article_read_clock;
      AppCompatImageView stArticleReadClock = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadClock == null) {
        break missingId;
      }

      id = R.id.st_article_read_content;
      AppCompatTextView stArticleReadContent = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadContent == null) {
        break missingId;
      }

      id = R.id.st_article_read_date;
      AppCompatTextView stArticleReadDate = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadDate == null) {
        break missingId;
      }

      id = R.id.st_article_read_image;
      KfAspectRatioImageView stArticleReadImage = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadImage == null) {
        break missingId;
      }

      id = R.id.st_article_read_images_list;
      EasyRecyclerView stArticleReadImagesList = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadImagesList == null) {
        break missingId;
      }

      id = R.id.st_article_read_play;
      AppCompatImageView stArticleReadPlay = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadPlay == null) {
        break missingId;
      }

      id = R.id.st_article_read_share;
      AppCompatImageView stArticleReadShare = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadShare == null) {
        break missingId;
      }

      id = R.id.st_article_read_title;
      AppCompatTextView stArticleReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (stArticleReadTitle == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      // Found as a plain View because only its presence is checked here; the nested binding below
      // takes it from there.
      View statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the view that was
      // found.
      WidgetStatusContainerBinding binding_statusContainer = WidgetStatusContainerBinding.bind(statusContainer);

      return new FragmentArticleReadBinding((SwipeRefreshLayout) rootView, retryButton,
          stArticleReadClock, stArticleReadContent, stArticleReadDate, stArticleReadImage,
          stArticleReadImagesList, stArticleReadPlay, stArticleReadShare, stArticleReadTitle,
          binding_statusContainer);
    }
    // Reached only by a break. It resolves the last id tried into its resource name for the
    // message; a missing share icon, for example, reports the name of R.id.st_article_read_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
