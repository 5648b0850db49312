/*
 * Binds the two children of the unknown-message layout, an ImageView and a TextView, onto a
 * caller-supplied container. inflate adds the layout's views directly under parent and hands
 * parent to bind, which finds each child by ID and fails with a NullPointerException naming the
 * first one absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class DecryptUnkownMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvUpdate;

  private DecryptUnkownMsgBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptUnkownMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so getRoot later returns parent itself.
    inflater.inflate(R.layout.decrypt_unkown_msg, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptUnkownMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv is missing, the tv_update lookup is never made and the message names iv.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new DecryptUnkownMsgBinding(rootView, iv, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
