/*
 * Holds direct references to the seven views of the ime_voip layout, so callers skip repeated
 * lookups. inflate adds the layout's content to a parent supplied by the caller and then passes
 * that parent to bind. bind looks each required id up in a fixed order. It either builds the
 * binding or throws naming the first id it could not find. Every field is final and is set once in
 * the private constructor, so a binding exists only when all seven views were found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeVoipBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind. It is the container the
   * looked-up views sit under, not necessarily a view from this layout.
   */
  private final View rootView;

  public final Guideline guideline;

  public final ImageView ivEncryptCall;

  public final ImageView ivEncryptVideoCall;

  public final Space spaceTop;

  public final TextView tvEncryptCall;

  public final TextView tvEncryptVideoCall;

  public final TextView tvGroupNotSupport;

  private ImeVoipBinding(View rootView, Guideline guideline, ImageView ivEncryptCall,
      ImageView ivEncryptVideoCall, Space spaceTop, TextView tvEncryptCall,
      TextView tvEncryptVideoCall, TextView tvGroupNotSupport) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivEncryptCall = ivEncryptCall;
    this.ivEncryptVideoCall = ivEncryptVideoCall;
    this.spaceTop = spaceTop;
    this.tvEncryptCall = tvEncryptCall;
    this.tvEncryptVideoCall = tvEncryptVideoCall;
    this.tvGroupNotSupport = tvGroupNotSupport;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent because the two-argument LayoutInflater.inflate attaches the inflated
   * content to parent. Parent itself then becomes the root, so getRoot returns the caller's own
   * container.
   */
  public static ImeVoipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_voip, parent);
    return bind(parent);
  }

  public static ImeVoipBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so at a break it still holds the id just tried. For
    // example, if guideline is found but iv_encrypt_call is absent, id is left as
    // R.id.iv_encrypt_call. When several views are absent, this check order decides which one is
    // reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_encrypt_call;
      ImageView ivEncryptCall = ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptCall == null) {
        break missingId;
      }

      id = R.id.iv_encrypt_video_call;
      ImageView ivEncryptVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptVideoCall == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_encrypt_call;
      TextView tvEncryptCall = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptCall == null) {
        break missingId;
      }

      id = R.id.tv_encrypt_video_call;
      TextView tvEncryptVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_group_not_support;
      TextView tvGroupNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotSupport == null) {
        break missingId;
      }

      return new ImeVoipBinding(rootView, guideline, ivEncryptCall, ivEncryptVideoCall, spaceTop,
          tvEncryptCall, tvEncryptVideoCall, tvGroupNotSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
