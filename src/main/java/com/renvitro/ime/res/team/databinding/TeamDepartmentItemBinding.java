/*
 * Binds the team_department_item layout's arrow, count, description, title and a plain disabled
 * view. inflate puts the layout's views into a required parent and binds the parent as root. bind
 * resolves all five children in order and throws on the first absent one.
 */
package com.renvitro.ime.res.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.team.R;

public final class TeamDepartmentItemBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent rather than a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class with the v_disabled id satisfies the lookup.
   */
  @NonNull
  public final View vDisabled;

  private TeamDepartmentItemBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View vDisabled) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for Java callers: without a parent there is no view to inflate into or to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches to parent here, which is why the parent, not a returned view, is
    // handed to bind.
    inflater.inflate(R.layout.team_department_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamDepartmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is arrow, count, description, title, disabled. For example, if the first four are
    // found and v_disabled is not, id is v_disabled at the break and the message names it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // The root is stored without a cast, so its layout type is not checked.
      return new TeamDepartmentItemBinding(rootView, ivArrow, tvCount, tvDesc, tvTitle, vDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
