/*
 * Binds the item_check_team_department layout's arrow, check mark, checked count, count and title
 * views. inflate adds the layout's views into a required parent and binds that parent, so the
 * parent is the root that getRoot returns. bind fails with the name of the first child it cannot
 * find.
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

public final class ItemCheckTeamDepartmentBinding implements ViewBinding {
  /**
   * After inflate this is the parent that received the inflated views, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemCheckTeamDepartmentBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCheck, @NonNull TextView tvCheckCount, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.tvCheckCount = tvCheckCount;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckTeamDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because it becomes the root. Java callers ignoring the annotation get
    // an immediate NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the new views to parent. bind
    // then looks them up among parent's children.
    inflater.inflate(R.layout.item_check_team_department, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCheckTeamDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked as arrow, check, check count, count, title. For example, if iv_arrow is
    // found but iv_check is not, id still holds iv_check at the break, and the thrown message
    // names it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so this cannot fail on the parent's type.
      return new ItemCheckTeamDepartmentBinding(rootView, ivArrow, ivCheck, tvCheckCount, tvCount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
