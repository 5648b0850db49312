/*
 * Binds the layout_device_error layout, whose four text views and divider view are inflated
 * straight into a given parent. That parent becomes the binding's root, so bind is called on it
 * and finds the five children among its descendants. The only inflate method requires a parent.
 */
package com.renvitro.ime.deploy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.deploy.R;

public final class LayoutDeviceErrorBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, since it is whatever parent was passed to inflate or
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private LayoutDeviceErrorBinding(@NonNull View rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvState, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvState = tvState;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit check makes a null parent fail at once
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, inflate adds the layout's views to parent itself, and the
    // binding then looks them up from parent.
    inflater.inflate(R.layout.layout_device_error, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDeviceErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View holding these five ids can be bound.
      return new LayoutDeviceErrorBinding(rootView, tvDesc, tvState, tvSubtitle, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
