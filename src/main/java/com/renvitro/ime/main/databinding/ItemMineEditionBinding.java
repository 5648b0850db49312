/*
 * Binds the item_mine_edition layout: a background image, an edition icon, the edition name and
 * description, and an AppCompatTextView action. inflate places the layout's views inside the
 * caller's parent and binds that parent, so getRoot returns the parent, not a new view. bind
 * resolves the five ids in order and throws on the first one missing.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class ItemMineEditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdition;

  @NonNull
  public final TextView tvEdition;

  /**
   * This field is typed as AppCompatTextView rather than TextView, so the view under
   * tv_edition_action must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvEditionAction;

  @NonNull
  public final TextView tvEditionDesc;

  private ItemMineEditionBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivEdition, @NonNull TextView tvEdition,
      @NonNull AppCompatTextView tvEditionAction, @NonNull TextView tvEditionDesc) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEdition = ivEdition;
    this.tvEdition = tvEdition;
    this.tvEditionAction = tvEditionAction;
    this.tvEditionDesc = tvEditionDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineEditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the inflated views are added into it and the parent is
    // what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_mine_edition, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMineEditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edition;
      ImageView ivEdition = ViewBindings.findChildViewById(rootView, id);
      if (ivEdition == null) {
        break missingId;
      }

      id = R.id.tv_edition;
      TextView tvEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvEdition == null) {
        break missingId;
      }

      id = R.id.tv_edition_action;
      // A view of another type under this id fails the generic cast with ClassCastException, not
      // with the missing-view error.
      AppCompatTextView tvEditionAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionAction == null) {
        break missingId;
      }

      id = R.id.tv_edition_desc;
      TextView tvEditionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionDesc == null) {
        break missingId;
      }

      return new ItemMineEditionBinding(rootView, ivBg, ivEdition, tvEdition, tvEditionAction,
          tvEditionDesc);
    }
    // id names the first absent view. If tv_edition is missing, tv_edition_action and
    // tv_edition_desc are never checked and the message names tv_edition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
