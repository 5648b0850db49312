/*
 * Declares the chainable setup calls for a SearchedContactModel_ row: id overloads, span size,
 * lifecycle and visibility listeners, four display values (member type, avatar string, top and
 * bottom text) and two click-listener forms. Every method returns the builder, so calls can be
 * chained, and @EpoxyBuildScope limits which builder's methods are visible inside nested build
 * blocks.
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

@EpoxyBuildScope
public interface SearchedContactModelBuilder {
  /**
   * The six overloads let a caller form a stable row id from numbers, strings or a mix of them.
   */
  SearchedContactModelBuilder id(long id);

  SearchedContactModelBuilder id(long id1, long id2);

  SearchedContactModelBuilder id(CharSequence key);

  SearchedContactModelBuilder id(CharSequence key1, CharSequence... keys);

  SearchedContactModelBuilder id(CharSequence key, long id);

  SearchedContactModelBuilder id(Number... ids);

  SearchedContactModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SearchedContactModelBuilder onBind(
      OnModelBoundListener<SearchedContactModel_, SearchedContact> listener);

  SearchedContactModelBuilder onUnbind(
      OnModelUnboundListener<SearchedContactModel_, SearchedContact> listener);

  SearchedContactModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact> listener);

  SearchedContactModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedContactModel_, SearchedContact> listener);

  SearchedContactModelBuilder memberType(int memberType);

  SearchedContactModelBuilder avatar(String avatar);

  SearchedContactModelBuilder topInfo(CharSequence topInfo);

  SearchedContactModelBuilder bottomInfo(CharSequence bottomInfo);

  /**
   * Receives the model and its view when clicked; the overload below takes a plain Android
   * listener instead.
   */
  SearchedContactModelBuilder clickListener(OnModelClickListener<SearchedContactModel_, SearchedContact> clickListener);

  SearchedContactModelBuilder clickListener(View.OnClickListener clickListener);
}
