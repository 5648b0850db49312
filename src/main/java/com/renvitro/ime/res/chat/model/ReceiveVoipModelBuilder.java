package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.cross.file.FileType;

/**
 * A Builder interface to ease constructing {@link
 * com.renvitro.ime.res.chat.model.ReceiveVoipModel_ } using a fluent interface.
 */
@EpoxyBuildScope
public interface ReceiveVoipModelBuilder {

  /**
   * Every id overload returns this builder so calls can chain. Models with the same id are treated
   * as the same item when the list is diffed.
   */
  ReceiveVoipModelBuilder id(long id);

  ReceiveVoipModelBuilder id(long id1, long id2);

  ReceiveVoipModelBuilder id(CharSequence key);

  ReceiveVoipModelBuilder id(CharSequence key, long id);

  ReceiveVoipModelBuilder id(CharSequence key1, CharSequence... keys);

  ReceiveVoipModelBuilder id(Number... ids);

  ReceiveVoipModelBuilder text(String text);

  ReceiveVoipModelBuilder fileType(FileType fileType);

  ReceiveVoipModelBuilder duration(int duration);

  ReceiveVoipModelBuilder index(String index);

  ReceiveVoipModelBuilder needSendReceipt(boolean needSendReceipt);

  /**
   * The model-aware form gets the model and its view along with the click. The
   * View.OnClickListener form below takes a plain listener.
   */
  ReceiveVoipModelBuilder clickListener(
      OnModelClickListener<ReceiveVoipModel_, ReceiveVoip> clickListener);

  ReceiveVoipModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Same two forms as clickListener, for long clicks.
   */
  ReceiveVoipModelBuilder longClickListener(
      OnModelLongClickListener<ReceiveVoipModel_, ReceiveVoip> longClickListener);

  ReceiveVoipModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * The callback decides how many grid columns this model spans.
   */
  ReceiveVoipModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * @param listener The callback to call when this model is bound, or null to remove a previous
   *     listener.
   */
  ReceiveVoipModelBuilder onBind(OnModelBoundListener<ReceiveVoipModel_, ReceiveVoip> listener);

  /**
   * @param listener The callback to call when this model is unbound, or null to remove a previous
   *     listener.
   */
  ReceiveVoipModelBuilder onUnbind(OnModelUnboundListener<ReceiveVoipModel_, ReceiveVoip> listener);

  /**
   * @param listener The callback to call when the visibility of this model changes, or null to
   *     remove a previous callback.
   */
  ReceiveVoipModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveVoipModel_, ReceiveVoip> listener);

  /**
   * @param listener The callback to call when the visible percent for this model changes, or null
   *     to remove a previous callback.
   */
  ReceiveVoipModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveVoipModel_, ReceiveVoip> listener);
}
