/*
 * Declares the chained setters for building a NewOuterContactItemModel_ in an Epoxy controller,
 * covering the id, the row data, click listeners, lifecycle and visibility callbacks, and span
 * size. Every method returns the builder itself, so calls can be chained in any order before the
 * model is added.
 */
package com.renvitro.ime.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@SuppressWarnings({"unused", "WeakerAccess"})
@EpoxyBuildScope
public interface NewOuterContactItemModelBuilder {
  // The id overloads accept numbers, strings or a mix of both to build the model's identity.
  NewOuterContactItemModelBuilder id(long id);

  NewOuterContactItemModelBuilder id(long id1, long id2);

  NewOuterContactItemModelBuilder id(CharSequence key);

  NewOuterContactItemModelBuilder id(CharSequence key1, CharSequence... keys);

  NewOuterContactItemModelBuilder id(CharSequence key1, long key2);

  NewOuterContactItemModelBuilder id(Number... ids);

  // Takes an int state; how it affects the row is set by the implementing model.
  NewOuterContactItemModelBuilder applyState(int state);

  // Each lifecycle and visibility callback receives the concrete model and view types, so it can
  // read the row's fields without casting.
  NewOuterContactItemModelBuilder onBind(
      OnModelBoundListener<NewOuterContactItemModel_, NewOuterContactItem> onModelBoundListener);

  NewOuterContactItemModelBuilder onUnbind(
      OnModelUnboundListener<NewOuterContactItemModel_, NewOuterContactItem> onModelUnboundListener
  );

  NewOuterContactItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewOuterContactItemModel_, NewOuterContactItem> onModelVisibilityStateChangedListener
  );

  NewOuterContactItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NewOuterContactItemModel_, NewOuterContactItem> onModelVisibilityChangedListener
  );

  NewOuterContactItemModelBuilder avatar(String avatar);

  NewOuterContactItemModelBuilder name(CharSequence name);

  // Every listener comes in two forms: one that receives the model and view, and a plain View
  // listener.
  NewOuterContactItemModelBuilder actionClickListener(
      OnModelClickListener<NewOuterContactItemModel_, NewOuterContactItem> actionClickListener);

  NewOuterContactItemModelBuilder actionClickListener(
      View.OnClickListener actionClickListener);

  NewOuterContactItemModelBuilder clickListener(
      OnModelClickListener<NewOuterContactItemModel_, NewOuterContactItem> clickListener);

  NewOuterContactItemModelBuilder clickListener(
      View.OnClickListener clickListener);

  NewOuterContactItemModelBuilder longClickListener(
      OnModelLongClickListener<NewOuterContactItemModel_, NewOuterContactItem> longClickListener);

  NewOuterContactItemModelBuilder longClickListener(
      View.OnLongClickListener longClickListener);

  // Lets the caller choose how many grid spans the row takes.
  NewOuterContactItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
