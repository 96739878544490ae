/*
 * Binds the article category card, a MaterialCardView holding three article entries, each with an
 * image, a title and a date, plus two dividers and two row containers. bind resolves all thirteen
 * children in a fixed order (dividers, row containers, dates, images, titles) and stops at the
 * first one missing, reporting its resource name. All thirteen are required, so binding fails
 * unless the layout holds every one of them. The inflate overloads build the card from the layout
 * and hand it to bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StListArticleCatItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * There are containers only for item2 and item3; the unsuffixed image, title and date have no
   * container field of their own.
   */
  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final AppCompatTextView stArticleItemDate;

  @NonNull
  public final AppCompatTextView stArticleItemDate2;

  @NonNull
  public final AppCompatTextView stArticleItemDate3;

  @NonNull
  public final KfAspectRatioImageView stArticleItemImage;

  @NonNull
  public final KfAspectRatioImageView stArticleItemImage2;

  @NonNull
  public final KfAspectRatioImageView stArticleItemImage3;

  @NonNull
  public final AppCompatTextView stArticleItemTitle;

  @NonNull
  public final AppCompatTextView stArticleItemTitle2;

  @NonNull
  public final AppCompatTextView stArticleItemTitle3;

  /**
   * Parameters follow the lookup order in bind. Many share a type, so swapping two of them in the
   * call below would still compile and silently bind the wrong views.
   */
  private StListArticleCatItemBinding(@NonNull MaterialCardView rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout item2,
      @NonNull LinearLayout item3, @NonNull AppCompatTextView stArticleItemDate,
      @NonNull AppCompatTextView stArticleItemDate2, @NonNull AppCompatTextView stArticleItemDate3,
      @NonNull KfAspectRatioImageView stArticleItemImage,
      @NonNull KfAspectRatioImageView stArticleItemImage2,
      @NonNull KfAspectRatioImageView stArticleItemImage3,
      @NonNull AppCompatTextView stArticleItemTitle, @NonNull AppCompatTextView stArticleItemTitle2,
      @NonNull AppCompatTextView stArticleItemTitle3) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.item2 = item2;
    this.item3 = item3;
    this.stArticleItemDate = stArticleItemDate;
    this.stArticleItemDate2 = stArticleItemDate2;
    this.stArticleItemDate3 = stArticleItemDate3;
    this.stArticleItemImage = stArticleItemImage;
    this.stArticleItemImage2 = stArticleItemImage2;
    this.stArticleItemImage3 = stArticleItemImage3;
    this.stArticleItemTitle = stArticleItemTitle;
    this.stArticleItemTitle2 = stArticleItemTitle2;
    this.stArticleItemTitle3 = stArticleItemTitle3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListArticleCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListArticleCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the card itself for bind; with true it would return
    // the parent. The parent still provides layout params.
    View root = inflater.inflate(R.layout.st_list_article_cat_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListArticleCatItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      // Dates are resolved before images and titles, so when several views are missing the
      // earliest in this order is the one reported; for example, a missing st_article_item_date3
      // is named even if st_article_item_title is missing too.
      id = R.id.st_article_item_date;
      AppCompatTextView stArticleItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemDate == null) {
        break missingId;
      }

      id = R.id.st_article_item_date2;
      AppCompatTextView stArticleItemDate2 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemDate2 == null) {
        break missingId;
      }

      id = R.id.st_article_item_date3;
      AppCompatTextView stArticleItemDate3 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemDate3 == null) {
        break missingId;
      }

      id = R.id.st_article_item_image;
      KfAspectRatioImageView stArticleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemImage == null) {
        break missingId;
      }

      id = R.id.st_article_item_image2;
      KfAspectRatioImageView stArticleItemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemImage2 == null) {
        break missingId;
      }

      id = R.id.st_article_item_image3;
      KfAspectRatioImageView stArticleItemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemImage3 == null) {
        break missingId;
      }

      id = R.id.st_article_item_title;
      AppCompatTextView stArticleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemTitle == null) {
        break missingId;
      }

      id = R.id.st_article_item_title2;
      AppCompatTextView stArticleItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemTitle2 == null) {
        break missingId;
      }

      id = R.id.st_article_item_title3;
      AppCompatTextView stArticleItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (stArticleItemTitle3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's; stArticleItemDate2 and stArticleItemTitle2
      // are both AppCompatTextView, so the compiler would not catch a swap between them.
      return new StListArticleCatItemBinding((MaterialCardView) rootView, divider1, divider2, item2,
          item3, stArticleItemDate, stArticleItemDate2, stArticleItemDate3, stArticleItemImage,
          stArticleItemImage2, stArticleItemImage3, stArticleItemTitle, stArticleItemTitle2,
          stArticleItemTitle3);
    }
    // With every view present except item3, the fourth break leaves id at R.id.item3, so the
    // exception reads Missing required view with ID: followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
