/*
 * Binds the search-contact tab item layout: a ConstraintLayout root holding an indicator image and
 * two text views. inflate builds the tree from R.layout.search_contact_tab_item, attaches it if
 * asked, then hands it to bind. bind looks up the three children by id and builds the holder with
 * final fields. A missing child stops bind with a NullPointerException naming its id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class SearchContactTabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final TextView tvBold;

    @NonNull
    public final TextView tvNormal;

    private SearchContactTabItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIndicator, @NonNull TextView tvBold, @NonNull TextView tvNormal) {
        this.rootView = rootView;
        this.ivIndicator = ivIndicator;
        this.tvBold = tvBold;
        this.tvNormal = tvNormal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchContactTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchContactTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_contact_tab_item, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchContactTabItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.iv_indicator;
            ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.tv_bold;
            TextView tvBold = ViewBindings.findChildViewById(rootView, id);
            if (tvBold == null) {
                break missingId;
            }

            id = R.id.tv_normal;
            TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvNormal == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or the cast throws after the lookups succeed.
            return new SearchContactTabItemBinding((ConstraintLayout) rootView, ivIndicator, tvBold,
                    tvNormal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
