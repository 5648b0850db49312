/*
 * Declares the chained setters used to configure a SendAudio row. Ids come in several key forms,
 * and the row's display values include index, host app, elapsed and real durations, the shown
 * duration, message state and audio state. The builder also takes a play callback, long-click and
 * task-state click handlers, and bind, unbind and visibility listeners. Each method returns the
 * builder, so one call expression can set up a whole row.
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
import com.renvitro.ime.res.chat.AudioPlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface SendAudioModelBuilder {
  SendAudioModelBuilder id(long id);

  SendAudioModelBuilder id(long id1, long id2);

  SendAudioModelBuilder id(CharSequence key);

  SendAudioModelBuilder id(CharSequence key1, CharSequence... keys2);

  SendAudioModelBuilder id(CharSequence key1, long key2);

  SendAudioModelBuilder id(Number... ids);

  SendAudioModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * needSendReceipt and the other display setters that follow each set a single row value.
   */
  SendAudioModelBuilder index(String index);

  SendAudioModelBuilder needSendReceipt(boolean needSendReceipt);

  SendAudioModelBuilder hostApp(String hostApp);

  SendAudioModelBuilder elapseTime(long elapseTime);

  /**
   * msgState is a boxed Integer, so callers can pass null, unlike the primitive duration setters
   * around it.
   */
  SendAudioModelBuilder msgState(Integer msgState);

  SendAudioModelBuilder shownDuration(int shownDuration);

  SendAudioModelBuilder realDuration(long realDuration);

  /**
   * Receives a Boolean and returns Unit, so a Kotlin lambda can be passed directly.
   */
  SendAudioModelBuilder playAudioCallback(Function1<? super Boolean, Unit> callback);

  SendAudioModelBuilder audioState(AudioPlayerView.State state);

  /**
   * Both overloads set the long-click handler. The model-aware form also gets the model and view.
   */
  SendAudioModelBuilder longClickListener(OnModelLongClickListener<SendAudioModel_, SendAudio> longClickListener);

  SendAudioModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Like the long-click pair, this comes in a model-aware form and a plain View form.
   */
  SendAudioModelBuilder taskStateClickListener(OnModelClickListener<SendAudioModel_, SendAudio> taskStateClickListener);

  SendAudioModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  SendAudioModelBuilder onBind(OnModelBoundListener<SendAudioModel_, SendAudio> onModelBoundListener);

  SendAudioModelBuilder onUnbind(OnModelUnboundListener<SendAudioModel_, SendAudio> onModelUnboundListener);

  SendAudioModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendAudioModel_, SendAudio> onModelVisibilityStateChangedListener);

  SendAudioModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SendAudioModel_, SendAudio> onModelVisibilityChangedListener);
}
