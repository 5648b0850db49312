/*
 * Declares the chainable setters a caller uses to configure an Epoxy model that displays a
 * CompactTeamDepartment view, each returning the builder so calls can be chained. Title, count,
 * arrow margin, divider, disabled state and click handling are content for the view, while the id
 * overloads give the model the stable identity Epoxy uses to match items when a list changes.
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
 * A builder interface to build CompactTeamDepartment.
 */
@EpoxyBuildScope
public interface CompactTeamDepartmentModelBuilder {

  CompactTeamDepartmentModelBuilder id(long id);

  CompactTeamDepartmentModelBuilder id(long id1, long id2);

  CompactTeamDepartmentModelBuilder id(CharSequence key);

  /**
   * Several keys together form one id, so callers can build an identity from parts, such as a
   * section name plus an item key.
   */
  CompactTeamDepartmentModelBuilder id(CharSequence key1, CharSequence... key2);

  CompactTeamDepartmentModelBuilder id(CharSequence key1, long id);

  CompactTeamDepartmentModelBuilder id(Number... ids);

  CompactTeamDepartmentModelBuilder arrowMarginEnd(int arrowMarginEnd);

  CompactTeamDepartmentModelBuilder title(String title);

  CompactTeamDepartmentModelBuilder count(int count);

  CompactTeamDepartmentModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Unlike the plain View listener, this listener receives the model and bound view as well as the
   * click.
   */
  CompactTeamDepartmentModelBuilder clickListener(
      OnModelClickListener<CompactTeamDepartmentModel_, CompactTeamDepartment> clickListener);

  CompactTeamDepartmentModelBuilder showDivider(boolean showDivider);

  CompactTeamDepartmentModelBuilder disabled(boolean disabled);

  /**
   * Controls how many grid columns this item spans.
   */
  CompactTeamDepartmentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  CompactTeamDepartmentModelBuilder onBind(
      OnModelBoundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener);

  CompactTeamDepartmentModelBuilder onUnbind(
      OnModelUnboundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener);

  /**
   * Reports visibility state transitions, whereas onVisibilityChanged reports how much of the view
   * is visible.
   */
  CompactTeamDepartmentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener);

  CompactTeamDepartmentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener);
}
