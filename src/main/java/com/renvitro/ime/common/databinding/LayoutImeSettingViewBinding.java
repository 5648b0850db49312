/*
 * Holds typed references to the four views of layout_ime_setting_view: a SwitchView, description
 * and title text views, and a divider view. The layout is inflated directly into the caller's
 * parent, which then serves as the binding's root. bind finds each child beneath it by id and
 * fails with a NullPointerException naming the first id it cannot find.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;
import com.renvitro.ime.common.view.SwitchView;

public final class LayoutImeSettingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchView switcher;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private LayoutImeSettingViewBinding(@NonNull View rootView, @NonNull SwitchView switcher,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImeSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent, so bind must search parent. The null check above
    // is needed because with no parent the children would sit under no root for bind to search.
    inflater.inflate(R.layout.layout_ime_setting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutImeSettingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switcher;
      SwitchView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutImeSettingViewBinding(rootView, switcher, tvDesc, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
