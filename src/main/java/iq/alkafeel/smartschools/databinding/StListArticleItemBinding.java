/*
 * Wraps the layout R.layout.st_list_article_item, whose root is a material card, and exposes its
 * category chip group, category container, category label, date, image and title as final typed
 * fields. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind, and both paths end in bind. bind resolves every child by ID
 * before it calls the private constructor, so a holder never exists with a missing field. If a
 * child is absent, binding stops with a NullPointerException that names the ID of that view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import iq.alkafeel.smartschools.R;

public final class StListArticleItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the given view to MaterialCardView, so
   * the top element of the layout must be a card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ChipGroup articleCatChipGroup;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final AppCompatTextView stArticleItemCatLabel;

  @NonNull
  public final AppCompatTextView stArticleItemDate;

  @NonNull
  public final AppCompatImageView stArticleItemImage;

  @NonNull
  public final AppCompatTextView stArticleItemTitle;

  private StListArticleItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ChipGroup articleCatChipGroup, @NonNull LinearLayout catContainer,
      @NonNull AppCompatTextView stArticleItemCatLabel,
      @NonNull AppCompatTextView stArticleItemDate, @NonNull AppCompatImageView stArticleItemImage,
      @NonNull AppCompatTextView stArticleItemTitle) {
    this.rootView = rootView;
    this.articleCatChipGroup = articleCatChipGroup;
    this.catContainer = catContainer;
    this.stArticleItemCatLabel = stArticleItemCatLabel;
    this.stArticleItemDate = stArticleItemDate;
    this.stArticleItemImage = stArticleItemImage;
    this.stArticleItemTitle = stArticleItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no container to derive the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent then only supplies layout
    // params, and the inflater returns the item's own root rather than the parent. Because the
    // view is added by hand below, attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.st_list_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListArticleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each step writes its ID to id before it searches, so a break leaves id naming the view that
    // was not found. Reaching the return means all six children were present.
    missingId: {
      id = R.id.articleCatChipGroup;
      ChipGroup articleCatChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleCatChipGroup == null) {
        break missingId;
      }

      id = R.id.catContainer;
      LinearLayout catContainer = ViewBindings.findChildViewById(rootView, id);
      if (catContainer == null) {
        break missingId;
      }

      id = R.id.st_article_item_catLabel;
      AppCompatTextView stArticleItemCatLabel = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemCatLabel == null) {
        break missingId;
      }

      id = R.id.st_article_item_date;
      AppCompatTextView stArticleItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemDate == null) {
        break missingId;
      }

      id = R.id.st_article_item_image;
      AppCompatImageView stArticleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemImage == null) {
        break missingId;
      }

      id = R.id.st_article_item_title;
      AppCompatTextView stArticleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a
      // MaterialCardView, for example when bind is handed a view from another layout.
      return new StListArticleItemBinding((MaterialCardView) rootView, articleCatChipGroup,
          catContainer, stArticleItemCatLabel, stArticleItemDate, stArticleItemImage,
          stArticleItemTitle);
    }
    // getResourceName returns the package:type/entry form. If the category container is missing,
    // for example, the message ends in id/catContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
