/*
 * Binds the item_fuzzytone layout, pairing an ImeSettingItemView with a type-name TextView under a
 * RelativeLayout root. inflate builds the tree from the resource, and bind looks up both children
 * and keeps them in final fields. bind throws with the resource name of the first child it cannot
 * find, so any built instance has both views.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.ImeSettingItemView;
import com.renvitro.ime.setting.R;

public final class ItemFuzzytoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImeSettingItemView settingView;

    @NonNull
    public final TextView typeNameView;

    /**
     * Reached only from bind once both lookups have passed their null checks.
     */
    private ItemFuzzytoneBinding(@NonNull RelativeLayout rootView,
            @NonNull ImeSettingItemView settingView, @NonNull TextView typeNameView) {
        this.rootView = rootView;
        this.settingView = settingView;
        this.typeNameView = typeNameView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFuzzytoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root and give it layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFuzzytoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the item root; the parent only helps the
        // inflater build fitting layout params.
        View root = inflater.inflate(R.layout.item_fuzzytone, parent, false);
        // A null parent combined with true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFuzzytoneBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // Lookups run in declaration order. If settingView is missing, typeNameView is never
        // looked up, and the message names settingView.
        missingId: {
            id = R.id.settingView;
            ImeSettingItemView settingView = ViewBindings.findChildViewById(rootView, id);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.typeNameView;
            TextView typeNameView = ViewBindings.findChildViewById(rootView, id);
            if (typeNameView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, or ClassCastException follows.
            return new ItemFuzzytoneBinding((RelativeLayout) rootView, settingView, typeNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
