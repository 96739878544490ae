/*
 * Gives typed, non-null access to a card layout holding an avatar image view, a recycler list and
 * a text view. Both inflate overloads end in bind, which also accepts a view inflated elsewhere.
 * bind finds the three children in a fixed order and builds an instance only when all are present,
 * so a binding that exists never has an unset field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jude.easyrecyclerview.FastRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

@SuppressWarnings("all")
public final class TeDocAssessmentItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AvatarImageView profileImage;

    @NonNull
    public final FastRecyclerView ratingList;

    @NonNull
    public final AppCompatTextView studentName;

    private TeDocAssessmentItemBinding(@NonNull MaterialCardView rootView,
            @NonNull AvatarImageView profileImage, @NonNull FastRecyclerView ratingList,
            @NonNull AppCompatTextView studentName) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.ratingList = ratingList;
        this.studentName = studentName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeDocAssessmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeDocAssessmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the card itself rather than parent, and bind needs the
        // card. parent still supplies layout params, and it must be non-null whenever
        // attachToParent is true because addView is then called on it.
        View root = inflater.inflate(R.layout.te_doc_assessment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeDocAssessmentItemBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.profileImage;
            AvatarImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.ratingList;
            FastRecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
            if (ratingList == null) {
                break missingId;
            }

            id = R.id.studentName;
            AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
            if (studentName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a MaterialCardView; any other root fails here
            // with ClassCastException even after all three lookups succeed.
            return new TeDocAssessmentItemBinding((MaterialCardView) rootView, profileImage,
                    ratingList, studentName);
        }
        // Reached only by a break. For example, if ratingList is missing, id holds
        // R.id.ratingList, studentName was never searched, and the message carries ratingList's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
