/*
 * Wraps the title_multi_content_item layout, whose root is itself a RecyclerView, so getRoot and
 * rvTitleMultiContent return the same view object. inflate creates the view detached, optionally
 * attaches it, then hands it to bind, which does no child lookup, only a null check and a cast.
 */
package com.renvitro.ime.res.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.res.common.R;

public final class TitleMultiContentItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvTitleMultiContent;

  private TitleMultiContentItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvTitleMultiContent) {
    this.rootView = rootView;
    this.rvTitleMultiContent = rvTitleMultiContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleMultiContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleMultiContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.title_multi_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleMultiContentItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself; a root of any other type throws ClassCastException.
    RecyclerView rvTitleMultiContent = (RecyclerView) rootView;

    return new TitleMultiContentItemBinding((RecyclerView) rootView, rvTitleMultiContent);
  }
}
