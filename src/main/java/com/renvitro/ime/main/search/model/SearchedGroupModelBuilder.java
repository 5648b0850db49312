/*
 * Declares the chainable setters for a searched-group row: id keys, bind, unbind and visibility
 * callbacks, group type, member count, two text lines, avatar, click listener and span size. Each
 * method returns the builder so calls can be chained, and the callbacks receive a
 * SearchedGroupModel_ together with its SearchedGroup view.
 */
package com.renvitro.ime.main.search.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@SuppressWarnings("unchecked")
@EpoxyBuildScope
public interface SearchedGroupModelBuilder {
  /**
   * Six id overloads let a row be keyed by a number, a pair of numbers, text, or mixed keys.
   */
  SearchedGroupModelBuilder id(long id);

  SearchedGroupModelBuilder id(long key1, long key2);

  SearchedGroupModelBuilder id(CharSequence key);

  SearchedGroupModelBuilder id(CharSequence key1, CharSequence... keys2);

  SearchedGroupModelBuilder id(CharSequence key1, long key2);

  SearchedGroupModelBuilder id(Number... keys);

  SearchedGroupModelBuilder onBind(
      OnModelBoundListener<SearchedGroupModel_, SearchedGroup> onModelBoundListener);

  SearchedGroupModelBuilder onUnbind(
      OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> onModelUnboundListener);

  SearchedGroupModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityStateChangedListener);

  SearchedGroupModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityChangedListener);

  SearchedGroupModelBuilder groupType(int groupType);

  SearchedGroupModelBuilder memberCount(int memberCount);

  SearchedGroupModelBuilder topInfo(CharSequence topInfo);

  SearchedGroupModelBuilder bottomInfo(CharSequence bottomInfo);

  SearchedGroupModelBuilder avatar(String avatar);

  /**
   * There are two click forms: one typed to the group model and its view, and a plain
   * View.OnClickListener.
   */
  SearchedGroupModelBuilder clickListener(
      OnModelClickListener<SearchedGroupModel_, SearchedGroup> clickListener);

  SearchedGroupModelBuilder clickListener(View.OnClickListener clickListener);

  SearchedGroupModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
