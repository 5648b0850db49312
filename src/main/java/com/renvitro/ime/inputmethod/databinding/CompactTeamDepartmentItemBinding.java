/*
 * Binds the seven views of the compact_team_department_item layout: two ImageViews, three
 * TextViews and two plain Views, vClickArea and vDisabled. inflate places the layout's views
 * inside the caller's parent and binds that parent. bind checks an existing hierarchy for all
 * seven ids and throws on the first one it cannot find. Fields are final and set once by the
 * private constructor, so a binding never changes which views it points to.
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

public final class CompactTeamDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDepart;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as a plain View, so callers must cast if they need a subtype.
   */
  @NonNull
  public final View vClickArea;

  @NonNull
  public final View vDisabled;

  private CompactTeamDepartmentItemBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDepart, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vClickArea, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDepart = ivDepart;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vClickArea = vClickArea;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactTeamDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because a @NonNull parameter can still receive null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.compact_team_department_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CompactTeamDepartmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Seven lookups run in field order, and a break leaves id holding the failing one. For
    // example, if v_click_area is missing, the five earlier views are found, id equals
    // R.id.v_click_area, and v_disabled is not checked.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_depart;
      ImageView ivDepart = ViewBindings.findChildViewById(rootView, id);
      if (ivDepart == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_click_area;
      View vClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vClickArea == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      return new CompactTeamDepartmentItemBinding(rootView, ivArrow, ivDepart, tvCount, tvDesc,
          tvTitle, vClickArea, vDisabled);
    }
    // getResourceName maps the id back to its package:type/name string, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
