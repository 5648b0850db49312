/*
 * Inflates the fragment_keyboard_setting layout and binds its root LinearLayout, two
 * SettingItemView rows and a TitleBar to final fields. Both inflate overloads end in bind, which
 * looks the three children up by ID and builds the binding through the private constructor.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentKeyboardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemKeyFont;

  @NonNull
  public final SettingItemView itemSoundVibrate;

  @NonNull
  public final TitleBar titleBar;

  private FragmentKeyboardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemKeyFont, @NonNull SettingItemView itemSoundVibrate,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.itemKeyFont = itemKeyFont;
    this.itemSoundVibrate = itemSoundVibrate;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that inflate returns the layout root, which is what bind
    // and its cast expect.
    View root = inflater.inflate(R.layout.fragment_keyboard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id naming it, and the remaining lookups are
    // skipped. With item_sound_vibrate absent, title_bar is never searched and the message names
    // item_sound_vibrate.
    missingId: {
      id = R.id.item_key_font;
      SettingItemView itemKeyFont = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyFont == null) {
        break missingId;
      }

      id = R.id.item_sound_vibrate;
      SettingItemView itemSoundVibrate = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundVibrate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentKeyboardSettingBinding((LinearLayout) rootView, itemKeyFont,
          itemSoundVibrate, titleBar);
    }
    // Resolving the name can itself throw Resources.NotFoundException for an ID outside these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
