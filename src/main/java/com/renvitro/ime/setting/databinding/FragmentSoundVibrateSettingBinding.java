/*
 * Gives direct, typed field access to the views of the fragment_sound_vibrate_setting layout, so
 * callers need no repeated ID lookups. The inflate methods build the view tree from that layout
 * resource and pass its root to bind. bind can also be used alone on a tree inflated elsewhere: it
 * looks up twenty child views by ID and hands them, with the root cast to ConstraintLayout, to the
 * private constructor. Fields never change after construction. A failed lookup stops construction
 * with an exception that names the missing ID, so no instance ever holds a null view.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SwitchView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentSoundVibrateSettingBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts
     * the root to that class before construction.
     */
    private final ConstraintLayout rootView;

    /**
     * Both barriers must be found by bind like any other view, even though a ConstraintLayout
     * Barrier only positions other views and draws nothing itself.
     */
    public final Barrier barrierProgressEnd;

    public final Barrier barrierProgressStart;

    public final View bodyBg;

    public final EditText etInput;

    public final View line1;

    public final TextView maxVibratorTv;

    public final TextView maxVolumeTv;

    public final TextView minVibratorTv;

    public final TextView minVolumeTv;

    public final View pressVibratorBg;

    public final SwitchView pressVibratorSwitch;

    public final TextView pressVibratorTv;

    public final View pressVolumeBg;

    public final SwitchView pressVolumeSwitch;

    public final TextView pressVolumeTv;

    public final TitleBar titleBar;

    public final View vibratorCover;

    public final AppCompatSeekBar vibratorProgressbar;

    public final View volumeCover;

    public final AppCompatSeekBar volumeProgressbar;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so each
     * field here is set exactly once to a real view.
     */
    private FragmentSoundVibrateSettingBinding(
            ConstraintLayout rootView, Barrier barrierProgressEnd, Barrier barrierProgressStart,
            View bodyBg, EditText etInput, View line1, TextView maxVibratorTv,
            TextView maxVolumeTv, TextView minVibratorTv, TextView minVolumeTv, View pressVibratorBg,
            SwitchView pressVibratorSwitch, TextView pressVibratorTv, View pressVolumeBg,
            SwitchView pressVolumeSwitch, TextView pressVolumeTv, TitleBar titleBar,
            View vibratorCover, AppCompatSeekBar vibratorProgressbar, View volumeCover,
            AppCompatSeekBar volumeProgressbar) {
        this.rootView = rootView;
        this.barrierProgressEnd = barrierProgressEnd;
        this.barrierProgressStart = barrierProgressStart;
        this.bodyBg = bodyBg;
        this.etInput = etInput;
        this.line1 = line1;
        this.maxVibratorTv = maxVibratorTv;
        this.maxVolumeTv = maxVolumeTv;
        this.minVibratorTv = minVibratorTv;
        this.minVolumeTv = minVolumeTv;
        this.pressVibratorBg = pressVibratorBg;
        this.pressVibratorSwitch = pressVibratorSwitch;
        this.pressVibratorTv = pressVibratorTv;
        this.pressVolumeBg = pressVolumeBg;
        this.pressVolumeSwitch = pressVolumeSwitch;
        this.pressVolumeTv = pressVolumeTv;
        this.titleBar = titleBar;
        this.vibratorCover = vibratorCover;
        this.vibratorProgressbar = vibratorProgressbar;
        this.volumeCover = volumeCover;
        this.volumeProgressbar = volumeProgressbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from a container, and the
     * caller must attach it before it is shown.
     */
    @NonNull
    public static FragmentSoundVibrateSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSoundVibrateSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params suited
        // to that parent while still returning the layout's own root. With true, inflate would
        // return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_sound_vibrate_setting, parent, false);
        // A true flag needs a non-null parent; with null the addView call throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding every listed ID; a root of any other class
     * passes all the lookups and then fails with ClassCastException at the cast below.
     */
    @NonNull
    public static FragmentSoundVibrateSettingBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // Lookups run in a fixed order, and id always holds the ID just tried. If line1 were
        // missing, the two barriers, bodyBg and etInput would be found first, then id becomes
        // R.id.line1, the break fires and the message names line1.
        missingId: {
            id = R.id.barrier_progress_end;
            // The generic return takes the declared variable type. A view found under this ID that
            // is of another class throws ClassCastException here instead of being reported as
            // missing.
            Barrier barrierProgressEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierProgressEnd == null) {
                break missingId;
            }

            id = R.id.barrier_progress_start;
            Barrier barrierProgressStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierProgressStart == null) {
                break missingId;
            }

            id = R.id.bodyBg;
            View bodyBg = ViewBindings.findChildViewById(rootView, id);
            if (bodyBg == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.maxVibratorTv;
            TextView maxVibratorTv = ViewBindings.findChildViewById(rootView, id);
            if (maxVibratorTv == null) {
                break missingId;
            }

            id = R.id.maxVolumeTv;
            TextView maxVolumeTv = ViewBindings.findChildViewById(rootView, id);
            if (maxVolumeTv == null) {
                break missingId;
            }

            id = R.id.minVibratorTv;
            TextView minVibratorTv = ViewBindings.findChildViewById(rootView, id);
            if (minVibratorTv == null) {
                break missingId;
            }

            id = R.id.minVolumeTv;
            TextView minVolumeTv = ViewBindings.findChildViewById(rootView, id);
            if (minVolumeTv == null) {
                break missingId;
            }

            id = R.id.pressVibratorBg;
            View pressVibratorBg = ViewBindings.findChildViewById(rootView, id);
            if (pressVibratorBg == null) {
                break missingId;
            }

            id = R.id.pressVibratorSwitch;
            SwitchView pressVibratorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pressVibratorSwitch == null) {
                break missingId;
            }

            id = R.id.pressVibratorTv;
            TextView pressVibratorTv = ViewBindings.findChildViewById(rootView, id);
            if (pressVibratorTv == null) {
                break missingId;
            }

            id = R.id.pressVolumeBg;
            View pressVolumeBg = ViewBindings.findChildViewById(rootView, id);
            if (pressVolumeBg == null) {
                break missingId;
            }

            id = R.id.pressVolumeSwitch;
            SwitchView pressVolumeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pressVolumeSwitch == null) {
                break missingId;
            }

            id = R.id.pressVolumeTv;
            TextView pressVolumeTv = ViewBindings.findChildViewById(rootView, id);
            if (pressVolumeTv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vibratorCover;
            View vibratorCover = ViewBindings.findChildViewById(rootView, id);
            if (vibratorCover == null) {
                break missingId;
            }

            id = R.id.vibratorProgressbar;
            AppCompatSeekBar vibratorProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (vibratorProgressbar == null) {
                break missingId;
            }

            id = R.id.volumeCover;
            View volumeCover = ViewBindings.findChildViewById(rootView, id);
            if (volumeCover == null) {
                break missingId;
            }

            id = R.id.volumeProgressbar;
            AppCompatSeekBar volumeProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (volumeProgressbar == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; every later early exit would have
            // skipped this return.
            return new FragmentSoundVibrateSettingBinding((ConstraintLayout) rootView,
                    barrierProgressEnd, barrierProgressStart, bodyBg, etInput, line1, maxVibratorTv,
                    maxVolumeTv, minVibratorTv, minVolumeTv, pressVibratorBg, pressVibratorSwitch,
                    pressVibratorTv, pressVolumeBg, pressVolumeSwitch, pressVolumeTv, titleBar,
                    vibratorCover, vibratorProgressbar, volumeCover, volumeProgressbar);
        }
        // Turns the numeric ID into its full resource name so the message is readable. It uses the
        // resources of the view being bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
