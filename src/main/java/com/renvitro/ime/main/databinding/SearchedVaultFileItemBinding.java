/*
 * Binds the searched vault file item layout, merging its views into a parent the caller provides
 * instead of creating a root of its own. inflate attaches those children to the parent and then
 * binds that same parent. bind looks up four views by ID: a type icon, a Space, a name text and a
 * text for size or count. It stops with a NullPointerException at the first view it cannot find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class SearchedVaultFileItemBinding implements ViewBinding {
  /**
   * Refers to the parent used by inflate or the view handed to bind, not to a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSizeOrCount;

  private SearchedVaultFileItemBinding(@NonNull View rootView, @NonNull ImageView ivType,
      @NonNull Space space, @NonNull TextView tvName, @NonNull TextView tvSizeOrCount) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.space = space;
    this.tvName = tvName;
    this.tvSizeOrCount = tvSizeOrCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchedVaultFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because the layout's children are merged into parent, a null parent is rejected with a
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as the root attaches the children to it, so bind below finds them by
    // searching parent.
    inflater.inflate(R.layout.searched_vault_file_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchedVaultFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block leaves id naming the view that
    // was absent.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // Only reached when all four lookups succeeded.
      return new SearchedVaultFileItemBinding(rootView, ivType, space, tvName, tvSizeOrCount);
    }
    // Translates the numeric ID into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
