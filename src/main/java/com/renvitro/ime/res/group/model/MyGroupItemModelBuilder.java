/*
 * Declares the chainable setters a caller uses to configure one MyGroupItemModel_ for an Epoxy
 * list. Every method returns the builder, so an id, the item's data and its listeners can be set
 * in one expression.
 */
package com.renvitro.ime.res.group.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for generated {@link EpoxyModel} implementations.
 * <p>
 * {@link MyGroupItemModel_} implements this interface, and should be the only implementation.
 */
@EpoxyBuildScope
public interface MyGroupItemModelBuilder {
  /**
   * The id overloads key the model by numbers, strings or both; Epoxy matches models across builds
   * by id, so each item in a list needs a distinct one.
   */
  MyGroupItemModelBuilder id(long id);

  MyGroupItemModelBuilder id(long id1, long id2);

  MyGroupItemModelBuilder id(CharSequence key);

  MyGroupItemModelBuilder id(CharSequence key, long id);

  MyGroupItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MyGroupItemModelBuilder id(Number... ids);

  /**
   * Lets the model choose its span count when shown in a grid layout.
   */
  MyGroupItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MyGroupItemModelBuilder name(String name);

  MyGroupItemModelBuilder avatar(String avatar);

  MyGroupItemModelBuilder isArrowVisible(boolean isArrowVisible);

  MyGroupItemModelBuilder memberCount(int memberCount);

  MyGroupItemModelBuilder groupType(int groupType);

  MyGroupItemModelBuilder groupState(int groupState);

  /**
   * One overload passes the listener the model, the bound view, the clicked view and the position;
   * the other takes a plain View.OnClickListener.
   */
  MyGroupItemModelBuilder clickListener(
      OnModelClickListener<MyGroupItemModel_, MyGroupItem> clickListener);

  MyGroupItemModelBuilder clickListener(View.OnClickListener clickListener);

  MyGroupItemModelBuilder onBind(
      OnModelBoundListener<MyGroupItemModel_, MyGroupItem> onModelBoundListener);

  MyGroupItemModelBuilder onUnbind(
      OnModelUnboundListener<MyGroupItemModel_, MyGroupItem> onModelUnboundListener);

  MyGroupItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyGroupItemModel_, MyGroupItem> onModelVisibilityStateChangedListener);

  MyGroupItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MyGroupItemModel_, MyGroupItem> onModelVisibilityChangedListener);
}
