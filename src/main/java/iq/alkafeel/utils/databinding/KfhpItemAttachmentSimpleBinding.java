/*
 * Binds the kfhp_item_attachment_simple layout, whose views are added straight into a caller-given
 * parent rather than kept under a root of their own. inflate adds those views to parent and then
 * binds parent itself, so getRoot returns the caller's container. The seven views cover an
 * attachment image inside a card, a download area with arrow and cancel icons, and a circular
 * progress bar over a background view. bind checks them in declaration order and throws at the
 * first one missing.
 */
package iq.alkafeel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import iq.alkafeel.utils.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

public final class KfhpItemAttachmentSimpleBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container received the views, not a type
     * fixed by this layout.
     */
    private final View rootView;

    @NonNull
    public final OpenImageView attachmentImage;

    @NonNull
    public final AppCompatImageView cancelImage;

    @NonNull
    public final AppCompatImageView downloadArrow;

    @NonNull
    public final FrameLayout downloadContainer;

    @NonNull
    public final MaterialCardView parentCard;

    @NonNull
    public final View progressBackground;

    @NonNull
    public final ProgressBar progressCircular;

    private KfhpItemAttachmentSimpleBinding(@NonNull final View rootView,
            @NonNull final OpenImageView attachmentImage,
            @NonNull final AppCompatImageView cancelImage,
            @NonNull final AppCompatImageView downloadArrow,
            @NonNull final FrameLayout downloadContainer,
            @NonNull final MaterialCardView parentCard, @NonNull final View progressBackground,
            @NonNull final ProgressBar progressCircular) {
        this.rootView = rootView;
        this.attachmentImage = attachmentImage;
        this.cancelImage = cancelImage;
        this.downloadArrow = downloadArrow;
        this.downloadContainer = downloadContainer;
        this.parentCard = parentCard;
        this.progressBackground = progressBackground;
        this.progressCircular = progressCircular;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent-free overload exists here: the views are always attached to parent at inflation
     * time.
     */
    @NonNull
    public static KfhpItemAttachmentSimpleBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // Fails fast with a message naming the argument, before inflate can run with a null
        // container.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent when parent is non-null, so the new views
        // become children of parent.
        inflater.inflate(R.layout.kfhp_item_attachment_simple, parent);
        // Binds parent, not a separate inflated root, so the lookups search the children of
        // parent, which include the views just added.
        return bind(parent);
    }

    @NonNull
    public static KfhpItemAttachmentSimpleBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.attachment_image;
            OpenImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentImage == null) {
                break missingId;
            }

            id = R.id.cancelImage;
            AppCompatImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
            if (cancelImage == null) {
                break missingId;
            }

            id = R.id.downloadArrow;
            AppCompatImageView downloadArrow = ViewBindings.findChildViewById(rootView, id);
            if (downloadArrow == null) {
                break missingId;
            }

            id = R.id.downloadContainer;
            FrameLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
            if (downloadContainer == null) {
                break missingId;
            }

            id = R.id.parentCard;
            MaterialCardView parentCard = ViewBindings.findChildViewById(rootView, id);
            if (parentCard == null) {
                break missingId;
            }

            id = R.id.progress_background;
            View progressBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBackground == null) {
                break missingId;
            }

            id = R.id.progressCircular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View type is accepted as root as long as all seven
            // ids are found under it.
            return new KfhpItemAttachmentSimpleBinding(rootView, attachmentImage, cancelImage,
                    downloadArrow, downloadContainer, parentCard, progressBackground,
                    progressCircular
            );
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
