/*
 * Binds a layout with a LinearLayout root that holds a refresh container, an empty text, two step
 * descriptions and two step numbers. inflate creates the view detached, adds it to the parent if
 * asked, and passes it to bind. bind finds each of the six children by id in a fixed order, and
 * the first lookup that fails ends binding with an exception naming that id.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemTeamInvitationEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BLLinearLayout, so the view at ll_refresh must be that class or a subclass; a plain
   * LinearLayout at that id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLLinearLayout llRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStepDesc1;

  @NonNull
  public final TextView tvStepDesc2;

  @NonNull
  public final BLTextView tvStepNumber1;

  @NonNull
  public final BLTextView tvStepNumber2;

  /**
   * Fields are set only after bind has checked that each of the six views is non-null.
   */
  private ItemTeamInvitationEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llRefresh, @NonNull TextView tvEmpty, @NonNull TextView tvStepDesc1,
      @NonNull TextView tvStepDesc2, @NonNull BLTextView tvStepNumber1,
      @NonNull BLTextView tvStepNumber2) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.tvEmpty = tvEmpty;
    this.tvStepDesc1 = tvStepDesc1;
    this.tvStepDesc2 = tvStepDesc2;
    this.tvStepNumber1 = tvStepNumber1;
    this.tvStepNumber2 = tvStepNumber2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamInvitationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamInvitationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // adding it to parent.
    View root = inflater.inflate(R.layout.item_team_invitation_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamInvitationEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ll_refresh;
      BLLinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The two description views are looked up before the two number views. So if tv_step_desc_2
      // and tv_step_number_1 are both missing, only tv_step_desc_2 is reported.
      id = R.id.tv_step_desc_1;
      TextView tvStepDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_step_desc_2;
      TextView tvStepDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_step_number_1;
      BLTextView tvStepNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_step_number_2;
      BLTextView tvStepNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout or a subclass of it.
      return new ItemTeamInvitationEmptyBinding((LinearLayout) rootView, llRefresh, tvEmpty,
          tvStepDesc1, tvStepDesc2, tvStepNumber1, tvStepNumber2);
    }
    // Reached only through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
