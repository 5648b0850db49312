/*
 * Wraps the item_contacts_nav layout, a single TextView that is both the root and navTv; inflate
 * produces the view and bind casts it.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.main.R;

public final class ItemContactsNavBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navTv;

  private ItemContactsNavBinding(@NonNull TextView rootView, @NonNull TextView navTv) {
    this.rootView = rootView;
    this.navTv = navTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsNavBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no child lookup runs here that would fail with a
    // named id, so a null root is reported simply as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so setting text on navTv changes the root view itself.
    TextView navTv = (TextView) rootView;

    return new ItemContactsNavBinding((TextView) rootView, navTv);
  }
}
