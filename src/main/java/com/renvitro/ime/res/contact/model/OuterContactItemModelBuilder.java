/*
 * Declares the chained setters for building an OuterContactItemModel_, each returning the builder
 * so calls can be strung together. It covers lifecycle and visibility callbacks, id overloads, a
 * span override, and the row's data: an added flag, a name and an avatar, plus click, long-click
 * and action-click listeners.
 */
package com.renvitro.ime.res.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface OuterContactItemModelBuilder {

  OuterContactItemModelBuilder onBind(
      OnModelBoundListener<OuterContactItemModel_, OuterContactItem> listener);

  OuterContactItemModelBuilder onUnbind(
      OnModelUnboundListener<OuterContactItemModel_, OuterContactItem> listener);

  OuterContactItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OuterContactItemModel_, OuterContactItem> listener);

  OuterContactItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OuterContactItemModel_, OuterContactItem> listener);

  /**
   * The id overloads accept numbers, text keys or a mix of both.
   */
  OuterContactItemModelBuilder id(long id);

  OuterContactItemModelBuilder id(long id1, long id2);

  OuterContactItemModelBuilder id(CharSequence key);

  OuterContactItemModelBuilder id(CharSequence key, long id);

  OuterContactItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  OuterContactItemModelBuilder id(Number... ids);

  OuterContactItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  OuterContactItemModelBuilder isAdded(boolean isAdded);

  OuterContactItemModelBuilder name(CharSequence name);

  OuterContactItemModelBuilder avatar(String avatar);

  /**
   * Each listener has two forms: the model-aware one receives the model and its view, while the
   * plain View form is used as given.
   */
  OuterContactItemModelBuilder clickListener(
      OnModelClickListener<OuterContactItemModel_, OuterContactItem> clickListener);

  OuterContactItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Long clicks use the separate OnModelLongClickListener and View.OnLongClickListener types.
   */
  OuterContactItemModelBuilder longClickListener(
      OnModelLongClickListener<OuterContactItemModel_, OuterContactItem> longClickListener);

  OuterContactItemModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * A second click listener, kept apart from clickListener for the row's action.
   */
  OuterContactItemModelBuilder actionClickListener(
      OnModelClickListener<OuterContactItemModel_, OuterContactItem> actionClickListener);

  OuterContactItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);
}
