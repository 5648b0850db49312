/*
 * Gives typed access to the video call fragment layout: a FrameLayout root plus nineteen required
 * descendants. These are two FrameLayout containers, three LinearLayout groups, seven ImageViews,
 * six TextViews and one plain View. inflate creates the root, optionally attaches it, then calls
 * bind, which looks up each descendant in declaration order and fails on the first absent one. All
 * references are final and fixed at construction, so a binding stays tied to the view tree it was
 * built from; a new tree needs a new bind call.
 */
package com.renvitro.ime.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.call.R;

public final class FragmentVideoCallBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBigContainer;

  @NonNull
  public final FrameLayout flSmallContainer;

  @NonNull
  public final LinearLayout groupButtonConnected;

  @NonNull
  public final LinearLayout groupCalleeIncoming;

  @NonNull
  public final LinearLayout groupUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCalleeAnswer;

  @NonNull
  public final ImageView ivCalleeTerm;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivTerm;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as plain View, so bind accepts any view class under v_title_bar. The other fields throw
   * ClassCastException if the view found has a different class.
   */
  @NonNull
  public final View vTitleBar;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentVideoCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBigContainer, @NonNull FrameLayout flSmallContainer,
      @NonNull LinearLayout groupButtonConnected, @NonNull LinearLayout groupCalleeIncoming,
      @NonNull LinearLayout groupUser, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCalleeAnswer, @NonNull ImageView ivCalleeTerm,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivCollapse,
      @NonNull ImageView ivTerm, @NonNull TextView tvCamera, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvTerm,
      @NonNull TextView tvTip, @NonNull View vTitleBar) {
    this.rootView = rootView;
    this.flBigContainer = flBigContainer;
    this.flSmallContainer = flSmallContainer;
    this.groupButtonConnected = groupButtonConnected;
    this.groupCalleeIncoming = groupCalleeIncoming;
    this.groupUser = groupUser;
    this.ivAvatar = ivAvatar;
    this.ivCalleeAnswer = ivCalleeAnswer;
    this.ivCalleeTerm = ivCalleeTerm;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivCollapse = ivCollapse;
    this.ivTerm = ivTerm;
    this.tvCamera = tvCamera;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTerm = tvTerm;
    this.tvTip = tvTip;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the explicit
    // addView below does the attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still readable after break, holding the
    // last id tried.
    int id;
    missingId: {
      // Lookups run in field declaration order and the first null ends the block. If
      // fl_big_container and tv_tip were both missing, only fl_big_container would be named in the
      // exception.
      id = R.id.fl_big_container;
      FrameLayout flBigContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBigContainer == null) {
        break missingId;
      }

      id = R.id.fl_small_container;
      FrameLayout flSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSmallContainer == null) {
        break missingId;
      }

      id = R.id.group_button_connected;
      LinearLayout groupButtonConnected = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonConnected == null) {
        break missingId;
      }

      id = R.id.group_callee_incoming;
      LinearLayout groupCalleeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (groupCalleeIncoming == null) {
        break missingId;
      }

      id = R.id.group_user;
      LinearLayout groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_callee_answer;
      ImageView ivCalleeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivCalleeAnswer == null) {
        break missingId;
      }

      id = R.id.iv_callee_term;
      ImageView ivCalleeTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivCalleeTerm == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_collapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.iv_term;
      ImageView ivTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivTerm == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      // Last required view; once it is found, every constructor argument is non-null.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, because findChildViewById searches only beneath
      // the root. A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentVideoCallBinding((FrameLayout) rootView, flBigContainer, flSmallContainer,
          groupButtonConnected, groupCalleeIncoming, groupUser, ivAvatar, ivCalleeAnswer,
          ivCalleeTerm, ivCamera, ivCameraSwitch, ivCollapse, ivTerm, tvCamera, tvDuration, tvName,
          tvState, tvTerm, tvTip, vTitleBar);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // identifies which layout entry is absent. The NullPointerException propagates to whoever
    // called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
