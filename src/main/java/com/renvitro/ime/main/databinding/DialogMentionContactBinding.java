/*
 * Holds typed references to the nine views of the dialog_mention_contact layout, including an
 * EpoxyRecyclerView list and a SideBar, under a LinearLayout root. Inflation and binding are
 * split: inflate builds the tree and bind resolves each ID beneath the root. bind constructs the
 * binding only if all nine views are found. A missing view aborts with a NullPointerException
 * naming its resource.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.main.R;

public final class DialogMentionContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSide;

  private DialogMentionContactBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar, @NonNull TextView tvCancel,
      @NonNull TextView tvChoice, @NonNull TextView tvConfirm, @NonNull TextView tvSide) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.tvCancel = tvCancel;
    this.tvChoice = tvChoice;
    this.tvConfirm = tvConfirm;
    this.tvSide = tvSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent supplies layout parameters for the root.
   */
  @NonNull
  public static DialogMentionContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so inflate returns the layout root rather than the parent.
   * bind depends on that, because it casts the root to LinearLayout and searches beneath it.
   */
  @NonNull
  public static DialogMentionContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mention_contact, parent, false);
    // Attaching happens here instead of in the inflater; a null parent with attachToParent true
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMentionContactBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup exit through one shared error path. Because id
    // is assigned before each search, the message names the first absent view, e.g. recycler_view
    // when that view is missing but et_input, iv_clear and iv_close exist.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new DialogMentionContactBinding((LinearLayout) rootView, etInput, ivClear, ivClose,
          recyclerView, sideBar, tvCancel, tvChoice, tvConfirm, tvSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
