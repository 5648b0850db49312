/*
 * Declares the chained setters for building a contact row model: IDs, lifecycle callbacks, row
 * values, click handling and span size. Each method returns the builder, so calls can be strung
 * together.
 */
package com.renvitro.ime.res.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ContactItemModelBuilder {
  /**
   * The id overloads take numbers, strings or a string with a number. Each one sets the single
   * model ID.
   */
  ContactItemModelBuilder id(long id);

  ContactItemModelBuilder id(long id1, long id2);

  ContactItemModelBuilder id(CharSequence key);

  ContactItemModelBuilder id(CharSequence key1, CharSequence... keys);

  ContactItemModelBuilder id(CharSequence key, long id);

  ContactItemModelBuilder id(Number... ids);

  ContactItemModelBuilder onBind(
      OnModelBoundListener<ContactItemModel_, ContactItem> listener);

  ContactItemModelBuilder onUnbind(
      OnModelUnboundListener<ContactItemModel_, ContactItem> listener);

  ContactItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactItemModel_, ContactItem> listener);

  ContactItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactItemModel_, ContactItem> listener);

  ContactItemModelBuilder memberType(int memberType);

  ContactItemModelBuilder name(CharSequence name);

  /**
   * Takes ContactItem's own CheckState type rather than a boolean, unlike the group-member row.
   */
  ContactItemModelBuilder checkState(ContactItem.CheckState checkState);

  ContactItemModelBuilder backgroundRes(int backgroundRes);

  ContactItemModelBuilder avatar(String avatar);

  /**
   * Two click setters: this one receives the model along with each click, while the next takes a
   * plain View.OnClickListener.
   */
  ContactItemModelBuilder clickListener(
      OnModelClickListener<ContactItemModel_, ContactItem> listener);

  ContactItemModelBuilder clickListener(View.OnClickListener clickListener);

  ContactItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
