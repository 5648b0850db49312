/*
 * Declares the chainable setters for a contact-card list model, which ContactCardContentModel_
 * implements. Every method returns the builder, so a caller can set identity, listeners, span size
 * and the card's three attributes in one expression before adding the model to a controller.
 */
package com.renvitro.ime.inputmethod.view.popup;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder declaration for ContactCardContentModel_.
 */
@EpoxyBuildScope
public interface ContactCardContentModelBuilder {
  /**
   * The id overloads all feed one model identity, which Epoxy uses to match this row across
   * rebuilds; the implementation passes each overload straight to the base model.
   */
  ContactCardContentModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ContactCardContentModelBuilder id(CharSequence key);

  ContactCardContentModelBuilder id(long id);

  ContactCardContentModelBuilder id(CharSequence key, long secondaryId);

  ContactCardContentModelBuilder id(long id, long secondaryId);

  ContactCardContentModelBuilder id(Number... ids);

  /**
   * Listener types are tied to ContactCardContentModel_ and its ContactCardContent view, so a
   * callback receives both without a cast.
   */
  ContactCardContentModelBuilder onBind(OnModelBoundListener<ContactCardContentModel_, ContactCardContent> listener);

  ContactCardContentModelBuilder onUnbind(OnModelUnboundListener<ContactCardContentModel_, ContactCardContent> listener);

  ContactCardContentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactCardContentModel_, ContactCardContent> listener);

  ContactCardContentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactCardContentModel_, ContactCardContent> listener);

  ContactCardContentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  ContactCardContentModelBuilder isSendToOther(boolean isSendToOther);

  /**
   * In the implementing model, null is rejected here, and adding the model to a controller fails
   * unless this was called.
   */
  ContactCardContentModelBuilder cardName(String cardName);

  ContactCardContentModelBuilder cardAvatar(String cardAvatar);
}
