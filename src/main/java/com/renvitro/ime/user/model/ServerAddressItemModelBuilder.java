/*
 * Declares the chainable setters for a server address row model. Each setter returns the builder,
 * so calls can be strung together before the model is added to a controller. Besides Epoxy's bind,
 * visibility, id and span hooks, it takes the address text, the last login text, and three
 * handlers: click, long click and address edit.
 */
package com.renvitro.ime.user.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.user.config.OnEditAddressClickListener;

@EpoxyBuildScope
public interface ServerAddressItemModelBuilder {

  ServerAddressItemModelBuilder onBind(
      OnModelBoundListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder onUnbind(
      OnModelUnboundListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder id(long id);

  ServerAddressItemModelBuilder id(long id1, long id2);

  ServerAddressItemModelBuilder id(CharSequence key);

  ServerAddressItemModelBuilder id(CharSequence key1, CharSequence... key2s);

  ServerAddressItemModelBuilder id(CharSequence key, long id);

  ServerAddressItemModelBuilder id(Number... ids);

  ServerAddressItemModelBuilder serverAddress(String serverAddress);

  ServerAddressItemModelBuilder lastlogintime(String lastlogintime);

  /**
   * The model-aware form also receives the bound model, the view and the position. The plain form
   * takes a standard Android listener.
   */
  ServerAddressItemModelBuilder clickListener(
      OnModelClickListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Same pairing as for clicks. An Android OnLongClickListener returns whether it consumed the
   * long press.
   */
  ServerAddressItemModelBuilder longClickListener(
      OnModelLongClickListener<ServerAddressItemModel_, ServerAddressItem> listener);

  ServerAddressItemModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Takes the app's own callback type rather than an Epoxy or Android listener, so it has no
   * model-aware overload.
   */
  ServerAddressItemModelBuilder editAddressClickListener(
      OnEditAddressClickListener editAddressClickListener);

  ServerAddressItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
