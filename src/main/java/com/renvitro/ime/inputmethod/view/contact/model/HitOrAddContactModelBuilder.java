/*
 * Chainable setters for a HitOrAddContact model: ids, name, phone, avatar, an added flag, two
 * kinds of click listeners, lifecycle and visibility listeners, and a span size override, with
 * every method returning the builder so calls can chain.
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

@EpoxyBuildScope
public interface HitOrAddContactModelBuilder {

  /**
   * The id overloads take numbers, strings or a mix of both.
   */
  HitOrAddContactModelBuilder id(long id);

  HitOrAddContactModelBuilder id(long id, long id2);

  HitOrAddContactModelBuilder id(CharSequence key);

  HitOrAddContactModelBuilder id(CharSequence key, long id2);

  HitOrAddContactModelBuilder id(CharSequence key, CharSequence... otherKeys);

  HitOrAddContactModelBuilder id(Number... ids);

  HitOrAddContactModelBuilder name(String name);

  HitOrAddContactModelBuilder phone(String phone);

  HitOrAddContactModelBuilder avatar(String avatar);

  HitOrAddContactModelBuilder added(boolean added);

  /**
   * Each click listener can be given either as a model-aware callback that receives the model and
   * view, or as a plain View.OnClickListener.
   */
  HitOrAddContactModelBuilder clickListener(OnModelClickListener<HitOrAddContactModel_, HitOrAddContact> clickListener);

  HitOrAddContactModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * itemClickListener is a second, separate listener setter with the same two overloads as
   * clickListener.
   */
  HitOrAddContactModelBuilder itemClickListener(OnModelClickListener<HitOrAddContactModel_, HitOrAddContact> clickListener);

  HitOrAddContactModelBuilder itemClickListener(View.OnClickListener clickListener);

  HitOrAddContactModelBuilder onBind(OnModelBoundListener<HitOrAddContactModel_, HitOrAddContact> onModelBoundListener);

  HitOrAddContactModelBuilder onUnbind(OnModelUnboundListener<HitOrAddContactModel_, HitOrAddContact> onModelUnboundListener);

  HitOrAddContactModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HitOrAddContactModel_, HitOrAddContact> onModelVisibilityStateChangedListener);

  HitOrAddContactModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HitOrAddContactModel_, HitOrAddContact> onModelVisibilityChangedListener);

  /**
   * Lets a caller choose how many grid spans this item takes.
   */
  HitOrAddContactModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
