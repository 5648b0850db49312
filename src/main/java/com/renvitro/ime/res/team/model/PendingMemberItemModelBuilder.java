/*
 * Declares the chainable setter contract for the pending-member row model, implemented by
 * PendingMemberItemModel_. Every method returns the builder, so a caller can set an id, lifecycle
 * listeners, the row's text and flag values, click handlers and span sizing in one expression. Of
 * the row values, only the name is required; the implementation's addTo throws if it was never
 * set.
 */
package com.renvitro.ime.res.team.model;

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
public interface PendingMemberItemModelBuilder {
  /**
   * The six id overloads all forward to EpoxyModel's id methods; the id has to stay stable across
   * rebuilds so diffing can match a row to its earlier model.
   */
  PendingMemberItemModelBuilder id(long id);

  PendingMemberItemModelBuilder id(long id1, long id2);

  PendingMemberItemModelBuilder id(CharSequence key);

  PendingMemberItemModelBuilder id(CharSequence key, long id);

  PendingMemberItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PendingMemberItemModelBuilder id(Number... ids);

  PendingMemberItemModelBuilder onBind(
      OnModelBoundListener<PendingMemberItemModel_, PendingMemberItem> listener);

  PendingMemberItemModelBuilder onUnbind(
      OnModelUnboundListener<PendingMemberItemModel_, PendingMemberItem> listener);

  PendingMemberItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PendingMemberItemModel_, PendingMemberItem> listener);

  PendingMemberItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PendingMemberItemModel_, PendingMemberItem> listener);

  /**
   * Must be non-null. Here, unlike the other text values, a null name is rejected with an
   * IllegalArgumentException.
   */
  PendingMemberItemModelBuilder name(String name);

  PendingMemberItemModelBuilder inviter(String inviter);

  PendingMemberItemModelBuilder avatar(String avatar);

  PendingMemberItemModelBuilder state(String state);

  PendingMemberItemModelBuilder read(boolean read);

  PendingMemberItemModelBuilder actionVisible(boolean actionVisible);

  /**
   * Each click setter comes in two forms: a model-aware listener, which is wrapped, or a plain
   * View listener, which is stored as given.
   */
  PendingMemberItemModelBuilder actionClickListener(
      OnModelClickListener<PendingMemberItemModel_, PendingMemberItem> actionClickListener);

  PendingMemberItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);

  PendingMemberItemModelBuilder clickListener(
      OnModelClickListener<PendingMemberItemModel_, PendingMemberItem> clickListener);

  PendingMemberItemModelBuilder clickListener(View.OnClickListener clickListener);

  PendingMemberItemModelBuilder longClickListener(
      OnModelLongClickListener<PendingMemberItemModel_, PendingMemberItem> longClickListener);

  PendingMemberItemModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Lets a grid layout give the row a span other than the full width it takes by default.
   */
  PendingMemberItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
