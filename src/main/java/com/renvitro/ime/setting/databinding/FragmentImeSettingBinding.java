/*
 * Wraps R.layout.fragment_ime_setting, whose root is a LinearLayout, and exposes seven required
 * children: five SettingItemView rows, a plain TextView and a TitleBar. Both inflate overloads
 * inflate the layout and finish in bind. bind resolves the children one by one and throws on the
 * first that is absent; otherwise it passes all seven to the private constructor, and the instance
 * never changes afterwards.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentImeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView inputItem;

  @NonNull
  public final SettingItemView itemIndexType;

  @NonNull
  public final SettingItemView itemKeyFont;

  @NonNull
  public final SettingItemView itemKeyKeyboardHeight;

  @NonNull
  public final SettingItemView itemSoundVibrate;

  /**
   * Unlike the rows above it, this is a plain TextView, so bind would reject the layout only if no
   * view with this id exists.
   */
  @NonNull
  public final TextView resetItem;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private: only bind constructs instances, after checking each of the seven views; the
   * constructor stores them as given.
   */
  private FragmentImeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView inputItem, @NonNull SettingItemView itemIndexType,
      @NonNull SettingItemView itemKeyFont,
      @NonNull SettingItemView itemKeyKeyboardHeight,
      @NonNull SettingItemView itemSoundVibrate, @NonNull TextView resetItem,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.inputItem = inputItem;
    this.itemIndexType = itemIndexType;
    this.itemKeyFont = itemKeyFont;
    this.itemKeyKeyboardHeight = itemKeyKeyboardHeight;
    this.itemSoundVibrate = itemSoundVibrate;
    this.resetItem = resetItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. Attaching happens below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_ime_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is saved before its search, so the break carries the failing id out. For example,
      // if only item_key_font is missing, inputItem and itemIndexType are found and the message
      // names item_key_font.
      id = R.id.inputItem;
      SettingItemView inputItem = ViewBindings.findChildViewById(rootView, id);
      if (inputItem == null) {
        break missingId;
      }

      id = R.id.item_index_type;
      SettingItemView itemIndexType = ViewBindings.findChildViewById(rootView, id);
      if (itemIndexType == null) {
        break missingId;
      }

      id = R.id.item_key_font;
      SettingItemView itemKeyFont = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyFont == null) {
        break missingId;
      }

      id = R.id.item_key_keyboard_height;
      SettingItemView itemKeyKeyboardHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyKeyboardHeight == null) {
        break missingId;
      }

      id = R.id.item_sound_vibrate;
      SettingItemView itemSoundVibrate = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundVibrate == null) {
        break missingId;
      }

      id = R.id.resetItem;
      TextView resetItem = ViewBindings.findChildViewById(rootView, id);
      if (resetItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentImeSettingBinding((LinearLayout) rootView, inputItem, itemIndexType,
          itemKeyFont, itemKeyKeyboardHeight, itemSoundVibrate, resetItem, titleBar);
    }
    // Only a break reaches here. The stored id is converted into its resource name, and the method
    // throws rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
