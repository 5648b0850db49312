/*
 * Binds the ime_encrypt_mode_tips views: three ImageView buttons and a ContactableView from this
 * app's widget package. inflate adds the layout's contents into the given parent and binds that
 * parent. bind locates each id beneath the root in the order change-mode, chat-record,
 * expand-extension-area, tips. It stops at the first missing one with a NullPointerException
 * naming it.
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

public final class ImeEncryptModeTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChangeMode;

  @NonNull
  public final ImageView ivChatRecord;

  @NonNull
  public final ImageView ivExpandExtensionArea;

  /**
   * findChildViewById's generic result is assigned to this custom type, so a view with this id but
   * of another class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final ContactableView tipsContactable;

  private ImeEncryptModeTipsBinding(@NonNull View rootView, @NonNull ImageView ivChangeMode,
      @NonNull ImageView ivChatRecord, @NonNull ImageView ivExpandExtensionArea,
      @NonNull ContactableView tipsContactable) {
    this.rootView = rootView;
    this.ivChangeMode = ivChangeMode;
    this.ivChatRecord = ivChatRecord;
    this.ivExpandExtensionArea = ivExpandExtensionArea;
    this.tipsContactable = tipsContactable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeEncryptModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the message "parent" before any
    // view is created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_encrypt_mode_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeEncryptModeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_change_mode;
      ImageView ivChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMode == null) {
        break missingId;
      }

      id = R.id.iv_chat_record;
      ImageView ivChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRecord == null) {
        break missingId;
      }

      id = R.id.iv_expand_extension_area;
      ImageView ivExpandExtensionArea = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandExtensionArea == null) {
        break missingId;
      }

      id = R.id.tips_contactable;
      ContactableView tipsContactable = ViewBindings.findChildViewById(rootView, id);
      if (tipsContactable == null) {
        break missingId;
      }

      return new ImeEncryptModeTipsBinding(rootView, ivChangeMode, ivChatRecord,
          ivExpandExtensionArea, tipsContactable);
    }
    // This line is reached only via a break. The resource name identifies which of the four ids
    // was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
