/*
 * Binds the list item layout, which shows check and type images plus create-time, name and
 * size-or-count texts, into a parent that becomes the root. inflate attaches the layout to parent
 * and passes parent to bind. bind looks up the five views by id in order and throws for the first
 * missing one. Because the root stays a plain View, any container type can host it.
 */
package com.renvitro.ime.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.vault.R;

public final class VaultListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSizeOrCount;

  private VaultListItemBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivType, @NonNull TextView tvCreateTime, @NonNull TextView tvName,
      @NonNull TextView tvSizeOrCount) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivType = ivType;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvSizeOrCount = tvSizeOrCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time; this test makes a null parent throw
    // NullPointerException with the message parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the layout's views to it, so parent itself is
    // bound as root below.
    inflater.inflate(R.layout.vault_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static VaultListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null, leaving id set to that view's id.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size_or_count;
      TextView tvSizeOrCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeOrCount == null) {
        break missingId;
      }

      // All five views exist by this point; the root is stored uncast.
      return new VaultListItemBinding(rootView, ivCheck, ivType, tvCreateTime, tvName,
          tvSizeOrCount);
    }
    // Example: a layout without tv_create_time fails after iv_check and iv_type are found, and the
    // message names tv_create_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
