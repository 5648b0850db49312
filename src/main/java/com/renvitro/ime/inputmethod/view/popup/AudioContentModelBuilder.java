/*
 * Declares a chainable set of setters for one audio item in an Epoxy list: speaker and sender
 * flags, two durations, waveform samples, elapsed time, playback state, three click handlers, an
 * id and lifecycle callbacks. Every method returns the builder itself so calls can be strung
 * together, and AudioContentModel_ implements it and keeps each value until its view is bound.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.res.chat.AudioPlayerView;

import java.util.List;

/**
 * A builder interface for {@link AudioContentModel_}
 */
@EpoxyBuildScope
public interface AudioContentModelBuilder {

    /**
     * In AudioContentModel_ each setter stores the value as given, with no range check.
     */
    AudioContentModelBuilder isSpeakerOn(boolean isSpeakerOn);

    AudioContentModelBuilder isFromOthers(boolean isFromOthers);

    AudioContentModelBuilder duration(int duration);

    AudioContentModelBuilder realDuration(long realDuration);

    AudioContentModelBuilder waveforms(List<Float> waveforms);

    AudioContentModelBuilder elapseTime(long elapseTime);

    /**
     * This is the only value the implementing model requires: it rejects null, and addTo fails if
     * this was never called.
     */
    AudioContentModelBuilder audioState(AudioPlayerView.State audioState);

    /**
     * Each click handler has two forms: a model-level listener, which the implementation wraps,
     * and a plain View.OnClickListener stored as is; null clears it in both.
     */
    AudioContentModelBuilder replayClickListener(OnModelClickListener<AudioContentModel_, AudioContent> replayClickListener);

    AudioContentModelBuilder replayClickListener(View.OnClickListener replayClickListener);

    AudioContentModelBuilder speakerClickListener(OnModelClickListener<AudioContentModel_, AudioContent> speakerClickListener);

    AudioContentModelBuilder speakerClickListener(View.OnClickListener speakerClickListener);

    AudioContentModelBuilder playAndPauseClickListener(OnModelClickListener<AudioContentModel_, AudioContent> playAndPauseClickListener);

    AudioContentModelBuilder playAndPauseClickListener(View.OnClickListener playAndPauseClickListener);

    /**
     * The id overloads build the item's identity from strings, numbers or both, which the list
     * uses to match items across updates.
     */
    AudioContentModelBuilder id(CharSequence id);

    AudioContentModelBuilder id(CharSequence key1, CharSequence... keys);

    AudioContentModelBuilder id(CharSequence key1, long key2);

    AudioContentModelBuilder id(long id);

    AudioContentModelBuilder id(long id1, long id2);

    /**
     * Id calculated from all the numbers.
     */
    AudioContentModelBuilder id(Number... ids);

    AudioContentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * These callbacks receive the model and its AudioContent view when it is bound, unbound or
     * changes visibility.
     */
    AudioContentModelBuilder onBind(
            OnModelBoundListener<AudioContentModel_, AudioContent> listener);

    AudioContentModelBuilder onUnbind(
            OnModelUnboundListener<AudioContentModel_, AudioContent> listener);

    AudioContentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AudioContentModel_, AudioContent> listener);

    AudioContentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AudioContentModel_, AudioContent> listener);
}
