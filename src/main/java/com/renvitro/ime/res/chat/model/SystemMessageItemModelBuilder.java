/*
 * Declares the chained setters for building a system message list item: ids, bind, unbind and
 * visibility listeners, span size, a long-click listener and the title and content strings. Each
 * method returns the builder, so calls can be chained.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface SystemMessageItemModelBuilder {
  SystemMessageItemModelBuilder id(long id);

  SystemMessageItemModelBuilder id(long key1, long key2);

  SystemMessageItemModelBuilder id(CharSequence key);

  /**
   * Builds one id from a first key and any number of further keys.
   */
  SystemMessageItemModelBuilder id(CharSequence key1, CharSequence... key2s);

  SystemMessageItemModelBuilder id(CharSequence key, long id);

  SystemMessageItemModelBuilder id(Number... ids);

  SystemMessageItemModelBuilder onBind(
      OnModelBoundListener<SystemMessageItemModel_, SystemMessageItem> listener);

  /**
   * Two forms: one listener receives the model, the other is a plain view listener.
   */
  SystemMessageItemModelBuilder onLongClick(
      OnModelLongClickListener<SystemMessageItemModel_, SystemMessageItem> listener);

  SystemMessageItemModelBuilder onLongClick(View.OnLongClickListener listener);

  SystemMessageItemModelBuilder onUnbind(
      OnModelUnboundListener<SystemMessageItemModel_, SystemMessageItem> listener);

  SystemMessageItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemMessageItemModel_, SystemMessageItem> listener);

  SystemMessageItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemMessageItemModel_, SystemMessageItem> listener);

  SystemMessageItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Title and content are separate text values for the item.
   */
  SystemMessageItemModelBuilder title(String title);

  SystemMessageItemModelBuilder content(String content);
}
