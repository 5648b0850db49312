/*
 * Binds the item_input_method_double layout: a ConstraintLayout root holding a checked image, an
 * icon image and a title text. inflate builds the tree from the resource, and bind finds the three
 * children and builds the instance. The root is kept twice, once privately for getRoot and once as
 * the public rootView field. Both always refer to the same view. A missing child throws with its
 * resource name.
 */
package com.renvitro.ime.setting.databinding;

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

import com.renvitro.ime.setting.R;

public final class ItemInputMethodDoubleBinding implements ViewBinding {

    public static ItemInputMethodDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller places the returned root itself.
        return ItemInputMethodDoubleBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputMethodDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the item root, so bind does not receive
        // the parent.
        View root = inflater.inflate(R.layout.item_input_method_double, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemInputMethodDoubleBinding.bind(root);
    }

    public static ItemInputMethodDoubleBinding bind(@NonNull View view) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // id holds the ID being looked up, so after a break it names the first child that was not
        // found.
        miss:
        {
            id = R.id.iv_checked;
            ImageView checked = ViewBindings.findChildViewById(view, id);
            if (checked == null) {
                break miss;
            }
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break miss;
            }
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break miss;
            }
            // view is passed as both the first and fourth argument, so rootLayout and rootView end
            // up as the same ConstraintLayout.
            return new ItemInputMethodDoubleBinding((ConstraintLayout) view, checked, icon,
                    (ConstraintLayout) view, title);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Public alias of the same object that getRoot returns, so callers can reach the root as a
     * field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemInputMethodDoubleBinding(@NonNull ConstraintLayout root, @NonNull ImageView checked,
            @NonNull ImageView iv_icon, @NonNull ConstraintLayout rootView,
            @NonNull TextView title) {
        this.rootLayout = root;
        this.ivChecked = checked;
        this.ivIcon = iv_icon;
        this.rootView = rootView;
        this.tvTitle = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
