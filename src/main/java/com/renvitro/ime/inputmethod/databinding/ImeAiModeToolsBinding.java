/*
 * Binds the ime_ai_mode_tools layout after inflating it directly into a given parent, which then
 * serves as getRoot. inflate rejects a null parent, inflates into it and passes parent to bind.
 * bind looks up the AIPromptActionView, the logo ImageView and the settingOpenIndicator ImageView
 * in that order and throws on the first absent one.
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
import com.renvitro.ime.inputmethod.view.ai.AIPromptActionView;

public final class ImeAiModeToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AIPromptActionView actionView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView settingOpenIndicator;

  private ImeAiModeToolsBinding(@NonNull View rootView, @NonNull AIPromptActionView actionView,
      @NonNull ImageView logo, @NonNull ImageView settingOpenIndicator) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.logo = logo;
    this.settingOpenIndicator = settingOpenIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeAiModeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the two-argument form attaches to parent, the views end up inside parent and bind
    // must search from parent.
    inflater.inflate(R.layout.ime_ai_mode_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeAiModeToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_view;
      AIPromptActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Last check: reaching it means action_view and logo were found, so a failure here gives a
      // message naming setting_open_indicator.
      id = R.id.setting_open_indicator;
      ImageView settingOpenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingOpenIndicator == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can serve as the root here.
      return new ImeAiModeToolsBinding(rootView, actionView, logo, settingOpenIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
