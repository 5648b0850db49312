/*
 * Binds the ime_encrypt_mode_tools views: audio, phone-call, text, file-entry, logo and
 * setting-indicator ImageViews plus a ConstraintLayout Group. inflate attaches the layout's
 * children to the caller's parent and binds that parent, so the binding uses the caller's
 * container as its root. bind resolves the seven ids in declaration order and builds the binding
 * only when every one is found. Otherwise it throws naming the first missing id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeEncryptModeToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView encryptAudio;

  @NonNull
  public final ImageView encryptPhoneCall;

  @NonNull
  public final ImageView encryptText;

  @NonNull
  public final ImageView fileEntry;

  /**
   * Group is a ConstraintLayout helper that carries its own id, so it is found under the root like
   * the image views.
   */
  @NonNull
  public final Group groupEncryptAction;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView settingOpenIndicator;

  private ImeEncryptModeToolsBinding(@NonNull View rootView, @NonNull ImageView encryptAudio,
      @NonNull ImageView encryptPhoneCall, @NonNull ImageView encryptText,
      @NonNull ImageView fileEntry, @NonNull Group groupEncryptAction, @NonNull ImageView logo,
      @NonNull ImageView settingOpenIndicator) {
    this.rootView = rootView;
    this.encryptAudio = encryptAudio;
    this.encryptPhoneCall = encryptPhoneCall;
    this.encryptText = encryptText;
    this.fileEntry = fileEntry;
    this.groupEncryptAction = groupEncryptAction;
    this.logo = logo;
    this.settingOpenIndicator = settingOpenIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeEncryptModeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this explicit check rejects it
    // before the inflater receives parent as the destination for the layout's views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_encrypt_mode_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeEncryptModeToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are absent. For a root
      // lacking both encrypt_audio and logo, the message names encrypt_audio because its break
      // comes first.
      id = R.id.encrypt_audio;
      ImageView encryptAudio = ViewBindings.findChildViewById(rootView, id);
      if (encryptAudio == null) {
        break missingId;
      }

      id = R.id.encrypt_phone_call;
      ImageView encryptPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (encryptPhoneCall == null) {
        break missingId;
      }

      id = R.id.encrypt_text;
      ImageView encryptText = ViewBindings.findChildViewById(rootView, id);
      if (encryptText == null) {
        break missingId;
      }

      id = R.id.file_entry;
      ImageView fileEntry = ViewBindings.findChildViewById(rootView, id);
      if (fileEntry == null) {
        break missingId;
      }

      id = R.id.group_encrypt_action;
      Group groupEncryptAction = ViewBindings.findChildViewById(rootView, id);
      if (groupEncryptAction == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.setting_open_indicator;
      ImageView settingOpenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingOpenIndicator == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. All seven are non-null here
      // because any null led to a break above.
      return new ImeEncryptModeToolsBinding(rootView, encryptAudio, encryptPhoneCall, encryptText,
          fileEntry, groupEncryptAction, logo, settingOpenIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
