/*
 * Lists the setters for one sent group audio row. Beside the name, avatar and listeners shared
 * with the other rows, it carries playback values: an elapsed time, an int shown duration, a long
 * real duration, an AudioPlayerView.State and a nullable message state. Every setter returns the
 * builder for chaining. playAudioCallback takes a Kotlin one-argument function rather than an
 * Android listener.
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

/**
 * A builder interface to generate {@link GroupSendAudioModel_} */
@EpoxyBuildScope
public interface GroupSendAudioModelBuilder {
  GroupSendAudioModelBuilder id(long id);

  GroupSendAudioModelBuilder id(long id1, long id2);

  GroupSendAudioModelBuilder id(CharSequence key);

  GroupSendAudioModelBuilder id(CharSequence key1, long id1);

  GroupSendAudioModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupSendAudioModelBuilder id(Number... ids);

  GroupSendAudioModelBuilder onBind(
      OnModelBoundListener<GroupSendAudioModel_, GroupSendAudio> onModelBoundListener);

  /**
   * Runs when the view is unbound from this model, for example when the row is recycled, which
   * makes it the place to stop anything that onBind started.
   */
  GroupSendAudioModelBuilder onUnbind(
      OnModelUnboundListener<GroupSendAudioModel_, GroupSendAudio> onModelUnboundListener);

  GroupSendAudioModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendAudioModel_, GroupSendAudio> onModelVisibilityStateChangedListener);

  GroupSendAudioModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendAudioModel_, GroupSendAudio> onModelVisibilityChangedListener);

  GroupSendAudioModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupSendAudioModelBuilder name(CharSequence name);

  GroupSendAudioModelBuilder needSendReceipt(boolean needSendReceipt);

  /**
   * elapseTime and realDuration are longs while shownDuration is an int, so passing a long to
   * shownDuration needs an explicit cast, and that cast drops any bits beyond the int range.
   */
  GroupSendAudioModelBuilder elapseTime(long elapseTime);

  GroupSendAudioModelBuilder shownDuration(int shownDuration);

  GroupSendAudioModelBuilder realDuration(long realDuration);

  GroupSendAudioModelBuilder audioState(AudioPlayerView.State audioState);

  /**
   * Boxed Integer, so null is a valid argument here and stays distinct from every number.
   */
  GroupSendAudioModelBuilder msgState(Integer msgState);

  GroupSendAudioModelBuilder longClickListener(
      OnModelLongClickListener<GroupSendAudioModel_, GroupSendAudio> longClickListener);

  GroupSendAudioModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupSendAudioModelBuilder avatar(String avatar);

  GroupSendAudioModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupSendAudioModelBuilder avatarListener(
      OnModelClickListener<GroupSendAudioModel_, GroupSendAudio> avatarListener);

  GroupSendAudioModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupSendAudioModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupSendAudioModel_, GroupSendAudio> avatarLongListener);

  GroupSendAudioModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  GroupSendAudioModelBuilder taskStateClickListener(
      OnModelClickListener<GroupSendAudioModel_, GroupSendAudio> taskStateClickListener);

  GroupSendAudioModelBuilder index(String index);

  GroupSendAudioModelBuilder hostApp(String hostApp);

  /**
   * From Java the argument must be a Function1 whose invoke returns Unit.INSTANCE, for example
   * playing -> { ...; return Unit.INSTANCE; }; the ? super Boolean bound also accepts a
   * Function1<Object, Unit>.
   */
  GroupSendAudioModelBuilder playAudioCallback(Function1<? super Boolean, Unit> playingCallback);
}
