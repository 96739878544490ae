/*
 * Exposes the widgets of the student_grades_key_board_bottom_sheet layout as typed fields on one
 * object. The included keyboard section is held as its own NumbersKeyboardBinding rather than as a
 * view. Both inflate overloads inflate the layout and hand the root to bind. bind finds each child
 * by id in field order and throws on the first id it can't find, so a returned object has every
 * field filled.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class StudentGradesKeyBoardBottomSheetBinding implements ViewBinding {
    /**
     * The FrameLayout root returned by getRoot. bind casts the root view to this type, so any
     * other root class makes bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputLayout edtMarkRating;

    @NonNull
    public final TextInputEditText edtNote;

    @NonNull
    public final AppCompatTextView imgKeyboard;

    @NonNull
    public final AppCompatTextView imgNote;

    @NonNull
    public final LinearLayout keyboardLayout;

    @NonNull
    public final LinearLayout noteLayout;

    /**
     * A nested binding, not a view, so the keyboard's own widgets are reached through it. Its root
     * is the child found under R.id.numbersKeyboard.
     */
    @NonNull
    public final NumbersKeyboardBinding numbersKeyboard;

    @NonNull
    public final TextView txtName;

    /**
     * Private. Only bind calls it, after every lookup and the nested bind have succeeded.
     */
    private StudentGradesKeyBoardBottomSheetBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputLayout edtMarkRating, @NonNull TextInputEditText edtNote,
            @NonNull AppCompatTextView imgKeyboard, @NonNull AppCompatTextView imgNote,
            @NonNull LinearLayout keyboardLayout, @NonNull LinearLayout noteLayout,
            @NonNull NumbersKeyboardBinding numbersKeyboard, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.edtMarkRating = edtMarkRating;
        this.edtNote = edtNote;
        this.imgKeyboard = imgKeyboard;
        this.imgNote = imgNote;
        this.keyboardLayout = keyboardLayout;
        this.noteLayout = noteLayout;
        this.numbersKeyboard = numbersKeyboard;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudentGradesKeyBoardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudentGradesKeyBoardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so it only borrows parent for layout params.
        // Attaching happens below, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.student_grades_key_board_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudentGradesKeyBoardBottomSheetBinding bind(@NonNull View rootView) {
        // Kept outside the block so the throw below knows which lookup failed.
        int id;
        // Any null lookup breaks to the throw. With several absent views, only the first in this
        // order, starting at edtMarkRating, is named.
        missingId: {
            id = R.id.edtMarkRating;
            TextInputLayout edtMarkRating = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (edtMarkRating == null) {
                break missingId;
            }

            id = R.id.edtNote;
            TextInputEditText edtNote = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (edtNote == null) {
                break missingId;
            }

            id = R.id.imgKeyboard;
            AppCompatTextView imgKeyboard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgKeyboard == null) {
                break missingId;
            }

            id = R.id.imgNote;
            AppCompatTextView imgNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgNote == null) {
                break missingId;
            }

            id = R.id.keyboardLayout;
            LinearLayout keyboardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboardLayout == null) {
                break missingId;
            }

            id = R.id.noteLayout;
            LinearLayout noteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            id = R.id.numbersKeyboard;
            // Fetched as a plain View because NumbersKeyboardBinding.bind takes a View. The null
            // check here keeps a null from reaching that call.
            View numbersKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (numbersKeyboard == null) {
                break missingId;
            }
            // Runs before txtName is looked up. Anything NumbersKeyboardBinding.bind throws leaves
            // this method as is, and txtName is never checked.
            NumbersKeyboardBinding binding_numbersKeyboard = NumbersKeyboardBinding.bind(numbersKeyboard);

            id = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Casts the root to FrameLayout for the rootView field.
            return new StudentGradesKeyBoardBottomSheetBinding((FrameLayout) rootView, edtMarkRating, edtNote,
                    imgKeyboard, imgNote, keyboardLayout, noteLayout, binding_numbersKeyboard, txtName);
        }
        // Converts the failed id into its resource name, which ends the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
