/*
 * Binds the activity_keep_alive_setting layout, a ConstraintLayout root with back and state
 * images, a FAQ container, a RecyclerView and an action text. inflate creates the layout and
 * passes its root to bind. bind resolves the five children in a fixed order and throws naming the
 * first missing one, so a returned binding has every field set.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.setting.R;

public final class ActivityKeepAliveSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivState;

  /**
   * Typed as LinearLayout, so the lookup result is expected to be that class for this field.
   */
  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAction;

  private ActivityKeepAliveSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivState, @NonNull LinearLayout llFaq,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivState = ivState;
    this.llFaq = llFaq;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeepAliveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the layout is inflated without parent layout parameters and
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeepAliveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout parameters. The explicit addView
    // does any attaching and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_keep_alive_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeepAliveSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so the break leaves the missing one in id. For example,
    // if iv_back, iv_state and ll_faq are found but recycler_view is not, the message names
    // recycler_view and tv_action is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, even after
      // all five children were found.
      return new ActivityKeepAliveSettingBinding((ConstraintLayout) rootView, ivBack, ivState,
          llFaq, recyclerView, tvAction);
    }
    // Reached only through a break. The resource name makes the message name the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
