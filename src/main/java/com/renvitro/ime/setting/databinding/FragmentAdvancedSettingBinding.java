/*
 * Holds typed references to the fragment_advanced_setting layout: an ImeSettingItemView and a
 * SettingItemView under a LinearLayout root. Both inflate methods end in bind, which finds the two
 * views by ID. If either is absent, bind throws a NullPointerException naming the first missing
 * one.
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
import com.renvitro.ime.common.view.ImeSettingItemView;
import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.setting.R;

public final class FragmentAdvancedSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImeSettingItemView noScreenshotItem;

  @NonNull
  public final SettingItemView shareLogItem;

  /**
   * Private, so instances exist only after both lookups have returned views.
   */
  private FragmentAdvancedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImeSettingItemView noScreenshotItem, @NonNull SettingItemView shareLogItem) {
    this.rootView = rootView;
    this.noScreenshotItem = noScreenshotItem;
    this.shareLogItem = shareLogItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false; the parent, if given, only decides the root's layout params type.
    View root = inflater.inflate(R.layout.fragment_advanced_setting, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedSettingBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the failure path can report it.
    int id;
    missingId: {
      // Checked first, so if both views were missing only no_screenshot_item would appear in the
      // message.
      id = R.id.no_screenshot_item;
      ImeSettingItemView noScreenshotItem = ViewBindings.findChildViewById(rootView, id);
      if (noScreenshotItem == null) {
        break missingId;
      }

      id = R.id.share_log_item;
      SettingItemView shareLogItem = ViewBindings.findChildViewById(rootView, id);
      if (shareLogItem == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentAdvancedSettingBinding((LinearLayout) rootView, noScreenshotItem,
          shareLogItem);
    }
    // Maps the int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
