/*
 * Wraps the value layout's single text view in a typed holder. inflate places the layout directly
 * inside a required parent, and bind then looks the text view up under that parent. If the view is
 * absent, bind throws with the resource name.
 */
package com.example.dtpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dtpicker.R;

public final class CmtpValueViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView cmtpTimeNumberValue;

    private CmtpValueViewBinding(@NonNull View rootView, @NonNull TextView cmtpTimeNumberValue) {
        this.rootView = rootView;
        this.cmtpTimeNumberValue = cmtpTimeNumberValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CmtpValueViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // The layout is attached straight into the parent, and the parent itself becomes the
        // binding root, so a null parent is rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.cmtp_value_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CmtpValueViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the error path with id still set, so the
        // message can name the missing view.
        missingId: {
            id = R.id.cmtpTimeNumberValue;
            TextView cmtpTimeNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (cmtpTimeNumberValue == null) {
                break missingId;
            }

            return new CmtpValueViewBinding(rootView, cmtpTimeNumberValue);
        }
        // The numeric id is turned into its full resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
