/*
 * Binds the log-off success layout, whose top view must be a ConstraintLayout, to typed references
 * for its six named child views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each id
 * and builds the object only once every view is found. The fields are final and set once in the
 * private constructor, so an instance always holds a complete set of non-null views.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentLogOffSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bodyBg;

  @NonNull
  public final TextView iKnowTv;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView successTipTv;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentLogOffSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View bodyBg,
      @NonNull TextView iKnowTv, @NonNull ImageView successIv, @NonNull TextView successTipTv,
      @NonNull TextView successTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bodyBg = bodyBg;
    this.iKnowTv = iKnowTv;
    this.successIv = successIv;
    this.successTipTv = successTipTv;
    this.successTv = successTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogOffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view gets no container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own top view rather than the
    // parent, which is what bind must cast; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_log_off_success, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so that
      // flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogOffSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.bodyBg;
      View bodyBg = ViewBindings.findChildViewById(rootView, id);
      if (bodyBg == null) {
        break missingId;
      }

      id = R.id.iKnowTv;
      TextView iKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (iKnowTv == null) {
        break missingId;
      }

      id = R.id.successIv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.successTipTv;
      TextView successTipTv = ViewBindings.findChildViewById(rootView, id);
      if (successTipTv == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentLogOffSuccessBinding((ConstraintLayout) rootView, bodyBg, iKnowTv,
          successIv, successTipTv, successTv, titleBar);
    }
    // Reached only through a break; getResourceName turns the int id into its "package:type/entry"
    // form, for example one ending in "id/title_bar" when the title bar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
