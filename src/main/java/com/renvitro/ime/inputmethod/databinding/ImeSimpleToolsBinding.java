/*
 * Keeps typed references to a row of five ImageViews used as tool buttons (clipboard, logo, notes,
 * select_skb and setting_open_indicator ids). inflate attaches the layout's views inside the given
 * parent and binds that parent as the root. bind finds the views in this order and throws, naming
 * the first id that is absent, so a partially matching layout never yields a holder with missing
 * fields.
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

public final class ImeSimpleToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clipboard;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notes;

  @NonNull
  public final ImageView selectSkb;

  @NonNull
  public final ImageView settingOpenIndicator;

  private ImeSimpleToolsBinding(@NonNull View rootView, @NonNull ImageView clipboard,
      @NonNull ImageView logo, @NonNull ImageView notes, @NonNull ImageView selectSkb,
      @NonNull ImageView settingOpenIndicator) {
    this.rootView = rootView;
    this.clipboard = clipboard;
    this.logo = logo;
    this.notes = notes;
    this.selectSkb = selectSkb;
    this.settingOpenIndicator = settingOpenIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSimpleToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the views are merged into it, and it is then treated as the root
    // for lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the views, so nothing else has to
    // add them.
    inflater.inflate(R.layout.ime_simple_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeSimpleToolsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being resolved, and the failure path reads it after the
    // labelled block ends.
    int id;
    missingId: {
      // Lookups follow field order. A layout lacking both logo and notes reports logo, because it
      // is checked first.
      id = R.id.clipboard;
      ImageView clipboard = ViewBindings.findChildViewById(rootView, id);
      if (clipboard == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notes;
      ImageView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.select_skb;
      ImageView selectSkb = ViewBindings.findChildViewById(rootView, id);
      if (selectSkb == null) {
        break missingId;
      }

      id = R.id.setting_open_indicator;
      ImageView settingOpenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingOpenIndicator == null) {
        break missingId;
      }

      return new ImeSimpleToolsBinding(rootView, clipboard, logo, notes, selectSkb,
          settingOpenIndicator);
    }
    // Converts the failing id to a readable resource name, for example one ending in
    // id/select_skb, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
