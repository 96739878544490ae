/*
 * Gives typed access to the st_list_main_item layout: a MaterialCardView root and eleven public
 * view fields, one of which, card, is the root itself. The inflate overloads build the view tree
 * and pass it to bind, and bind can also be called on a tree that already exists. bind resolves
 * ten children by ID before the private constructor stores them, so a returned binding never holds
 * a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.matrixxun.starry.badgetextview.MaterialBadgeTextView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

public final class StListMainItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final OpenImageView bigImage;

  /**
   * Filled from the root by a cast, not by an ID lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView itemDetails;

  @NonNull
  public final AppCompatTextView itemSubTitle;

  @NonNull
  public final MaterialBadgeTextView itemsCount;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ConstraintLayout stMainItemRoot;

  @NonNull
  public final AppCompatImageView stMainListItemIcon;

  private StListMainItemBinding(@NonNull MaterialCardView rootView,
      @NonNull OpenImageView bigImage, @NonNull MaterialCardView card,
      @NonNull AppCompatTextView cardTitle, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout header, @NonNull AppCompatTextView itemDetails,
      @NonNull AppCompatTextView itemSubTitle, @NonNull MaterialBadgeTextView itemsCount,
      @NonNull RecyclerView itemsList, @NonNull ConstraintLayout stMainItemRoot,
      @NonNull AppCompatImageView stMainListItemIcon) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.card = card;
    this.cardTitle = cardTitle;
    this.content = content;
    this.header = header;
    this.itemDetails = itemDetails;
    this.itemSubTitle = itemSubTitle;
    this.itemsCount = itemsCount;
    this.itemsList = itemsList;
    this.stMainItemRoot = stMainItemRoot;
    this.stMainListItemIcon = stMainListItemIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; use the three-argument
    // form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type and still returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.st_list_main_item, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // The labeled block is the single exit for every failed lookup, and id always holds the ID
    // currently being tried, so the code after the block knows which one failed.
    missingId: {
      id = R.id.big_image;
      // The lookup is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment instead of taking the break.
      OpenImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; a root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_details;
      AppCompatTextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_sub_title;
      AppCompatTextView itemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.items_count;
      MaterialBadgeTextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.st_main_item_root;
      ConstraintLayout stMainItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (stMainItemRoot == null) {
        break missingId;
      }

      id = R.id.st_main_list_item_icon;
      AppCompatImageView stMainListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (stMainListItemIcon == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views.
      return new StListMainItemBinding((MaterialCardView) rootView, bigImage, card, cardTitle,
          content, header, itemDetails, itemSubTitle, itemsCount, itemsList, stMainItemRoot,
          stMainListItemIcon);
    }
    // Example: if big_image is found but card_title is not, id still equals R.id.card_title, and
    // getResourceName turns it into a name of the form package:id/card_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
