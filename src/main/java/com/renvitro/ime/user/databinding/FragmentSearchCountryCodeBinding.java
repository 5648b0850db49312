/*
 * Binds the five views of the fragment_search_country_code layout to fields. It uses the same
 * inflate, bind and constructor sequence as the other bindings, with a ConstraintLayout root. bind
 * checks the IDs clearIv, recycler_view, searchBg, searchTv and title_bar in that order and throws
 * on the first one that is absent. searchTv must be a BLEditText, and the root is returned by
 * getRoot.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;
import com.noober.background.view.BLEditText;

public final class FragmentSearchCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View searchBg;

  /**
   * Typed as BLEditText, so the view with this ID must be that class or a subclass. Any other edit
   * field would fail the cast in bind.
   */
  @NonNull
  public final BLEditText searchTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentSearchCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIv, @NonNull EpoxyRecyclerView recyclerView, @NonNull View searchBg,
      @NonNull BLEditText searchTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.recyclerView = recyclerView;
    this.searchBg = searchBg;
    this.searchTv = searchTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The inflater never attaches by itself,
   * so the explicit addView is the only attach.
   */
  @NonNull
  public static FragmentSearchCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Mixes ID styles: some IDs are camelCase names and others use underscores. Each lookup uses the
   * name exactly as it is declared in R.id, so renaming an ID in the layout requires the same
   * change here.
   */
  @NonNull
  public static FragmentSearchCountryCodeBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      // The first check. When the layout has none of these views, the error names clearIv.
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchTv;
      BLEditText searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSearchCountryCodeBinding((ConstraintLayout) rootView, clearIv,
          recyclerView, searchBg, searchTv, titleBar);
    }
    // Builds the readable name of the ID that failed, which the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
