/*
 * Binds the PIN lock layout to typed fields for its dots indicator, PIN pad, title bar, two images
 * and two texts. The layout's views are inflated straight into a parent the caller supplies, and
 * that parent becomes the binding's root. bind therefore searches the parent for all seven ids. A
 * missing id makes bind throw a NullPointerException naming it.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.inputmethod.R;

public final class PinLockBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final IndicatorDots indicatorDots;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final PinLockView pinLockView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvForgetPin;

    @NonNull
    public final TextView tvHint;

    private PinLockBinding(@NonNull View rootView, @NonNull IndicatorDots indicatorDots,
            @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
            @NonNull PinLockView pinLockView, @NonNull TitleBar titleBar,
            @NonNull TextView tvForgetPin, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.indicatorDots = indicatorDots;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.pinLockView = pinLockView;
        this.titleBar = titleBar;
        this.tvForgetPin = tvForgetPin;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a non-null parent, because the two-argument inflate adds the layout's views to it and
     * there is no detached variant.
     */
    @NonNull
    public static PinLockBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a NullPointerException naming the
        // argument before any inflation runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pin_lock, parent);
        // bind gets parent rather than a new child, so rootView and getRoot() are the caller's
        // container, and any children it already held sit beside the bound views.
        return bind(parent);
    }

    @NonNull
    public static PinLockBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.indicator_dots;
            IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDots == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.pin_lock_view;
            PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
            if (pinLockView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_forget_pin;
            TextView tvForgetPin = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPin == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View, so any view holding all
            // seven children can be bound.
            return new PinLockBinding(rootView, indicatorDots, ivClose, ivLogo, pinLockView,
                    titleBar, tvForgetPin, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
