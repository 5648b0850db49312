/*
 * A chainable builder interface for configuring a ContactMentionItem model. Each method sets one
 * value and returns the builder, so calls can be chained in any order. The methods cover ids, the
 * shown name and avatar, a click listener, a member type, a check state, an owner flag, span
 * sizing and lifecycle listeners.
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

/**
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface ContactMentionItemModelBuilder {

  /**
   * The six id overloads take a long, a pair of longs, a key, numbers, or keys mixed with numbers;
   * a model is identified by its id.
   */
  ContactMentionItemModelBuilder id(long id);

  ContactMentionItemModelBuilder id(long id1, long id2);

  ContactMentionItemModelBuilder id(CharSequence key);

  ContactMentionItemModelBuilder id(Number... ids);

  ContactMentionItemModelBuilder id(CharSequence key1, CharSequence... key2);

  ContactMentionItemModelBuilder id(CharSequence key, long id);

  ContactMentionItemModelBuilder name(
      CharSequence name);

  ContactMentionItemModelBuilder avatar(String avatar);

  ContactMentionItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * This overload takes a listener whose callback is given the model and the view, instead of a
   * bare View.OnClickListener.
   */
  ContactMentionItemModelBuilder clickListener(
      OnModelClickListener<ContactMentionItemModel_, ContactMentionItem> clickListener);

  ContactMentionItemModelBuilder memberType(int memberType);

  /**
   * CheckState is a type nested in ContactMentionItem.
   */
  ContactMentionItemModelBuilder checkState(ContactMentionItem.CheckState checkState);

  ContactMentionItemModelBuilder isOwner(boolean isOwner);

  ContactMentionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Each of these four methods registers one lifecycle or visibility callback typed to
   * ContactMentionItemModel_ and ContactMentionItem.
   */
  ContactMentionItemModelBuilder onBind(OnModelBoundListener<ContactMentionItemModel_, ContactMentionItem> listener);

  ContactMentionItemModelBuilder onUnbind(OnModelUnboundListener<ContactMentionItemModel_, ContactMentionItem> listener);

  ContactMentionItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactMentionItemModel_, ContactMentionItem> listener);

  ContactMentionItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactMentionItemModel_, ContactMentionItem> listener);

}
