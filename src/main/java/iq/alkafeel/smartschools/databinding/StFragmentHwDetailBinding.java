/*
 * Binds the layout st_fragment_hw_detail, whose root is a NestedScrollView, to nineteen typed,
 * non-null view fields. Callers go through inflate, which builds the tree and hands the root to
 * bind, or call bind on a tree they already have. bind resolves each child by id in alphabetical
 * order of field name, stops at the first absent one and reports it by resource name, and only
 * when all are found runs the private constructor. Pairs of fields share a class, such as the two
 * RecyclerViews, ProgressBars, FrameLayouts, MaterialCardViews and AppCompatButtons, so only their
 * ids tell them apart.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout;

/**
 * A view binding for android ViewBinding.
 */
public final class StFragmentHwDetailBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The view {@code answerContainer}.
     */
    @NonNull
    public final MaterialCardView answerContainer;

    /**
     * The view {@code answerFilesList}.
     */
    @NonNull
    public final RecyclerView answerFilesList;

    /**
     * The view {@code appCompatTextView6}.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView6;

    /**
     * The view {@code appCompatTextView7}.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView7;

    /**
     * The view {@code commentDate}.
     */
    @NonNull
    public final AppCompatTextView commentDate;

    /**
     * The view {@code commentLayout}.
     */
    @NonNull
    public final LinearLayout commentLayout;

    /**
     * The view {@code content}.
     */
    @NonNull
    public final AppCompatTextView content;

    /**
     * The view {@code list}.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * The view {@code loadingProgressBar}.
     */
    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * The view {@code myAnswer}.
     */
    @NonNull
    public final VoiceInputLayout myAnswer;

    /**
     * The view {@code progressBar}.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The view {@code progressBarContainer}.
     */
    @NonNull
    public final FrameLayout progressBarContainer;

    /**
     * The view {@code rating}.
     */
    @NonNull
    public final AppCompatTextView rating;

    /**
     * The view {@code retryButton}.
     */
    @NonNull
    public final AppCompatButton retryButton;

    /**
     * The view {@code submit}.
     */
    @NonNull
    public final AppCompatButton submit;

    /**
     * The view {@code submitLayout}.
     */
    @NonNull
    public final FrameLayout submitLayout;

    /**
     * The view {@code teacherComment}.
     */
    @NonNull
    public final AppCompatTextView teacherComment;

    /**
     * The view {@code teacherResponseContainer}.
     */
    @NonNull
    public final MaterialCardView teacherResponseContainer;

    /**
     * The view {@code title}.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Private and called only from bind, once all nineteen views are found; the argument order
     * follows the field order, so adding a view means keeping bind's call and this list in step.
     */
    private StFragmentHwDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialCardView answerContainer, @NonNull RecyclerView answerFilesList,
            @NonNull AppCompatTextView appCompatTextView6,
            @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView commentDate,
            @NonNull LinearLayout commentLayout, @NonNull AppCompatTextView content,
            @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
            @NonNull VoiceInputLayout myAnswer, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressBarContainer, @NonNull AppCompatTextView rating,
            @NonNull AppCompatButton retryButton, @NonNull AppCompatButton submit,
            @NonNull FrameLayout submitLayout, @NonNull AppCompatTextView teacherComment,
            @NonNull MaterialCardView teacherResponseContainer, @NonNull AppCompatTextView title) {
        // Each view is stored as given with no checks; the @NonNull fields hold because bind
        // passes only views it found.
        this.rootView = rootView;
        this.answerContainer = answerContainer;
        this.answerFilesList = answerFilesList;
        this.appCompatTextView6 = appCompatTextView6;
        this.appCompatTextView7 = appCompatTextView7;
        this.commentDate = commentDate;
        this.commentLayout = commentLayout;
        this.content = content;
        this.list = list;
        this.loadingProgressBar = loadingProgressBar;
        this.myAnswer = myAnswer;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.rating = rating;
        this.retryButton = retryButton;
        this.submit = submit;
        this.submitLayout = submitLayout;
        this.teacherComment = teacherComment;
        this.teacherResponseContainer = teacherResponseContainer;
        this.title = title;
    }

    /**
     * Returns the NestedScrollView bind received; unlike the other fields it is private and
     * reached only here.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static StFragmentHwDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is built without parent layout
        // params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StFragmentHwDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent, which
        // is what bind needs; the parent only contributes layout params.
        View root = inflater.inflate(R.layout.st_fragment_hw_detail, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, and then parent must be non-null, else
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StFragmentHwDetailBinding bind(@NonNull View rootView) {
        // Written before each lookup, so a break from the labeled block carries the id of the
        // first view not found to the throw below; a full pass leaves through the return instead.
        int id;
        missingId: {
            id = R.id.answerContainer;
            // The result is cast to MaterialCardView on assignment; a view with this id but of
            // another class throws ClassCastException here instead of the missing-view error, and
            // the same holds for each lookup below.
            MaterialCardView answerContainer = ViewBindings.findChildViewById(rootView, id);
            if (answerContainer == null) {
                break missingId;
            }

            id = R.id.answerFilesList;
            RecyclerView answerFilesList = ViewBindings.findChildViewById(rootView, id);
            if (answerFilesList == null) {
                break missingId;
            }

            id = R.id.appCompatTextView6;
            AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView6 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView7;
            AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView7 == null) {
                break missingId;
            }

            id = R.id.commentDate;
            AppCompatTextView commentDate = ViewBindings.findChildViewById(rootView, id);
            if (commentDate == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            // loadingProgressBar and progressBar share a class, so only the id passed in each
            // lookup decides which view each field gets.
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.myAnswer;
            // VoiceInputLayout comes from this program's own voiceDetector package, so the layout
            // must declare myAnswer as that class or a subclass for the cast on assignment to
            // succeed.
            VoiceInputLayout myAnswer = ViewBindings.findChildViewById(rootView, id);
            if (myAnswer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarContainer;
            FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = R.id.rating;
            AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.retryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.submit;
            AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.submitLayout;
            FrameLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
            if (submitLayout == null) {
                break missingId;
            }

            id = R.id.teacherComment;
            AppCompatTextView teacherComment = ViewBindings.findChildViewById(rootView, id);
            if (teacherComment == null) {
                break missingId;
            }

            id = R.id.teacherResponseContainer;
            MaterialCardView teacherResponseContainer = ViewBindings.findChildViewById(rootView, id);
            if (teacherResponseContainer == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all nineteen lookups, so a root of
            // another class throws ClassCastException here, never the missing-view error.
            return new StFragmentHwDetailBinding((NestedScrollView) rootView, answerContainer,
                    answerFilesList, appCompatTextView6, appCompatTextView7, commentDate,
                    commentLayout, content, list, loadingProgressBar, myAnswer, progressBar,
                    progressBarContainer, rating, retryButton, submit, submitLayout, teacherComment,
                    teacherResponseContainer, title);
        }
        // Example: if myAnswer is absent, the nine lookups before it pass, the tenth breaks with
        // id = R.id.myAnswer, and the message reads "Missing required view with ID: " followed by
        // its full name, such as package:id/myAnswer; views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
