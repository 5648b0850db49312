/*
 * Declares the chainable setter contract for a ReceiveAudioModel_ Epoxy model bound to a
 * ReceiveAudio view. It carries an AudioPlayerView.State, timing values, an index and a receipt
 * flag, and it reports play actions through a Kotlin function. Each setter returns the builder.
 * Unlike the group-send builders, it has no name, avatar or click slots.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.res.chat.AudioPlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface ReceiveAudioModelBuilder {

    /**
     * The id overloads collapse their keys into one model id, which must be unique within a build.
     */
    ReceiveAudioModelBuilder id(long key1, long key2);

    ReceiveAudioModelBuilder id(CharSequence key);

    ReceiveAudioModelBuilder id(CharSequence key, CharSequence... keyFormatArgs);

    ReceiveAudioModelBuilder id(CharSequence key, long seed);

    ReceiveAudioModelBuilder id(Number... objects);

    ReceiveAudioModelBuilder id(long id);

    ReceiveAudioModelBuilder onBind(OnModelBoundListener<ReceiveAudioModel_, ReceiveAudio> listener);

    ReceiveAudioModelBuilder onUnbind(OnModelUnboundListener<ReceiveAudioModel_, ReceiveAudio> listener);

    ReceiveAudioModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveAudioModel_, ReceiveAudio> listener);

    ReceiveAudioModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ReceiveAudioModel_, ReceiveAudio> listener);

    ReceiveAudioModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ReceiveAudioModelBuilder hostApp(String hostApp);

    /**
     * The player state is an AudioPlayerView.State value.
     */
    ReceiveAudioModelBuilder audioState(AudioPlayerView.State audioState);

    /**
     * elapseTime and realDuration are long, but shownDuration is an int. The shown and real
     * lengths are therefore passed separately, and a caller sets each one.
     */
    ReceiveAudioModelBuilder elapseTime(long elapseTime);

    ReceiveAudioModelBuilder shownDuration(int shownDuration);

    ReceiveAudioModelBuilder realDuration(long realDuration);

    ReceiveAudioModelBuilder index(String index);

    ReceiveAudioModelBuilder needSendReceipt(boolean needSendReceipt);

    ReceiveAudioModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    ReceiveAudioModelBuilder longClickListener(
            OnModelLongClickListener<ReceiveAudioModel_, ReceiveAudio> longClickListener);

    /**
     * The callback is a Kotlin Function1 taking a Boolean. Java callers must implement invoke and
     * return Unit.INSTANCE.
     */
    ReceiveAudioModelBuilder playAudioCallback(Function1<? super Boolean, Unit> playAudioCallback);

}
