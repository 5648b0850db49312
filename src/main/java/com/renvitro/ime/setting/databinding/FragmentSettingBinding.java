/*
 * Binds the main settings screen layout, whose root is a LinearLayout holding fifteen required
 * children: ten setting rows, a switch, a title bar and three text views. inflate creates the
 * tree, optionally adds it to a parent, then calls bind. bind looks up each child by id in a fixed
 * order, returns a binding with all fifteen set, or throws on the first one missing. After
 * construction the fields are final, so code holding the binding always sees the same view
 * objects.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.SwitchView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here, unlike the ConstraintLayout roots of the other bindings, so
   * getRoot returns LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView aboutUsItem;

  @NonNull
  public final SettingItemView advancedItem;

  @NonNull
  public final SettingItemView calleeRingtoneItem;

  @NonNull
  public final SettingItemView displayLanguageItem;

  @NonNull
  public final SettingItemView itemAnswerTime;

  @NonNull
  public final SettingItemView itemCallerSetting;

  @NonNull
  public final SettingItemView itemChangeIcon;

  @NonNull
  public final SettingItemView keepAliveItem;

  /**
   * Declared as a plain TextView, while tvRingtone and tvSettingAccount are AppCompatTextView.
   * Callers see only the members of the declared type.
   */
  @NonNull
  public final TextView logoutView;

  @NonNull
  public final SettingItemView personalInfoItem;

  @NonNull
  public final SwitchView svVoiceDefaultType;

  @NonNull
  public final SettingItemView thirdPartyInfoItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvRingtone;

  @NonNull
  public final AppCompatTextView tvSettingAccount;

  /**
   * Fifteen child parameters, ten of them SettingItemView, so the order in bind's constructor call
   * must match this list exactly. A swap would compile and silently mix up rows.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView aboutUsItem, @NonNull SettingItemView advancedItem,
      @NonNull SettingItemView calleeRingtoneItem, @NonNull SettingItemView displayLanguageItem,
      @NonNull SettingItemView itemAnswerTime, @NonNull SettingItemView itemCallerSetting,
      @NonNull SettingItemView itemChangeIcon, @NonNull SettingItemView keepAliveItem,
      @NonNull TextView logoutView, @NonNull SettingItemView personalInfoItem,
      @NonNull SwitchView svVoiceDefaultType, @NonNull SettingItemView thirdPartyInfoItem,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvRingtone,
      @NonNull AppCompatTextView tvSettingAccount) {
    this.rootView = rootView;
    this.aboutUsItem = aboutUsItem;
    this.advancedItem = advancedItem;
    this.calleeRingtoneItem = calleeRingtoneItem;
    this.displayLanguageItem = displayLanguageItem;
    this.itemAnswerTime = itemAnswerTime;
    this.itemCallerSetting = itemCallerSetting;
    this.itemChangeIcon = itemChangeIcon;
    this.keepAliveItem = keepAliveItem;
    this.logoutView = logoutView;
    this.personalInfoItem = personalInfoItem;
    this.svVoiceDefaultType = svVoiceDefaultType;
    this.thirdPartyInfoItem = thirdPartyInfoItem;
    this.titleBar = titleBar;
    this.tvRingtone = tvRingtone;
    this.tvSettingAccount = tvSettingAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching it gives the root layout params from parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order listed, so when several views are missing, only the first in
      // this order is reported.
      id = R.id.aboutUsItem;
      SettingItemView aboutUsItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsItem == null) {
        break missingId;
      }

      id = R.id.advancedItem;
      SettingItemView advancedItem = ViewBindings.findChildViewById(rootView, id);
      if (advancedItem == null) {
        break missingId;
      }

      id = R.id.calleeRingtoneItem;
      SettingItemView calleeRingtoneItem = ViewBindings.findChildViewById(rootView, id);
      if (calleeRingtoneItem == null) {
        break missingId;
      }

      id = R.id.displayLanguageItem;
      SettingItemView displayLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (displayLanguageItem == null) {
        break missingId;
      }

      id = R.id.item_answer_time;
      SettingItemView itemAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerTime == null) {
        break missingId;
      }

      id = R.id.item_caller_setting;
      SettingItemView itemCallerSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemCallerSetting == null) {
        break missingId;
      }

      id = R.id.item_change_icon;
      SettingItemView itemChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeIcon == null) {
        break missingId;
      }

      id = R.id.keepAliveItem;
      SettingItemView keepAliveItem = ViewBindings.findChildViewById(rootView, id);
      if (keepAliveItem == null) {
        break missingId;
      }

      id = R.id.logoutView;
      // findChildViewById returns the view cast to the variable's type. A view with this id but an
      // unrelated class throws ClassCastException here rather than yielding null.
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.personalInfoItem;
      SettingItemView personalInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoItem == null) {
        break missingId;
      }

      id = R.id.svVoiceDefaultType;
      // A missing switch ends the lookup here, just like a missing setting row.
      SwitchView svVoiceDefaultType = ViewBindings.findChildViewById(rootView, id);
      if (svVoiceDefaultType == null) {
        break missingId;
      }

      id = R.id.thirdPartyInfoItem;
      SettingItemView thirdPartyInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyInfoItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvRingtone;
      AppCompatTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tvSettingAccount;
      AppCompatTextView tvSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAccount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentSettingBinding((LinearLayout) rootView, aboutUsItem, advancedItem,
          calleeRingtoneItem, displayLanguageItem, itemAnswerTime, itemCallerSetting,
          itemChangeIcon, keepAliveItem, logoutView, personalInfoItem, svVoiceDefaultType,
          thirdPartyInfoItem, titleBar, tvRingtone, tvSettingAccount);
    }
    // For example, if every view up to logoutView is found but personalInfoItem is not, id equals
    // R.id.personalInfoItem here. The thrown message then ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
