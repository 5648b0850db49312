/*
 * Holds typed references to the views of the dialog_call_time layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through an inflate method or pass an existing
 * view to bind, and both routes end in bind. bind looks up nine child views by ID and fills the
 * public fields. A missing child stops construction with a NullPointerException naming the
 * resource, so any instance has every field set.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.wheelview.view.WheelView;
import com.renvitro.ime.res.common.widget.switcher.ToggleSwitcher;
import com.renvitro.ime.setting.R;

public final class DialogCallTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ToggleSwitcher toggleLimit;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View viewMask;

  @NonNull
  public final WheelView wheelEnd;

  @NonNull
  public final WheelView wheelStart;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogCallTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ToggleSwitcher toggleLimit,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTo,
      @NonNull View viewMask, @NonNull WheelView wheelEnd, @NonNull WheelView wheelStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.toggleLimit = toggleLimit;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTo = tvTo;
    this.viewMask = viewMask;
    this.wheelEnd = wheelEnd;
    this.wheelStart = wheelStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the root's
    // layout attributes for that parent type without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_call_time, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallTimeBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so when a lookup fails and control breaks out of the labelled
    // block, it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both wheels were absent,
      // only wheel_end would be reported, since it is checked before wheel_start.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.toggle_limit;
      ToggleSwitcher toggleLimit = ViewBindings.findChildViewById(rootView, id);
      if (toggleLimit == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.wheel_end;
      WheelView wheelEnd = ViewBindings.findChildViewById(rootView, id);
      if (wheelEnd == null) {
        break missingId;
      }

      id = R.id.wheel_start;
      WheelView wheelStart = ViewBindings.findChildViewById(rootView, id);
      if (wheelStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new DialogCallTimeBinding((LinearLayout) rootView, btnCancel, btnConfirm, toggleLimit,
          tvEndTime, tvStartTime, tvTo, viewMask, wheelEnd, wheelStart);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
