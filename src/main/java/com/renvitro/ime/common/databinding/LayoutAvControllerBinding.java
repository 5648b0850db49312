/*
 * Holds typed references to the five views of layout_av_controller: a text view named current, two
 * image views, a seek bar and a text view named total. The layout is inflated straight into a
 * caller-supplied parent. bind then looks up each child by id beneath that parent, so the
 * binding's root is the parent itself rather than a separate inflated view. Lookup stops at the
 * first absent id and throws a NullPointerException naming that resource.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;

public final class LayoutAvControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView total;

  private LayoutAvControllerBinding(@NonNull View rootView, @NonNull TextView current,
      @NonNull ImageView ivMute, @NonNull ImageView ivPlay, @NonNull SeekBar progress,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.current = current;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.progress = progress;
    this.total = total;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so parent already holds the children
    // when bind searches it. A null parent is rejected above because the children would then sit
    // under no root that bind could search.
    inflater.inflate(R.layout.layout_av_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so on a break id names the first view not found. If
    // iv_play is absent, current and iv_mute are found and the message names iv_play.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new LayoutAvControllerBinding(rootView, current, ivMute, ivPlay, progress, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
