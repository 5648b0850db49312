/*
 * Declares the chained setters for InnerRvModel_, the model of an InnerRv view. They cover hooks
 * for bind, unbind and visibility events, the nested models, layout options such as padding, item
 * spacing and how many views show on screen, ids, span size and a background color. Every method
 * returns the builder, so calls can be chained.
 */
package com.renvitro.ime.res.common.model;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface InnerRvModelBuilder {
  InnerRvModelBuilder onBind(OnModelBoundListener<InnerRvModel_, InnerRv> listener);

  InnerRvModelBuilder onUnbind(OnModelUnboundListener<InnerRvModel_, InnerRv> listener);

  InnerRvModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InnerRvModel_, InnerRv> listener);

  InnerRvModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InnerRvModel_, InnerRv> listener);

  /**
   * Takes the list of child models and accepts any EpoxyModel subtype.
   */
  InnerRvModelBuilder models(List<? extends EpoxyModel<?>> models);

  InnerRvModelBuilder hasFixedSize(boolean hasFixedSize);

  InnerRvModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * paddingRes, padding and paddingDp give three ways to set padding: a resource id, a
   * Carousel.Padding value or a dp count.
   */
  InnerRvModelBuilder paddingRes(int paddingRes);

  InnerRvModelBuilder padding(Carousel.Padding padding);

  InnerRvModelBuilder paddingDp(int paddingDp);

  InnerRvModelBuilder itemSpacing(int itemSpacing);

  InnerRvModelBuilder id(long id);

  InnerRvModelBuilder id(Number... ids);

  InnerRvModelBuilder id(long key1, long key2);

  InnerRvModelBuilder id(CharSequence key);

  InnerRvModelBuilder id(CharSequence key1, CharSequence... keys);

  InnerRvModelBuilder id(CharSequence key1, long key2);

  InnerRvModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  InnerRvModelBuilder canOverScroll(boolean canOverScroll);

  InnerRvModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  InnerRvModelBuilder bkgColor(int bkgColor);
}
