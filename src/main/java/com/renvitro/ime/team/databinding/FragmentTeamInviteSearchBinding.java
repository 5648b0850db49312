/*
 * Binds the fragment_team_invite_search layout: it inflates the layout, finds its eighteen
 * required children by id and exposes them as public final fields. The root is held privately and
 * returned by getRoot. Control runs from either inflate overload into bind, which checks the ids
 * one after another and stops at the first one that is absent. A binding object exists only when
 * every lookup succeeded, so none of its fields is null once construction returns.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;

public final class FragmentTeamInviteSearchBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot; its type comes from the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  /**
   * A ConstraintLayout Group helper rather than a drawn widget; changing its visibility changes
   * the visibility of the views it references in the layout.
   */
  @NonNull
  public final Group groupBottomMore;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivInviteList;

  @NonNull
  public final ImageView ivTeamQrcode;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTeamQrcode;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vMoreLeft;

  @NonNull
  public final View vMoreRight;

  @NonNull
  public final View vPhoneBg;

  @NonNull
  public final View vPhoneLine;

  /**
   * Private, so bind is the only way to build one; it stores the arguments unchanged and checks
   * nothing itself.
   */
  private FragmentTeamInviteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull Group groupBottomMore, @NonNull ImageView ivClear,
      @NonNull ImageView ivInviteList, @NonNull ImageView ivTeamQrcode,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCountryCode, @NonNull TextView tvDesc, @NonNull TextView tvInvite,
      @NonNull TextView tvInviteList, @NonNull TextView tvMore, @NonNull TextView tvTeamQrcode,
      @NonNull View vDivider, @NonNull View vMoreLeft, @NonNull View vMoreRight,
      @NonNull View vPhoneBg, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.groupBottomMore = groupBottomMore;
    this.ivClear = ivClear;
    this.ivInviteList = ivInviteList;
    this.ivTeamQrcode = ivTeamQrcode;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCountryCode = tvCountryCode;
    this.tvDesc = tvDesc;
    this.tvInvite = tvInvite;
    this.tvInviteList = tvInviteList;
    this.tvMore = tvMore;
    this.tvTeamQrcode = tvTeamQrcode;
    this.vDivider = vDivider;
    this.vMoreLeft = vMoreLeft;
    this.vMoreRight = vMoreRight;
    this.vPhoneBg = vPhoneBg;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamInviteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The inflater has no container to build the
    // root's layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only, with attachToRoot false, so the call returns the
    // layout root itself. With true it would return the parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_team_invite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamInviteSearchBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the view
    // that was missing. The checks run in the order written, and every later check is skipped.
    missingId: {
      id = R.id.et_phone;
      // The generic result is cast to EditText at this assignment. A view of another class under
      // et_phone therefore throws ClassCastException instead of breaking out to the missing-id
      // message.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_bottom_more;
      Group groupBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_invite_list;
      ImageView ivInviteList = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteList == null) {
        break missingId;
      }

      id = R.id.iv_team_qrcode;
      ImageView ivTeamQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamQrcode == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_list;
      TextView tvInviteList = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_team_qrcode;
      TextView tvTeamQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamQrcode == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_more_left;
      View vMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (vMoreLeft == null) {
        break missingId;
      }

      id = R.id.v_more_right;
      View vMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (vMoreRight == null) {
        break missingId;
      }

      id = R.id.v_phone_bg;
      View vPhoneBg = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneBg == null) {
        break missingId;
      }

      id = R.id.v_phone_line;
      View vPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The argument order must
      // match the constructor's parameter order by position, and many parameters share a type, so
      // a swap such as tvDesc with tvInvite would still compile.
      return new FragmentTeamInviteSearchBinding((ConstraintLayout) rootView, etPhone,
          groupBottomMore, ivClear, ivInviteList, ivTeamQrcode, recyclerView, titleBar,
          tvCountryCode, tvDesc, tvInvite, tvInviteList, tvMore, tvTeamQrcode, vDivider, vMoreLeft,
          vMoreRight, vPhoneBg, vPhoneLine);
    }
    // For example, if v_phone_bg were absent, id still holds R.id.v_phone_bg, and the message ends
    // with its full resource name, of the form package:id/v_phone_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
