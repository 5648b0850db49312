/*
 * Binds the voice call fragment layout, a LinearLayout root, to twenty-two required descendants:
 * three LinearLayout groups, ten ImageViews, eight TextViews and one plain View. Creation goes
 * from inflate to bind to the private constructor. bind searches the root's descendants one id at
 * a time and throws NullPointerException naming the first id it cannot find. The root is cast to
 * LinearLayout only after every lookup has succeeded, so a root of another class fails at that
 * last step.
 */
package com.renvitro.ime.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.call.R;

public final class FragmentVoiceCallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once construction completes, so callers can use them
   * without null checks for the life of the binding.
   */
  @NonNull
  public final LinearLayout groupButtonConnected;

  @NonNull
  public final LinearLayout groupCalleeIncoming;

  @NonNull
  public final LinearLayout groupCallerRetry;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBackground;

  @NonNull
  public final ImageView ivCalleeAnswer;

  @NonNull
  public final ImageView ivCalleeTerm;

  @NonNull
  public final ImageView ivCallerClose;

  @NonNull
  public final ImageView ivCallerRetry;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivTerm;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipSendSms;

  /**
   * Plain View type: bind never narrows what it finds under v_title_bar to a more specific class.
   */
  @NonNull
  public final View vTitleBar;

  /**
   * Private; bind is its only caller. Many parameters share a type, so swapping two ImageView
   * arguments would compile and silently cross the fields; keep the call order aligned with the
   * parameter order.
   */
  private FragmentVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupButtonConnected, @NonNull LinearLayout groupCalleeIncoming,
      @NonNull LinearLayout groupCallerRetry, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarBackground, @NonNull ImageView ivCalleeAnswer,
      @NonNull ImageView ivCalleeTerm, @NonNull ImageView ivCallerClose,
      @NonNull ImageView ivCallerRetry, @NonNull ImageView ivCollapse, @NonNull ImageView ivMic,
      @NonNull ImageView ivSpeaker, @NonNull ImageView ivTerm, @NonNull TextView tvDuration,
      @NonNull TextView tvMic, @NonNull TextView tvName, @NonNull TextView tvSpeaker,
      @NonNull TextView tvState, @NonNull TextView tvTerm, @NonNull TextView tvTip,
      @NonNull TextView tvTipSendSms, @NonNull View vTitleBar) {
    this.rootView = rootView;
    this.groupButtonConnected = groupButtonConnected;
    this.groupCalleeIncoming = groupCalleeIncoming;
    this.groupCallerRetry = groupCallerRetry;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBackground = ivAvatarBackground;
    this.ivCalleeAnswer = ivCalleeAnswer;
    this.ivCalleeTerm = ivCalleeTerm;
    this.ivCallerClose = ivCallerClose;
    this.ivCallerRetry = ivCallerRetry;
    this.ivCollapse = ivCollapse;
    this.ivMic = ivMic;
    this.ivSpeaker = ivSpeaker;
    this.ivTerm = ivTerm;
    this.tvDuration = tvDuration;
    this.tvMic = tvMic;
    this.tvName = tvName;
    this.tvSpeaker = tvSpeaker;
    this.tvState = tvState;
    this.tvTerm = tvTerm;
    this.tvTip = tvTip;
    this.tvTipSendSms = tvTipSendSms;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Narrows ViewBinding.getRoot's return type, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and its root layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately keeps the return value the
    // inflated root rather than the parent, which bind needs. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceCallBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so its final value, the id that failed, is still in scope
    // after break missingId.
    int id;
    missingId: {
      // Each step assigns id before searching, then breaks on null. The cast to the declared type
      // happens on assignment, so a view of the wrong class throws ClassCastException rather than
      // reaching the missing-view path.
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

      id = R.id.group_caller_retry;
      LinearLayout groupCallerRetry = ViewBindings.findChildViewById(rootView, id);
      if (groupCallerRetry == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_background;
      ImageView ivAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBackground == null) {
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

      id = R.id.iv_caller_close;
      ImageView ivCallerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCallerClose == null) {
        break missingId;
      }

      id = R.id.iv_caller_retry;
      ImageView ivCallerRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivCallerRetry == null) {
        break missingId;
      }

      id = R.id.iv_collapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_term;
      ImageView ivTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivTerm == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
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

      // If only tv_tip_send_sms is absent, the twenty lookups before it succeed, id is left at
      // R.id.tv_tip_send_sms, and the message ends with that id's resource name.
      id = R.id.tv_tip_send_sms;
      TextView tvTipSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSendSms == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root is cast rather than
      // searched because findChildViewById looks only below the root.
      return new FragmentVoiceCallBinding((LinearLayout) rootView, groupButtonConnected,
          groupCalleeIncoming, groupCallerRetry, ivAvatar, ivAvatarBackground, ivCalleeAnswer,
          ivCalleeTerm, ivCallerClose, ivCallerRetry, ivCollapse, ivMic, ivSpeaker, ivTerm,
          tvDuration, tvMic, tvName, tvSpeaker, tvState, tvTerm, tvTip, tvTipSendSms, vTitleBar);
    }
    // The resources come from the root view; the resource name puts a readable id in the message
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
