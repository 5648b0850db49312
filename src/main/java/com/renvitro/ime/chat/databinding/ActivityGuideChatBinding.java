/*
 * Binds the activity_guide_chat layout, a ConstraintLayout root holding an avatar ImageView, an
 * EllipsisTextView for the message, a TitleBar and two TextViews for name and team name. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks the five children up
 * one after another and stops at the first missing one, throwing with its resource name. A binding
 * only exists when all five views were found.
 */
package com.renvitro.ime.chat.databinding;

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

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.res.chat.EllipsisTextView;

public final class ActivityGuideChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final EllipsisTextView messageContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityGuideChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull EllipsisTextView messageContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvName, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.messageContent = messageContent;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only supplies layout parameters, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups run in field order: iv_avatar, message_content, title_bar, tv_name, tv_team_name,
    // and any null leaves the block at once.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.message_content;
      EllipsisTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // Example: if title_bar is missing, id is R.id.title_bar when the break runs, the tv_name
      // and tv_team_name lookups are skipped, and the exception names title_bar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGuideChatBinding((ConstraintLayout) rootView, ivAvatar, messageContent,
          titleBar, tvName, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
