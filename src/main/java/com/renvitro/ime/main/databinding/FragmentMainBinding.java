/*
 * Binds the main fragment layout: four tab text views, a host frame, a network notice, a team name
 * label and two plain separator views. inflate loads the layout, adds it to a parent when asked
 * and passes the root to bind. bind looks up nine children in a fixed order and takes the root
 * itself as the main field. It builds the holder only when every lookup succeeds. A missing id
 * stops the lookups, and the method throws a NullPointerException naming that id.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the same object as the public main field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView ivTabContact;

    @NonNull
    public final AppCompatTextView ivTabMessage;

    @NonNull
    public final AppCompatTextView ivTabMine;

    @NonNull
    public final AppCompatTextView ivTabVault;

    /**
     * Filled by casting the root, not by an id lookup, so it can never be the view that makes bind
     * fail.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final FrameLayout navHostContainer;

    @NonNull
    public final com.noober.background.view.BLTextView tvNoNetwork;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final android.view.View vDivider;

    @NonNull
    public final android.view.View vTopBorder;

    /**
     * Private; bind passes the root twice, once as rootView and once as main, so both fields point
     * at one view.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView ivTabContact, @NonNull AppCompatTextView ivTabMessage,
        @NonNull AppCompatTextView ivTabMine, @NonNull AppCompatTextView ivTabVault,
        @NonNull ConstraintLayout main, @NonNull FrameLayout navHostContainer,
        @NonNull com.noober.background.view.BLTextView tvNoNetwork, @NonNull TextView tvTeamName,
        @NonNull android.view.View vDivider, @NonNull android.view.View vTopBorder) {
        this.rootView = rootView;
        this.ivTabContact = ivTabContact;
        this.ivTabMessage = ivTabMessage;
        this.ivTabMine = ivTabMine;
        this.ivTabVault = ivTabVault;
        this.main = main;
        this.navHostContainer = navHostContainer;
        this.tvNoNetwork = tvNoNetwork;
        this.tvTeamName = tvTeamName;
        this.vDivider = vDivider;
        this.vTopBorder = vTopBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root while attach stays
        // false. addView below then attaches it when asked, so the root returned to the caller is
        // the layout root either way.
        android.view.View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_tab_contact;
            // findChildViewById searches beneath rootView. Assigning to AppCompatTextView casts
            // the result, so a view of another class under this id throws ClassCastException.
            AppCompatTextView ivTabContact = ViewBindings.findChildViewById(rootView, id);
            if (ivTabContact == null) {
                break missingId;
            }

            id = R.id.iv_tab_message;
            AppCompatTextView ivTabMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivTabMessage == null) {
                break missingId;
            }

            id = R.id.iv_tab_mine;
            AppCompatTextView ivTabMine = ViewBindings.findChildViewById(rootView, id);
            if (ivTabMine == null) {
                break missingId;
            }

            id = R.id.iv_tab_vault;
            AppCompatTextView ivTabVault = ViewBindings.findChildViewById(rootView, id);
            if (ivTabVault == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException even if a later id is missing.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.nav_host_container;
            FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHostContainer == null) {
                break missingId;
            }

            id = R.id.tv_no_network;
            // The declared type is a text view class from an outside background library, so the
            // layout must use that class under this id or the cast fails.
            com.noober.background.view.BLTextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNetwork == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.v_divider;
            android.view.View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_top_border;
            android.view.View vTopBorder = ViewBindings.findChildViewById(rootView, id);
            if (vTopBorder == null) {
                break missingId;
            }

            // The root is cast again here. It is the same object as main, so this cast cannot fail
            // once the earlier one has passed.
            return new FragmentMainBinding((ConstraintLayout) rootView, ivTabContact, ivTabMessage,
                ivTabMine, ivTabVault, main, navHostContainer, tvNoNetwork, tvTeamName, vDivider,
                vTopBorder);
        }
        // id still holds the lookup that failed. For example, with all four tabs and
        // nav_host_container present but tv_no_network absent, the message names tv_no_network.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
