/*
 * Declares the chainable calls that describe one mention header row in an Epoxy controller: a
 * total number, an edit flag, a list of Contact entries and an allClickListener. It also covers
 * the row's id, its span size, and the bind, unbind and visibility listeners. Each call returns
 * the builder, so a row can be set up in one chain.
 */
package com.renvitro.ime.main.contacts.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.contact.entity.Contact;

import java.util.List;

/**
 * The builder the Epoxy processor writes for ContactMentionHeaderItem: its four props, ids and
 * listeners, each returning the builder for chaining.
 */
@EpoxyBuildScope
public interface ContactMentionHeaderItemModelBuilder {
  ContactMentionHeaderItemModelBuilder onBind(
      OnModelBoundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener);

  ContactMentionHeaderItemModelBuilder onUnbind(
      OnModelUnboundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener);

  ContactMentionHeaderItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener);

  ContactMentionHeaderItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener);

  ContactMentionHeaderItemModelBuilder totalNumber(int totalNumber);

  ContactMentionHeaderItemModelBuilder edit(boolean edit);

  ContactMentionHeaderItemModelBuilder userList(List<Contact> userList);

  /**
   * These are two forms of the same listener. The OnModelClickListener form also receives the
   * model and the row's position, while the View.OnClickListener form receives only the clicked
   * view.
   */
  ContactMentionHeaderItemModelBuilder allClickListener(
      OnModelClickListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> allClickListener);

  ContactMentionHeaderItemModelBuilder allClickListener(View.OnClickListener allClickListener);

  /**
   * As with other Epoxy rows, the id overloads fold their arguments into one id. That id should be
   * stable across rebuilds, so rows keep their place in diffing.
   */
  ContactMentionHeaderItemModelBuilder id(long id);

  ContactMentionHeaderItemModelBuilder id(Number... ids);

  ContactMentionHeaderItemModelBuilder id(long id1, long id2);

  ContactMentionHeaderItemModelBuilder id(CharSequence key);

  ContactMentionHeaderItemModelBuilder id(CharSequence key1, CharSequence... key2);

  ContactMentionHeaderItemModelBuilder id(CharSequence key1, long key2);

  ContactMentionHeaderItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
