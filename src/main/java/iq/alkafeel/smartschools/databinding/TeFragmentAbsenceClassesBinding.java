/*
 * Binds a layout rooted in a LinearLayout that holds a drawer, an app bar, a date drop-down, two
 * EasyRecyclerView lists and three nested layouts, and exposes each as a typed final field. Both
 * inflate overloads end in bind, which can also be called on a view inflated elsewhere. bind
 * searches the root's descendants in a fixed order. Each nested layout is found as a plain view
 * and handed at once to its own binding class, so this object holds those bindings rather than raw
 * views. Any missing view stops the search and throws, so a partly filled instance is never
 * returned.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

@SuppressWarnings("all")
public final class TeFragmentAbsenceClassesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorParent;

    @NonNull
    public final AutoCompleteTextView dateDropDown;

    @NonNull
    public final TextInputLayout dateParent;

    /**
     * Declared as a plain View, so callers get no subtype methods without a cast.
     */
    @NonNull
    public final View dim;

    @NonNull
    public final DrawerLayout drawerlayout;

    @NonNull
    public final AppCompatImageView imageButton2;

    @NonNull
    public final ConstraintLayout linearLayout2;

    @NonNull
    public final EasyRecyclerView list;

    /**
     * Holds the nested popup layout's binding, made by passing the view with id popupSelector to
     * that class's bind, so its children are reached through this object.
     */
    @NonNull
    public final AttendanceSelectAllPopupBinding popupSelector;

    @NonNull
    public final TeSaveAttendanceBottomSheetBinding saveBottomSheet;

    @NonNull
    public final SearchContainerBinding searchLayout;

    @NonNull
    public final LinearLayoutCompat selectAllContainer;

    @NonNull
    public final EasyRecyclerView students;

    /**
     * Private: an instance exists only once bind has found every view and built all three nested
     * bindings.
     */
    private TeFragmentAbsenceClassesBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorParent,
            @NonNull AutoCompleteTextView dateDropDown, @NonNull TextInputLayout dateParent,
            @NonNull View dim, @NonNull DrawerLayout drawerlayout,
            @NonNull AppCompatImageView imageButton2, @NonNull ConstraintLayout linearLayout2,
            @NonNull EasyRecyclerView list, @NonNull AttendanceSelectAllPopupBinding popupSelector,
            @NonNull TeSaveAttendanceBottomSheetBinding saveBottomSheet,
            @NonNull SearchContainerBinding searchLayout,
            @NonNull LinearLayoutCompat selectAllContainer, @NonNull EasyRecyclerView students) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinatorParent = coordinatorParent;
        this.dateDropDown = dateDropDown;
        this.dateParent = dateParent;
        this.dim = dim;
        this.drawerlayout = drawerlayout;
        this.imageButton2 = imageButton2;
        this.linearLayout2 = linearLayout2;
        this.list = list;
        this.popupSelector = popupSelector;
        this.saveBottomSheet = saveBottomSheet;
        this.searchLayout = searchLayout;
        this.selectAllContainer = selectAllContainer;
        this.students = students;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeFragmentAbsenceClassesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes from the layout file are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeFragmentAbsenceClassesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the LinearLayout itself comes back for bind. Attaching is
        // then done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.te_fragment_absence_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeFragmentAbsenceClassesBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Each id is stored before its lookup, so after a break it names the view that failed;
        // views later in the order are not searched.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.coordinatorParent;
            CoordinatorLayout coordinatorParent = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorParent == null) {
                break missingId;
            }

            id = R.id.dateDropDown;
            AutoCompleteTextView dateDropDown = ViewBindings.findChildViewById(rootView, id);
            if (dateDropDown == null) {
                break missingId;
            }

            id = R.id.dateParent;
            TextInputLayout dateParent = ViewBindings.findChildViewById(rootView, id);
            if (dateParent == null) {
                break missingId;
            }

            id = R.id.dim;
            View dim = ViewBindings.findChildViewById(rootView, id);
            if (dim == null) {
                break missingId;
            }

            // The lookup searches all descendants of the root, so the drawer need not be a direct
            // child of the root.
            id = R.id.drawerlayout;
            DrawerLayout drawerlayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerlayout == null) {
                break missingId;
            }

            id = R.id.imageButton2;
            AppCompatImageView imageButton2 = ViewBindings.findChildViewById(rootView, id);
            if (imageButton2 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.list;
            EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.popupSelector;
            // Only the included view is found here; its own children are resolved by the nested
            // bind on the next line.
            View popupSelector = ViewBindings.findChildViewById(rootView, id);
            if (popupSelector == null) {
                break missingId;
            }
            // Anything this nested bind throws propagates at once, before saveBottomSheet or any
            // later view is searched.
            AttendanceSelectAllPopupBinding binding_popupSelector = AttendanceSelectAllPopupBinding.bind(popupSelector);

            id = R.id.saveBottomSheet;
            View saveBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (saveBottomSheet == null) {
                break missingId;
            }
            TeSaveAttendanceBottomSheetBinding binding_saveBottomSheet = TeSaveAttendanceBottomSheetBinding.bind(saveBottomSheet);

            id = R.id.searchLayout;
            View searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // This is the last of the three nested bindings; from here on the lookups return plain
            // views again.
            SearchContainerBinding binding_searchLayout = SearchContainerBinding.bind(searchLayout);

            id = R.id.selectAllContainer;
            LinearLayoutCompat selectAllContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectAllContainer == null) {
                break missingId;
            }

            id = R.id.students;
            EasyRecyclerView students = ViewBindings.findChildViewById(rootView, id);
            if (students == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; the three nested bindings are
            // passed in place of their raw views.
            return new TeFragmentAbsenceClassesBinding((LinearLayout) rootView, appBar,
                    coordinatorParent, dateDropDown, dateParent, dim, drawerlayout, imageButton2,
                    linearLayout2, list, binding_popupSelector, binding_saveBottomSheet,
                    binding_searchLayout, selectAllContainer, students);
        }
        // Example: with only students absent, every earlier view and nested binding was already
        // built, id equals R.id.students, and getResourceName expands it into the full name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
