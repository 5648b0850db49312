/*
 * Declares the chainable calls that describe one mention-check row in an Epoxy controller: the
 * avatar string and name it shows, its id, its span size, and the bind, unbind and visibility
 * listeners. ContactMentionCheckItemModel_ implements it and returns itself from each call, so the
 * calls chain.
 */
package com.renvitro.ime.main.contacts.model;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder the Epoxy processor writes for ContactMentionCheckItem (avatar and name).
 */
@EpoxyBuildScope
public interface ContactMentionCheckItemModelBuilder {
  ContactMentionCheckItemModelBuilder onBind(
      OnModelBoundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener);

  ContactMentionCheckItemModelBuilder onUnbind(
      OnModelUnboundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener);

  ContactMentionCheckItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener);

  ContactMentionCheckItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener);

  ContactMentionCheckItemModelBuilder avatar(String avatar);

  ContactMentionCheckItemModelBuilder name(CharSequence name);

  /**
   * The id overloads fold numbers or strings into the single Epoxy id. That id should be stable
   * and unique among the controller's rows, so diffing can match a row across rebuilds.
   */
  ContactMentionCheckItemModelBuilder id(long id);

  ContactMentionCheckItemModelBuilder id(Number... ids);

  ContactMentionCheckItemModelBuilder id(long id1, long id2);

  ContactMentionCheckItemModelBuilder id(CharSequence key);

  ContactMentionCheckItemModelBuilder id(CharSequence key1, CharSequence... key2);

  ContactMentionCheckItemModelBuilder id(CharSequence key1, long key2);

  /**
   * A callback set here is asked for the span size before the model's own full-width default is
   * used.
   */
  ContactMentionCheckItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
