/*
 * Declares the chainable setters that configure a compact contact row model inside an Epoxy build
 * scope. Each method returns the builder, so a contact's name, member type, avatar, click
 * handling, lifecycle listeners, ids and span sizing can be set in one expression before the model
 * is added to a controller.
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
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface CompactContactItemModelBuilder {

  /**
   * Each id overload sets the identity used to match this row across builds; the overloads differ
   * only in the key types they accept.
   */
  CompactContactItemModelBuilder id(long id);

  CompactContactItemModelBuilder id(long id1, long id2);

  CompactContactItemModelBuilder id(CharSequence key);

  CompactContactItemModelBuilder id(CharSequence key, long id);

  CompactContactItemModelBuilder id(CharSequence key1, CharSequence... key2);

  CompactContactItemModelBuilder id(Number... ids);

  /**
   * Takes any CharSequence, so styled text can be passed as well as a plain String.
   */
  CompactContactItemModelBuilder name(CharSequence name);

  CompactContactItemModelBuilder memberType(int memberType);

  /**
   * Unlike the name, the avatar is typed as a String.
   */
  CompactContactItemModelBuilder avatar(String avatar);

  /**
   * This form receives the model and view on click; the other overload takes a plain view
   * listener.
   */
  CompactContactItemModelBuilder clickListener(OnModelClickListener<CompactContactItemModel_, CompactContactItem> clickListener);

  CompactContactItemModelBuilder clickListener(View.OnClickListener clickListener);

  CompactContactItemModelBuilder onBind(OnModelBoundListener<CompactContactItemModel_, CompactContactItem> listener);

  CompactContactItemModelBuilder onUnbind(OnModelUnboundListener<CompactContactItemModel_, CompactContactItem> listener);

  CompactContactItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CompactContactItemModel_, CompactContactItem> listener);

  /**
   * Registers a listener for visibility changes of the bound view; the onVisibilityStateChanged
   * setter above handles state changes.
   */
  CompactContactItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CompactContactItemModel_, CompactContactItem> listener);

  CompactContactItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
