/*
 * Holds typed references to the views of the fragment_team_manage layout, whose root is a
 * LinearLayout rather than the ConstraintLayout used by the other bindings here. inflate builds
 * the tree and passes it to bind. bind resolves ten child ids in order and returns a binding only
 * when all of them are present; otherwise it throws with the name of the first missing id. Six of
 * the fields share the SettingItemView type and two share BLTextView.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;
import com.noober.background.view.BLTextView;

public final class FragmentTeamManageBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; a layout whose root is another class
   * fails that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemInviteMember;

  @NonNull
  public final SettingItemView itemNewMember;

  @NonNull
  public final SettingItemView itemOuterContact;

  @NonNull
  public final SettingItemView itemQrcode;

  @NonNull
  public final SettingItemView itemTeamDepartment;

  @NonNull
  public final SettingItemView itemTeamInfo;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvBadgeDevice;

  @NonNull
  public final BLTextView tvNewMemberUnreadCount;

  /**
   * Several parameters have the same type, so the order here and the order in the call from bind
   * must line up by position. The compiler would not catch two SettingItemView arguments being
   * swapped.
   */
  private FragmentTeamManageBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemInviteMember, @NonNull SettingItemView itemNewMember,
      @NonNull SettingItemView itemOuterContact, @NonNull SettingItemView itemQrcode,
      @NonNull SettingItemView itemTeamDepartment, @NonNull SettingItemView itemTeamInfo,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull BLTextView tvBadgeDevice, @NonNull BLTextView tvNewMemberUnreadCount) {
    this.rootView = rootView;
    this.itemInviteMember = itemInviteMember;
    this.itemNewMember = itemNewMember;
    this.itemOuterContact = itemOuterContact;
    this.itemQrcode = itemQrcode;
    this.itemTeamDepartment = itemTeamDepartment;
    this.itemTeamInfo = itemTeamInfo;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvBadgeDevice = tvBadgeDevice;
    this.tvNewMemberUnreadCount = tvNewMemberUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_manage, parent, false);
    // Attaching is done here, after inflating with attachToRoot false, so the value passed to bind
    // is the layout root. A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamManageBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent id. A layout missing both item_qrcode and title_bar is
    // reported only for item_qrcode.
    missingId: {
      id = R.id.item_invite_member;
      SettingItemView itemInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteMember == null) {
        break missingId;
      }

      id = R.id.item_new_member;
      SettingItemView itemNewMember = ViewBindings.findChildViewById(rootView, id);
      if (itemNewMember == null) {
        break missingId;
      }

      id = R.id.item_outer_contact;
      SettingItemView itemOuterContact = ViewBindings.findChildViewById(rootView, id);
      if (itemOuterContact == null) {
        break missingId;
      }

      id = R.id.item_qrcode;
      SettingItemView itemQrcode = ViewBindings.findChildViewById(rootView, id);
      if (itemQrcode == null) {
        break missingId;
      }

      id = R.id.item_team_department;
      SettingItemView itemTeamDepartment = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamDepartment == null) {
        break missingId;
      }

      id = R.id.item_team_info;
      SettingItemView itemTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamInfo == null) {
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

      id = R.id.tv_badge_device;
      // As with the other lookups, the result is cast to the declared type on assignment. A view
      // of another class under tv_badge_device throws ClassCastException instead of reaching the
      // missing-id message.
      BLTextView tvBadgeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDevice == null) {
        break missingId;
      }

      id = R.id.tv_new_member_unread_count;
      BLTextView tvNewMemberUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMemberUnreadCount == null) {
        break missingId;
      }

      return new FragmentTeamManageBinding((LinearLayout) rootView, itemInviteMember, itemNewMember,
          itemOuterContact, itemQrcode, itemTeamDepartment, itemTeamInfo, recyclerView, titleBar,
          tvBadgeDevice, tvNewMemberUnreadCount);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
