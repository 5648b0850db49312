/*
 * Declares the chainable builder for ContactsEmptyItemModel_. Each method sets one attribute, an
 * id, a lifecycle listener or a span override, and returns the builder so calls can be chained.
 */
package com.renvitro.ime.main.contacts.model;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A setter method for each attribute, and an "onBind" method that takes a specific listener.
 *
 * <p>Setter methods return {@code this}, the concrete type of the builder, so that calls can be
 * chained.
 */
@EpoxyBuildScope
public interface ContactsEmptyItemModelBuilder {

  /**
   * Takes a listener that also receives the model and view. The overload below takes a plain view
   * listener.
   */
  ContactsEmptyItemModelBuilder actionClickListener(
      @Nullable OnModelClickListener<ContactsEmptyItemModel_, ContactsEmptyItem> actionClick);

  ContactsEmptyItemModelBuilder actionClickListener(
      @Nullable View.OnClickListener actionClick);

  /**
   * Sets the count shown by the empty row, as a long.
   */
  ContactsEmptyItemModelBuilder counter(long counter);

  /**
   * The id overloads build one Epoxy id from numbers, strings or a mix of the two.
   */
  ContactsEmptyItemModelBuilder id(long id);

  ContactsEmptyItemModelBuilder id(@Nullable Number... ids);

  ContactsEmptyItemModelBuilder id(long id1, long id2);

  ContactsEmptyItemModelBuilder id(@Nullable CharSequence key);

  ContactsEmptyItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  ContactsEmptyItemModelBuilder id(@Nullable CharSequence key, long id2);

  /**
   * Lifecycle hooks: each one stores a single listener that receives this model type and its view.
   */
  ContactsEmptyItemModelBuilder onBind(
      OnModelBoundListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener);

  ContactsEmptyItemModelBuilder onUnbind(
      OnModelUnboundListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener);

  ContactsEmptyItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener);

  ContactsEmptyItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener);

  /**
   * Null is accepted here.
   */
  ContactsEmptyItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
