/*
 * Binds a scrolling layout with a recipient chooser, a date row, an image with its hint and delete
 * control, an end-date check box and label, a title edit text, a submit button, a platform
 * progress bar and a library gradual progress bar, thirteen children in all. Both inflate
 * overloads end in bind, which also accepts a root inflated elsewhere. bind looks each child up in
 * a fixed order and builds the binding only when all are found. Otherwise it throws with the first
 * missing id, so a binding that exists always holds every view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientTextview;
import iq.alkafeel.utils.widget.SquareImageView2;

@SuppressWarnings("all")
public final class TeFragmentAddLectureBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ChooseRecipientTextview chooseClassesStudentsTextview;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout dateContainer;

    @NonNull
    public final AppCompatTextView dateTextView;

    @NonNull
    public final AppCompatImageView deleteImage;

    @NonNull
    public final AppCompatTextView imageHint;

    @NonNull
    public final SquareImageView2 imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatCheckBox setEndDate;

    @NonNull
    public final AppCompatTextView setEndDateLabel;

    @NonNull
    public final AppCompatButton submit;

    @NonNull
    public final AppCompatEditText title;

    /**
     * This progress widget comes from an external library and is separate from the platform
     * ProgressBar field; both must be present in the layout.
     */
    @NonNull
    public final BGradualProgress uploadProgressBar;

    /**
     * Private; bind calls it only after all thirteen children are found, so no field is ever null.
     */
    private TeFragmentAddLectureBinding(@NonNull NestedScrollView rootView,
            @NonNull ChooseRecipientTextview chooseClassesStudentsTextview,
            @NonNull ConstraintLayout container, @NonNull FrameLayout dateContainer,
            @NonNull AppCompatTextView dateTextView, @NonNull AppCompatImageView deleteImage,
            @NonNull AppCompatTextView imageHint, @NonNull SquareImageView2 imageView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatCheckBox setEndDate,
            @NonNull AppCompatTextView setEndDateLabel, @NonNull AppCompatButton submit,
            @NonNull AppCompatEditText title, @NonNull BGradualProgress uploadProgressBar) {
        this.rootView = rootView;
        this.chooseClassesStudentsTextview = chooseClassesStudentsTextview;
        this.container = container;
        this.dateContainer = dateContainer;
        this.dateTextView = dateTextView;
        this.deleteImage = deleteImage;
        this.imageHint = imageHint;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.setEndDate = setEndDate;
        this.setEndDateLabel = setEndDateLabel;
        this.submit = submit;
        this.title = title;
        this.uploadProgressBar = uploadProgressBar;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeFragmentAddLectureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the layout file are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeFragmentAddLectureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the NestedScrollView itself for bind. The manual addView
        // that follows needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.te_fragment_add_lecture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeFragmentAddLectureBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The order below fixes which missing view is reported: only the first absent one, since
        // the block ends at its break.
        missingId: {
            id = R.id.chooseClassesStudentsTextview;
            // findChildViewById returns a generic type, so this assignment casts the found view to
            // the custom recipient class; a different class under this id throws
            // ClassCastException.
            ChooseRecipientTextview chooseClassesStudentsTextview = ViewBindings.findChildViewById(rootView, id);
            if (chooseClassesStudentsTextview == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dateContainer;
            FrameLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.deleteImage;
            AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.imageHint;
            AppCompatTextView imageHint = ViewBindings.findChildViewById(rootView, id);
            if (imageHint == null) {
                break missingId;
            }

            id = R.id.imageView;
            SquareImageView2 imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.setEndDate;
            AppCompatCheckBox setEndDate = ViewBindings.findChildViewById(rootView, id);
            if (setEndDate == null) {
                break missingId;
            }

            id = R.id.setEndDateLabel;
            AppCompatTextView setEndDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (setEndDateLabel == null) {
                break missingId;
            }

            id = R.id.submit;
            AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title;
            // title is bound as an AppCompatEditText, so its text is read from this view directly.
            AppCompatEditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.uploadProgressBar;
            // This is the last lookup; a layout that lacks only this view fails after all twelve
            // earlier views were found.
            BGradualProgress uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgressBar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a NestedScrollView; another root class throws
            // ClassCastException here.
            return new TeFragmentAddLectureBinding((NestedScrollView) rootView,
                    chooseClassesStudentsTextview, container, dateContainer, dateTextView,
                    deleteImage, imageHint, imageView, progressBar, setEndDate, setEndDateLabel,
                    submit, title, uploadProgressBar);
        }
        // Example: with dateTextView missing, id is R.id.dateTextView, the first three views were
        // already found, the other nine were never searched, and getResourceName gives the full
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
