/*
 * Typed references to the five required views of the decrypt_popup_file layout: the file type
 * image and four text views. inflate attaches the layout's views to the given parent and binds the
 * parent as root. bind searches for them in a fixed order and throws a NullPointerException naming
 * the first absent ID.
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

public final class DecryptPopupFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNotSupport;

  @NonNull
  public final TextView tvPreview;

  /**
   * Only bind constructs this, after all five lookups have returned a view.
   */
  private DecryptPopupFileBinding(@NonNull View rootView, @NonNull ImageView ivFileType,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNotSupport,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvNotSupport = tvNotSupport;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check throws before inflate when a Java caller
    // passes null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.decrypt_popup_file, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupFileBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out to the throw below with id set to that
    // lookup's ID, while full success returns from inside the block.
    missingId: {
      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      TextView tvNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new DecryptPopupFileBinding(rootView, ivFileType, tvFileName, tvFileSize, tvNotSupport,
          tvPreview);
    }
    // getResourceName gives the readable resource name for the int ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
