/*
 * Binds a layout whose views are inflated directly into an existing parent rather than under their
 * own root. inflate adds the layout's views to parent and then binds parent itself, so the
 * holder's root is the caller's container. The two required text views are found by id, and a
 * missing one raises a NullPointerException naming it.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.group.R;

public final class LayoutEditGroupMemberBottomBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container the caller passed to inflate, not a root
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSelectedCount;

  private LayoutEditGroupMemberBottomBinding(@NonNull View rootView, @NonNull TextView tvDone,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditGroupMemberBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This overload has no parent-less form, since the layout's views need a container to be
    // placed in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once, so no separate
    // addView is needed.
    inflater.inflate(R.layout.layout_edit_group_member_bottom, parent);
    // Binding parent means lookups run over everything inside it, including any views it held
    // before inflation.
    return bind(parent);
  }

  @NonNull
  public static LayoutEditGroupMemberBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      return new LayoutEditGroupMemberBottomBinding(rootView, tvDone, tvSelectedCount);
    }
    // Reports the first of tv_done and tv_selected_count that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
