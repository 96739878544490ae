/*
 * Binds a scrolling form layout whose fourteen children are exposed as typed final fields: three
 * text input layouts, two text views, a switch, a check box, a recipient chooser, a list with its
 * label, two buttons and two progress bars. inflate creates the layout and passes its root to
 * bind; bind may also take a root inflated elsewhere. bind resolves the children in one pass. It
 * either returns a complete binding or throws, naming the first child it failed to find, so no
 * caller ever sees a binding with a missing view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientTextview;

@SuppressWarnings("all")
public final class TeFragmentAddHwBinding implements ViewBinding {
    /**
     * getRoot returns this field already typed as NestedScrollView, so callers need no cast to use
     * scroll methods.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final SwitchMaterial activeSwitch;

    @NonNull
    public final MaterialCheckBox autoLock;

    @NonNull
    public final ChooseRecipientTextview chooseClassesStudentsTextview;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final TextInputLayout content;

    @NonNull
    public final AppCompatTextView courseName;

    @NonNull
    public final TextInputLayout edtExpireDate;

    @NonNull
    public final AppCompatButton finish;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView listLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarFinish;

    @NonNull
    public final AppCompatButton submit;

    @NonNull
    public final TextInputLayout title;

    /**
     * Private, reached only from bind once all fourteen lookups succeed; the fields are final, so
     * the bound views never change after construction.
     */
    private TeFragmentAddHwBinding(@NonNull NestedScrollView rootView,
            @NonNull SwitchMaterial activeSwitch, @NonNull MaterialCheckBox autoLock,
            @NonNull ChooseRecipientTextview chooseClassesStudentsTextview,
            @NonNull LinearLayoutCompat container, @NonNull TextInputLayout content,
            @NonNull AppCompatTextView courseName, @NonNull TextInputLayout edtExpireDate,
            @NonNull AppCompatButton finish, @NonNull RecyclerView list,
            @NonNull AppCompatTextView listLabel, @NonNull ProgressBar progressBar,
            @NonNull ProgressBar progressBarFinish, @NonNull AppCompatButton submit,
            @NonNull TextInputLayout title) {
        this.rootView = rootView;
        this.activeSwitch = activeSwitch;
        this.autoLock = autoLock;
        this.chooseClassesStudentsTextview = chooseClassesStudentsTextview;
        this.container = container;
        this.content = content;
        this.courseName = courseName;
        this.edtExpireDate = edtExpireDate;
        this.finish = finish;
        this.list = list;
        this.listLabel = listLabel;
        this.progressBar = progressBar;
        this.progressBarFinish = progressBarFinish;
        this.submit = submit;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeFragmentAddHwBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeFragmentAddHwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the NestedScrollView root rather than the parent because attachToRoot is false.
        // parent, when given, only provides layout params until the manual addView below, which
        // then requires parent to be non-null.
        View root = inflater.inflate(R.layout.te_fragment_add_hw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeFragmentAddHwBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The block is left either by the return, with a full binding, or by a break, with id
        // naming the first missing child in the order below.
        missingId: {
            id = R.id.activeSwitch;
            SwitchMaterial activeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (activeSwitch == null) {
                break missingId;
            }

            id = R.id.autoLock;
            MaterialCheckBox autoLock = ViewBindings.findChildViewById(rootView, id);
            if (autoLock == null) {
                break missingId;
            }

            id = R.id.chooseClassesStudentsTextview;
            // findChildViewById has a generic return type, so this assignment casts to the custom
            // recipient class; a view of another class under this id throws ClassCastException.
            ChooseRecipientTextview chooseClassesStudentsTextview = ViewBindings.findChildViewById(rootView, id);
            if (chooseClassesStudentsTextview == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            TextInputLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.courseName;
            AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
            if (courseName == null) {
                break missingId;
            }

            id = R.id.edtExpireDate;
            TextInputLayout edtExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (edtExpireDate == null) {
                break missingId;
            }

            id = R.id.finish;
            AppCompatButton finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.listLabel;
            AppCompatTextView listLabel = ViewBindings.findChildViewById(rootView, id);
            if (listLabel == null) {
                break missingId;
            }

            // progressBar and progressBarFinish are separate views with separate ids; each must be
            // present for bind to succeed.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarFinish;
            ProgressBar progressBarFinish = ViewBindings.findChildViewById(rootView, id);
            if (progressBarFinish == null) {
                break missingId;
            }

            id = R.id.submit;
            AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // title is the last lookup, so a missing title is reported only when all thirteen
            // earlier views exist.
            id = R.id.title;
            TextInputLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the root is a NestedScrollView; a layout with another root class
            // would throw ClassCastException here even though every child was found.
            return new TeFragmentAddHwBinding((NestedScrollView) rootView, activeSwitch, autoLock,
                    chooseClassesStudentsTextview, container, content, courseName, edtExpireDate,
                    finish, list, listLabel, progressBar, progressBarFinish, submit, title);
        }
        // Example: if autoLock is missing, activeSwitch was already found, id is R.id.autoLock,
        // the remaining twelve views are never searched, and the message names autoLock's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
