/*
 * Binds a vault file row: a file-type icon, a name label and a BingoSwitcher, plus the
 * ConstraintLayout helpers (one Barrier and two Guidelines) that position them. inflate puts the
 * vault_file_item views straight into the parent and binds from there, making the parent the root.
 * bind requires all six children, including the layout-only helpers, so removing a guideline or
 * the barrier from the layout makes bind throw.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher;

public final class VaultFileItemBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * The Barrier and Guidelines are held like any other view; they are found through the same ID
   * lookup and must be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final BingoSwitcher switcher;

  @NonNull
  public final TextView tvName;

  private VaultFileItemBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivFileType,
      @NonNull BingoSwitcher switcher, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivFileType = ivFileType;
    this.switcher = switcher;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the views to parent; the return value, which is parent itself, is ignored and
    // parent is bound directly.
    inflater.inflate(R.layout.vault_file_item, parent);
    return bind(parent);
  }

  @NonNull
  public static VaultFileItemBinding bind(@NonNull View rootView) {
    // Checks run in field order: barrier, guideline1, guideline2, iv_file_type, switcher, tv_name.
    // id always holds the current one, so the first missing ID is the one reported.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.switcher;
      BingoSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new VaultFileItemBinding(rootView, barrier, guideline1, guideline2, ivFileType,
          switcher, tvName);
    }
    // E.g. a layout lacking both switcher and tv_name reports only switcher, since its check comes
    // first and breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
