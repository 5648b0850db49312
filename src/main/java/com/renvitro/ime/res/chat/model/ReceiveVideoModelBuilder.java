/*
 * Declares the chainable setters for a received-video chat row model of type ReceiveVideoModel_
 * that is shown by a ReceiveVideo view. A caller sets a stable id, a thumbnail, a duration, a
 * receipt flag and click handlers, and each call returns the builder for the next. The thumbnail
 * setter is overloaded to take either an ImageBlur entity or a String.
 */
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
import com.renvitro.ime.data.chat.entity.ImageBlur;

/**
 * A builder interface to generate {@link ReceiveVideoModel_} objects.
 */
@EpoxyBuildScope
public interface ReceiveVideoModelBuilder {
  ReceiveVideoModelBuilder id(CharSequence id);

  /**
   * Joins a text id with a numeric suffix, so two rows sharing one prefix stay distinct.
   */
  ReceiveVideoModelBuilder id(CharSequence id, long suffix);

  ReceiveVideoModelBuilder id(CharSequence id, CharSequence... otherIds);

  ReceiveVideoModelBuilder id(long id);

  ReceiveVideoModelBuilder id(long id1, long id2);

  ReceiveVideoModelBuilder id(Number... ids);

  ReceiveVideoModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ReceiveVideoModelBuilder hostApp(String hostApp);

  ReceiveVideoModelBuilder index(String index);

  /**
   * Both overloads set the thumbnail: pass an ImageBlur or a String, whichever the caller already
   * holds.
   */
  ReceiveVideoModelBuilder image(ImageBlur image);

  ReceiveVideoModelBuilder image(String image);

  ReceiveVideoModelBuilder duration(int duration);

  ReceiveVideoModelBuilder clickListener(View.OnClickListener clickListener);

  ReceiveVideoModelBuilder needSendReceipt(boolean needSendReceipt);

  ReceiveVideoModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Model-aware overload: the handler receives the ReceiveVideoModel_, its ReceiveVideo view and
   * the clicked view.
   */
  ReceiveVideoModelBuilder clickListener(
      OnModelClickListener<ReceiveVideoModel_, ReceiveVideo> clickListener);

  ReceiveVideoModelBuilder longClickListener(
      OnModelLongClickListener<ReceiveVideoModel_, ReceiveVideo> longClickListener);

  /**
   * Runs after Epoxy binds this model to a view; onUnbind runs when the view is released.
   */
  ReceiveVideoModelBuilder onBind(
      OnModelBoundListener<ReceiveVideoModel_, ReceiveVideo> onModelBoundListener);

  ReceiveVideoModelBuilder onUnbind(
      OnModelUnboundListener<ReceiveVideoModel_, ReceiveVideo> onModelUnboundListener);

  ReceiveVideoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveVideoModel_, ReceiveVideo> onModelVisibilityStateChangedListener);

  ReceiveVideoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveVideoModel_, ReceiveVideo> onModelVisibilityChangedListener);
}
