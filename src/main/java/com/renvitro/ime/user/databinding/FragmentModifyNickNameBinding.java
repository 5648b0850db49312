/*
 * Binds the three required views of the fragment_modify_nick_name layout, whose root is a
 * LinearLayout, to typed final fields. inflate builds the tree and hands the root to bind. bind
 * finds each child by ID, checks its class through the typed assignment, and constructs the
 * binding only when all three are present.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentModifyNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TitleBar titleBar;

  private FragmentModifyNickNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull EditText nickNameEt, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.nickNameEt = nickNameEt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modify_nick_name, parent, false);
    // Needs a non-null parent whenever attachToParent is true. The root is added before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyNickNameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in the order written, so if several views are missing, only the first in that
    // order (starting with closeIv) is reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.nickNameEt;
      EditText nickNameEt = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after all
      // three children have been found.
      return new FragmentModifyNickNameBinding((LinearLayout) rootView, closeIv, nickNameEt,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
