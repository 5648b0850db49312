/*
 * Holds typed references to the fragment_about layout: five TextViews and one SettingItemView
 * under a LinearLayout root. The inflate methods and direct callers all reach bind, which looks up
 * the six views in a fixed order and throws a NullPointerException naming the first missing ID. A
 * returned binding therefore has every field set.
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
import com.renvitro.ime.setting.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policyItem;

  @NonNull
  public final TextView privateItem;

  @NonNull
  public final TextView shareItem;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final SettingItemView updateItem;

  @NonNull
  public final TextView versionTv;

  /**
   * Private; instances come only from bind once all six lookups have succeeded.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView policyItem,
      @NonNull TextView privateItem, @NonNull TextView shareItem, @NonNull TextView tvOtherInfo,
      @NonNull SettingItemView updateItem, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.policyItem = policyItem;
    this.privateItem = privateItem;
    this.shareItem = shareItem;
    this.tvOtherInfo = tvOtherInfo;
    this.updateItem = updateItem;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies the layout params type.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so a failure can name it after breaking out.
    int id;
    missingId: {
      id = R.id.policy_item;
      TextView policyItem = ViewBindings.findChildViewById(rootView, id);
      if (policyItem == null) {
        break missingId;
      }

      id = R.id.private_item;
      TextView privateItem = ViewBindings.findChildViewById(rootView, id);
      if (privateItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      TextView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      // The lookup's generic return type is cast to SettingItemView on assignment, so a view of
      // another class under update_item fails here with ClassCastException.
      id = R.id.update_item;
      SettingItemView updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, policyItem, privateItem, shareItem,
          tvOtherInfo, updateItem, versionTv);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
