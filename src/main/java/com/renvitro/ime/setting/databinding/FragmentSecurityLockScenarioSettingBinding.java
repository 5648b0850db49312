/*
 * Wraps the scenario-lock settings layout so callers can reach its children through typed fields
 * instead of repeated lookups. Both inflate methods build the view tree and pass it to bind. bind
 * finds each of the seven required children by id and stops at the first one that is absent. When
 * all are found, it stores them with the root in one instance whose fields never change.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.ImeSettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentSecurityLockScenarioSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImeSettingItemView itemEnterApp;

  @NonNull
  public final ImeSettingItemView itemViewChatRecords;

  @NonNull
  public final ImeSettingItemView itemViewVault;

  @NonNull
  public final View lineKeyboard;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentSecurityLockScenarioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeSettingItemView itemEnterApp, @NonNull ImeSettingItemView itemViewChatRecords,
      @NonNull ImeSettingItemView itemViewVault, @NonNull View lineKeyboard,
      @NonNull TitleBar titleBar, @NonNull TextView tvApp, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.itemEnterApp = itemEnterApp;
    this.itemViewChatRecords = itemViewChatRecords;
    this.itemViewVault = itemViewVault;
    this.lineKeyboard = lineKeyboard;
    this.titleBar = titleBar;
    this.tvApp = tvApp;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityLockScenarioSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root is neither attached nor given parent-derived
    // layout params, so the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityLockScenarioSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build suitable layout params, and
    // attaching is left to addView. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_security_lock_scenario_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityLockScenarioSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup means that after any break it still names the view that
      // was not found.
      id = R.id.item_enter_app;
      ImeSettingItemView itemEnterApp = ViewBindings.findChildViewById(rootView, id);
      if (itemEnterApp == null) {
        break missingId;
      }

      id = R.id.item_view_chat_records;
      ImeSettingItemView itemViewChatRecords = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChatRecords == null) {
        break missingId;
      }

      id = R.id.item_view_vault;
      ImeSettingItemView itemViewVault = ViewBindings.findChildViewById(rootView, id);
      if (itemViewVault == null) {
        break missingId;
      }

      id = R.id.lineKeyboard;
      View lineKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyboard == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSecurityLockScenarioSettingBinding((ConstraintLayout) rootView,
          itemEnterApp, itemViewChatRecords, itemViewVault, lineKeyboard, titleBar, tvApp,
          tvSetting);
    }
    // For example, if item_enter_app is found but item_view_chat_records is not, id holds
    // R.id.item_view_chat_records here, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
