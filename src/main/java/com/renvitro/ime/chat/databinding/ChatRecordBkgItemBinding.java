/*
 * Binds the chat_record_bkg_item layout by inflating its views into a caller-supplied parent,
 * which then serves as the root. bind resolves a check ImageView, an image view kept only as a
 * plain View, and a name TextView. A missing view stops bind with an exception that names its ID.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class ChatRecordBkgItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final View ivImage;

  @NonNull
  public final TextView tvName;

  private ChatRecordBkgItemBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
      @NonNull View ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordBkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout's views are added into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.chat_record_bkg_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordBkgItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups go iv_check, iv_image, tv_name, and each missing view leaves the block before the
    // next lookup.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // Typed as View, so iv_image may be any view type in the layout; callers get no ImageView
      // methods on it without a cast.
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is stored as the plain View it was given, so no cast can fail here.
      return new ChatRecordBkgItemBinding(rootView, ivCheck, ivImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
