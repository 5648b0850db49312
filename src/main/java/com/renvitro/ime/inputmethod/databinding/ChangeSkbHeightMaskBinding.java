/*
 * Binds the change_skb_height_mask layout's views: a handler image, a Guideline named middle, and
 * done and reset text views. inflate merges the layout into a required parent and binds that
 * parent as the root. bind resolves the four children in order and throws on the first missing
 * one.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ChangeSkbHeightMaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHandler;

  /**
   * As a ConstraintLayout Guideline this is an invisible anchor for positioning, not a drawn view.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvReset;

  private ChangeSkbHeightMaskBinding(@NonNull View rootView, @NonNull ImageView ivHandler,
      @NonNull Guideline middle, @NonNull TextView tvDone, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivHandler = ivHandler;
    this.middle = middle;
    this.tvDone = tvDone;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeSkbHeightMaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this call attach the content to parent, so parent is what bind
    // searches and what getRoot returns.
    inflater.inflate(R.layout.change_skb_height_mask, parent);
    return bind(parent);
  }

  @NonNull
  public static ChangeSkbHeightMaskBinding bind(@NonNull View rootView) {
    int id;
    // If both tv_done and tv_reset are absent, the message names tv_done, because lookups stop at
    // the first null.
    missingId: {
      id = R.id.iv_handler;
      ImageView ivHandler = ViewBindings.findChildViewById(rootView, id);
      if (ivHandler == null) {
        break missingId;
      }

      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new ChangeSkbHeightMaskBinding(rootView, ivHandler, middle, tvDone, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
