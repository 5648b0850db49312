/*
 * Binds fragment_vault_file_preview: a LinearLayout root with a TitleBar, a type ImageView, and
 * five TextViews for name, size, creation time, preview and preview-not-supported. Every inflate
 * path ends in bind. bind resolves all seven children in order before building, and names the
 * first absent one in a NullPointerException.
 */
package com.renvitro.ime.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.vault.R;

public final class FragmentVaultFilePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvPreviewNotSupported;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private and is called only from bind, once every lookup has returned a
   * view.
   */
  private FragmentVaultFilePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TitleBar titleBar, @NonNull TextView tvCreateTime, @NonNull TextView tvName,
      @NonNull TextView tvPreview, @NonNull TextView tvPreviewNotSupported,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.titleBar = titleBar;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvPreviewNotSupported = tvPreviewNotSupported;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaultFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vault_file_preview, parent, false);
    if (attachToParent) {
      // Attached by hand after the detached inflation; this needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultFilePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_type, title_bar, tv_create_time, tv_name, tv_preview,
    // tv_preview_not_supported, tv_size. A layout lacking tv_preview stops at that id, so the
    // message names tv_preview even if tv_size is also missing.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_not_supported;
      TextView tvPreviewNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNotSupported == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentVaultFilePreviewBinding((LinearLayout) rootView, ivType, titleBar,
          tvCreateTime, tvName, tvPreview, tvPreviewNotSupported, tvSize);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
