/*
 * Binds the checkable_clipboard_content_item layout: a LinearLayout root holding a BingoSwitcher
 * and a TextView, both found by id. Callers either inflate a fresh root, optionally attaching it
 * to a parent, or hand an existing root to bind. Both paths verify the two children before
 * building the binding.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher;

public final class CheckableClipboardContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BingoSwitcher switcher;

  @NonNull
  public final TextView tvContent;

  private CheckableClipboardContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull BingoSwitcher switcher, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableClipboardContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent; use the
    // three-argument form when the eventual container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableClipboardContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_clipboard_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableClipboardContentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // switcher is looked up before tv_content, so when both are missing only switcher is named in
    // the error.
    missingId: {
      id = R.id.switcher;
      BingoSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a missing child is
      // reported before a wrong root type would be.
      return new CheckableClipboardContentItemBinding((LinearLayout) rootView, switcher, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
