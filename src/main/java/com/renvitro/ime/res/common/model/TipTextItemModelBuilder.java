/*
 * Lists the chainable setters for TipTextItemModel_: four listener hooks, content and
 * backgroundColor, the id overloads and a span-size override. Each one returns the builder, so
 * calls can be chained.
 */
package com.renvitro.ime.res.common.model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Allows setting properties of a model in a chain.
 */
@EpoxyBuildScope
public interface TipTextItemModelBuilder {
  /**
   * The listener types name TipTextItemModel_ and TipTextItem, so callbacks receive the concrete
   * model and view.
   */
  TipTextItemModelBuilder onBind(OnModelBoundListener<TipTextItemModel_, TipTextItem> listener);

  TipTextItemModelBuilder onUnbind(OnModelUnboundListener<TipTextItemModel_, TipTextItem> listener);

  TipTextItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TipTextItemModel_, TipTextItem> listener);

  TipTextItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TipTextItemModel_, TipTextItem> listener);

  TipTextItemModelBuilder content(String content);

  TipTextItemModelBuilder backgroundColor(int backgroundColor);

  /**
   * These overloads give each model an identity, from one key, several keys, or numbers.
   */
  TipTextItemModelBuilder id(CharSequence key);

  TipTextItemModelBuilder id(CharSequence key, CharSequence... others);

  TipTextItemModelBuilder id(CharSequence key, long secondaryHash);

  TipTextItemModelBuilder id(long id);

  TipTextItemModelBuilder id(long id1, long id2);

  TipTextItemModelBuilder id(Number... _epoxyIdHashCodeIds);

  TipTextItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
