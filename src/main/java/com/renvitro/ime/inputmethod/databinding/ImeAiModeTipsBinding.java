/*
 * Binds a layout whose views are inflated straight into a supplied parent, so the parent itself
 * serves as the root. inflate adds the ime_ai_mode_tips content to parent and then calls bind on
 * parent. bind must find the ContactableView and three ImageViews by id, and the first one absent
 * triggers a NullPointerException naming it. The only inflate takes a parent, since the content
 * needs a container to go into.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.ContactableView;

public final class ImeAiModeTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContactableView aiEngine;

  @NonNull
  public final ImageView ivAiChat;

  @NonNull
  public final ImageView ivChangeImeMode;

  @NonNull
  public final ImageView ivExpandExtensionArea;

  private ImeAiModeTipsBinding(@NonNull View rootView, @NonNull ContactableView aiEngine,
      @NonNull ImageView ivAiChat, @NonNull ImageView ivChangeImeMode,
      @NonNull ImageView ivExpandExtensionArea) {
    this.rootView = rootView;
    this.aiEngine = aiEngine;
    this.ivAiChat = ivAiChat;
    this.ivChangeImeMode = ivChangeImeMode;
    this.ivExpandExtensionArea = ivExpandExtensionArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeAiModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull annotation, a null parent is rejected here with a NullPointerException
    // whose message is "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is
    // called on parent rather than on a returned view.
    inflater.inflate(R.layout.ime_ai_mode_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeAiModeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order ai_engine, iv_ai_chat, iv_change_ime_mode,
      // iv_expand_extension_area. If the first two are found but iv_change_ime_mode is not, id
      // stays R.id.iv_change_ime_mode and the message names it.
      id = R.id.ai_engine;
      ContactableView aiEngine = ViewBindings.findChildViewById(rootView, id);
      if (aiEngine == null) {
        break missingId;
      }

      id = R.id.iv_ai_chat;
      ImageView ivAiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAiChat == null) {
        break missingId;
      }

      id = R.id.iv_change_ime_mode;
      ImageView ivChangeImeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeImeMode == null) {
        break missingId;
      }

      id = R.id.iv_expand_extension_area;
      ImageView ivExpandExtensionArea = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandExtensionArea == null) {
        break missingId;
      }

      // rootView is stored as a plain View, with no cast, so whatever container was passed becomes
      // getRoot.
      return new ImeAiModeTipsBinding(rootView, aiEngine, ivAiChat, ivChangeImeMode,
          ivExpandExtensionArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
