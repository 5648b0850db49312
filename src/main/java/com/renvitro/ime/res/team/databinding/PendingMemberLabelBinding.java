/*
 * Binds the single label view of pending_member_label. inflate adds the layout's views into a
 * required parent and binds that parent, so the parent is the root and must contain a view with
 * the tv_label id.
 */
package com.renvitro.ime.res.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.team.R;

public final class PendingMemberLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLabel;

  private PendingMemberLabelBinding(@NonNull View rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the parent is the view that gets bound.
   */
  @NonNull
  public static PendingMemberLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the name "parent" instead of failing later in the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views immediately, so parent is passed to bind.
    inflater.inflate(R.layout.pending_member_label, parent);
    return bind(parent);
  }

  @NonNull
  public static PendingMemberLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, a missing tv_label is the only way this throws, and the
      // message then names tv_label.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new PendingMemberLabelBinding(rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
