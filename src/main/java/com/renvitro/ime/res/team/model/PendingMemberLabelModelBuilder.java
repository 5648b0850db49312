/*
 * Declares the chainable setter contract for the pending-member label model. It covers id
 * overloads, the four bind, unbind and visibility listeners, a single label text and span sizing.
 * Each method returns the builder so calls can be chained.
 */
package com.renvitro.ime.res.team.model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface PendingMemberLabelModelBuilder {
  PendingMemberLabelModelBuilder id(long id);

  PendingMemberLabelModelBuilder id(long id1, long id2);

  PendingMemberLabelModelBuilder id(CharSequence key);

  PendingMemberLabelModelBuilder id(CharSequence key, long id);

  PendingMemberLabelModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Like the other id overloads, this identifies the label to Epoxy's diffing, so it needs a value
   * that is stable across rebuilds.
   */
  PendingMemberLabelModelBuilder id(Number... ids);

  PendingMemberLabelModelBuilder onBind(
      OnModelBoundListener<PendingMemberLabelModel_, PendingMemberLabel> listener);

  PendingMemberLabelModelBuilder onUnbind(
      OnModelUnboundListener<PendingMemberLabelModel_, PendingMemberLabel> listener);

  PendingMemberLabelModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PendingMemberLabelModel_, PendingMemberLabel> listener);

  PendingMemberLabelModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PendingMemberLabelModel_, PendingMemberLabel> listener);

  /**
   * The only content value that this builder exposes for the label.
   */
  PendingMemberLabelModelBuilder label(String label);

  PendingMemberLabelModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
