/*
 * Declares the chainable setters for a sent-image list model: every method returns the builder so
 * calls can be chained, and the listener hooks are typed to SendImageModel_ and SendImage. It
 * combines id overloads, lifecycle and visibility hooks, data setters, and click setters that
 * accept either a model-aware listener or a plain View listener. The EpoxyBuildScope annotation
 * marks the type as a Kotlin DSL scope, which stops calls inside a nested builder block from
 * silently reaching an outer builder.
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

@EpoxyBuildScope
public interface SendImageModelBuilder {

  SendImageModelBuilder id(long id);

  SendImageModelBuilder id(Number... ids);

  SendImageModelBuilder id(long id1, long id2);

  SendImageModelBuilder id(CharSequence id);

  SendImageModelBuilder id(CharSequence id, long id2);

  SendImageModelBuilder id(CharSequence id, CharSequence... otherIds);

  SendImageModelBuilder onBind(
      OnModelBoundListener<SendImageModel_, SendImage> listener);

  SendImageModelBuilder onUnbind(
      OnModelUnboundListener<SendImageModel_, SendImage> listener);

  SendImageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendImageModel_, SendImage> listener);

  SendImageModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * image has two overloads, one taking an ImageBlur and one taking a String.
   */
  SendImageModelBuilder image(ImageBlur image);

  SendImageModelBuilder image(String image);

  SendImageModelBuilder imageCount(int imageCount);

  SendImageModelBuilder index(String index);

  SendImageModelBuilder hostApp(String hostApp);

  SendImageModelBuilder needSendReceipt(boolean needSendReceipt);

  SendImageModelBuilder msgState(Integer msgState);

  /**
   * The model-aware overload gives the callback the model and its view, while the View overload
   * takes a listener as is; each listener pair below follows this pattern.
   */
  SendImageModelBuilder clickListener(OnModelClickListener<SendImageModel_, SendImage> clickListener);

  SendImageModelBuilder clickListener(View.OnClickListener clickListener);

  SendImageModelBuilder longClickListener(OnModelLongClickListener<SendImageModel_, SendImage> longClickListener);

  SendImageModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  SendImageModelBuilder taskStateClickListener(OnModelClickListener<SendImageModel_, SendImage> taskStateClickListener);

  SendImageModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  SendImageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SendImageModel_, SendImage> listener);
}
