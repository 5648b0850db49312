/*
 * Binds the folder item layout into an existing parent that then serves as its root. inflate adds
 * the layout's views to parent and passes parent to bind, which finds tv_name beneath it. The root
 * is kept as a plain View and is never cast.
 */
package com.renvitro.ime.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.vault.R;

public final class VaultFolderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  private VaultFolderItemBinding(@NonNull View rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this explicit test makes a null parent fail,
    // with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflater attaches the layout to it, so the binding's root is
    // parent itself, not a new view.
    inflater.inflate(R.layout.vault_folder_item, parent);
    return bind(parent);
  }

  @NonNull
  public static VaultFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View.
      return new VaultFolderItemBinding(rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
