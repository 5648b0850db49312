/*
 * Declares the chainable setters for a searched-group row model: six id overloads, a span
 * override, bind, unbind and two visibility listeners, and the row's group type, two text lines,
 * member count, avatar and click listener. Each setter returns the builder, so calls can be
 * chained in one expression.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link EpoxyModel}s from {@link SearchedGroup}.
 */
@EpoxyBuildScope
public interface SearchedGroupModelBuilder {
  SearchedGroupModelBuilder id(long id);

  SearchedGroupModelBuilder id(long id1, long id2);

  SearchedGroupModelBuilder id(CharSequence key);

  /**
   * Needs a first key and then takes any number of further keys, so at least one key is always
   * given.
   */
  SearchedGroupModelBuilder id(CharSequence key1, CharSequence... keys);

  SearchedGroupModelBuilder id(CharSequence key, long id);

  SearchedGroupModelBuilder id(Number... ids);

  SearchedGroupModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SearchedGroupModelBuilder onBind(
      OnModelBoundListener<SearchedGroupModel_, SearchedGroup> onModelBoundListener);

  SearchedGroupModelBuilder onUnbind(
      OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> onModelUnboundListener);

  SearchedGroupModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityStateChangedListener);

  SearchedGroupModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityChangedListener);

  SearchedGroupModelBuilder groupType(int groupType);

  SearchedGroupModelBuilder topInfo(CharSequence topInfo);

  SearchedGroupModelBuilder bottomInfo(CharSequence bottomInfo);

  SearchedGroupModelBuilder memberCount(int memberCount);

  SearchedGroupModelBuilder avatar(String avatar);

  /**
   * There are two overloads for the click listener: this one receives the model and its view, and
   * the next takes a plain View listener.
   */
  SearchedGroupModelBuilder clickListener(
      OnModelClickListener<SearchedGroupModel_, SearchedGroup> clickListener);

  SearchedGroupModelBuilder clickListener(View.OnClickListener clickListener);
}
