/*
 * Wraps R.layout.fragment_input_method_double, whose root is a ConstraintLayout, and exposes three
 * required children: a RecyclerView, a TitleBar and a TextView. The inflate overloads build the
 * view tree and pass it to bind. bind either returns an instance with every field set or throws
 * naming the first missing child.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentInputMethodDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is attached in this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInputMethodLabel;

  /**
   * Private, so every instance comes from bind, which checks each argument before calling it.
   */
  private FragmentInputMethodDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvInputMethodLabel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvInputMethodLabel = tvInputMethodLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputMethodDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputMethodDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout rather than the parent. addView
    // attaches it afterwards and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_input_method_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputMethodDoubleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is recycler_view, title_bar, tv_input_method_label. A layout missing both of the
      // first two is reported as missing recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_input_method_label;
      TextView tvInputMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMethodLabel == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The cast needs a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new FragmentInputMethodDoubleBinding((ConstraintLayout) rootView, recyclerView,
          titleBar, tvInputMethodLabel);
    }
    // The id left by the break is resolved to its resource name for the exception, so a layout
    // that does not match this class fails here instead of later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
