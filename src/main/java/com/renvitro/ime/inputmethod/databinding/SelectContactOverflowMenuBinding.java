/*
 * Binds the select-contact overflow menu layout, a LinearLayout root with three text views:
 * tv_add_contact, tv_qrcode and tv_scan. inflate builds the view from
 * R.layout.select_contact_overflow_menu, and bind collects the three children into final fields.
 * If an id cannot be found, bind throws a NullPointerException naming the first one.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class SelectContactOverflowMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddContact;

    @NonNull
    public final TextView tvQrcode;

    @NonNull
    public final TextView tvScan;

    private SelectContactOverflowMenuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAddContact, @NonNull TextView tvQrcode, @NonNull TextView tvScan) {
        this.rootView = rootView;
        this.tvAddContact = tvAddContact;
        this.tvQrcode = tvQrcode;
        this.tvScan = tvScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectContactOverflowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectContactOverflowMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // container; the addView then attaches it only when asked, and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.select_contact_overflow_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectContactOverflowMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.tv_add_contact;
            TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
            if (tvAddContact == null) {
                break missingId;
            }

            id = R.id.tv_qrcode;
            TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
            if (tvQrcode == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SelectContactOverflowMenuBinding((LinearLayout) rootView, tvAddContact,
                    tvQrcode, tvScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
