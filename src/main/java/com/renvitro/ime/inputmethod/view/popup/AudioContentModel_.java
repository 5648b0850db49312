/*
 * Holds the values for one AudioContent view in an Epoxy list and pushes them onto that view.
 * Callers set values through the chained builder methods, and each of them calls onMutation() so
 * Epoxy can flag changes made after the model was added. addTo() then insists that audioState was
 * set. When Epoxy binds, buildView() creates the view in code, bind() copies every value (or only
 * the changed ones when a previous model is given), and handlePostBind() runs the bound callback
 * before setupAudioAmplitude(). unbind() detaches the three click listeners, and
 * equals()/hashCode() let the list framework decide whether a rebind is needed.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.res.chat.AudioPlayerView;

import java.util.BitSet;
import java.util.List;

public class AudioContentModel_
        extends EpoxyModel<AudioContent>
        implements GeneratedModel<AudioContent>, AudioContentModelBuilder {
    /**
     * This optional callback runs from handlePostBind after the values are on the view; equals and
     * hashCode only check whether it is null.
     */
    private OnModelBoundListener<AudioContentModel_, AudioContent> onModelBoundListener;

    private OnModelUnboundListener<AudioContentModel_, AudioContent> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<AudioContentModel_, AudioContent> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<AudioContentModel_, AudioContent> onModelVisibilityChangedListener;

    /**
     * Records which attributes were set explicitly; only bit 6 (audioState) is written here, read
     * in addTo and cleared in reset.
     */
    private final BitSet assignedAttributes = new BitSet(10);

    private boolean isSpeakerOn = false;

    private boolean isFromOthers = false;

    /**
     * duration is an int and realDuration a long; both reach the view as they are, with no
     * conversion between them here.
     */
    private int duration = 0;

    private long realDuration = 0;

    /**
     * Starts as null and is passed to the view as is, including null; bind(object, previous) and
     * equals compare it by List.equals, so a new list with the same elements counts as unchanged.
     */
    private List<Float> waveforms = null;
    private long elapseTime = 0;
    /**
     * No default value; the setter rejects null, so after construction or reset this stays null
     * only until audioState(...) runs.
     */
    private AudioPlayerView.State audioState;
    /**
     * Each of the three click listeners holds either the plain View.OnClickListener given by the
     * caller or a WrappedEpoxyModelClickListener built around a model-level listener.
     */
    private View.OnClickListener replayClickListener = null;
    private View.OnClickListener speakerClickListener = null;
    private View.OnClickListener playAndPauseClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // Registration with the controller and debug validation run first; the required-attribute
        // check comes after them.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // audioState is a required attribute (bit 6)
        if (!assignedAttributes.get(6)) {
            // Example: new AudioContentModel_().id(1).duration(30) followed by addTo(controller)
            // throws here, because audioState(...) never set bit 6.
            throw new IllegalStateException("A value is required for setAudioState");
        }
    }


    @Override
    public AudioContent buildView(ViewGroup parent) {
        // Builds the view in code with the parent's Context; no layout resource is inflated, which
        // is why layout() and getDefaultLayout() throw.
        AudioContent v = new AudioContent(parent.getContext());
        // Fills the parent in both directions; MarginLayoutParams starts with zero margins.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AudioContent object, final int position) {
        // Throws with this message if the model's state differs from what was recorded when it was
        // added, for example after a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(final AudioContent object) {
        // super.bind runs first, then every field is pushed, including nulls, so a recycled view
        // keeps no value from the model it showed before.
        super.bind(object);
        object.setDuration(duration);
        object.isFromOthers(isFromOthers);
        object.setReplayClickListener(replayClickListener);
        object.setRealDuration(realDuration);
        object.setAudioState(audioState);
        object.isSpeakerOn(isSpeakerOn);
        object.setWaveforms(waveforms);
        object.setSpeakerClickListener(speakerClickListener);
        object.setElapseTime(elapseTime);
        object.setPlayAndPauseClickListener(playAndPauseClickListener);
    }

    @Override
    public void bind(final AudioContent object, EpoxyModel previousModel) {
        // A previous model of another class, or null, gives nothing to diff against, so the full
        // bind runs instead.
        if (!(previousModel instanceof AudioContentModel_)) {
            bind(object);
            return;
        }
        AudioContentModel_ that = (AudioContentModel_) previousModel;
        super.bind(object);
        if (this.duration != that.duration) {
            object.setDuration(duration);
        }
        if (this.isFromOthers != that.isFromOthers) {
            object.isFromOthers(isFromOthers);
        }
        // Listeners are compared only by whether they are null, as in equals: going from one
        // non-null listener to another does not call setReplayClickListener again, so the view
        // keeps the earlier object; only a switch to or from null is pushed.
        if ((this.replayClickListener == null) != (that.replayClickListener == null)) {
            object.setReplayClickListener(replayClickListener);
        }
        if (this.realDuration != that.realDuration) {
            object.setRealDuration(realDuration);
        }
        // Null-safe comparison: if the previous state S1 and this state S2 are not equal,
        // setAudioState(S2) runs; if they are equal, the call is skipped.
        if (this.audioState != null ? !this.audioState.equals(that.audioState) : that.audioState != null) {
            object.setAudioState(audioState);
        }
        if (this.isSpeakerOn != that.isSpeakerOn) {
            object.isSpeakerOn(isSpeakerOn);
        }
        // Two different list objects holding the same Float values count as equal, so setWaveforms
        // is skipped for them.
        if (this.waveforms != null ? !this.waveforms.equals(that.waveforms) : that.waveforms != null) {
            object.setWaveforms(waveforms);
        }
        if ((this.speakerClickListener == null) != (that.speakerClickListener == null)) {
            object.setSpeakerClickListener(speakerClickListener);
        }
        if (this.elapseTime != that.elapseTime) {
            object.setElapseTime(elapseTime);
        }
        if ((this.playAndPauseClickListener == null) != (that.playAndPauseClickListener == null)) {
            object.setPlayAndPauseClickListener(playAndPauseClickListener);
        }
    }

    @Override
    public void handlePostBind(final AudioContent object, int position) {
        // The bound callback runs after all values are on the view, and the check below then
        // throws if that callback changed the model.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs last, after every value, including waveforms and audioState, has been set on
        // the view.
        object.setupAudioAmplitude();
    }

    @Override
    public AudioContentModel_ onBind(OnModelBoundListener<AudioContentModel_, AudioContent> listener) {
        // Every setter calls onMutation() before changing a field, which lets Epoxy flag changes
        // made after the model was added to a controller.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(AudioContent object) {
        // The unbound callback still sees the view with its click listeners attached; they are
        // cleared only afterwards.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Only the three click listeners are cleared; data values such as waveforms stay on the
        // view until the next bind replaces them.
        object.setReplayClickListener(null);
        object.setSpeakerClickListener(null);
        object.setPlayAndPauseClickListener(null);
    }

    @Override
    public AudioContentModel_ onUnbind(OnModelUnboundListener<AudioContentModel_, AudioContent> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AudioContent object) {
        // The model's callback runs before super, in both visibility hooks.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AudioContentModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AudioContentModel_, AudioContent> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, AudioContent object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AudioContentModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<AudioContentModel_, AudioContent> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public AudioContentModel_ isSpeakerOn(boolean isSpeakerOn) {
        // Primitive setters store the value unchecked, so a negative duration or elapseTime
        // reaches the view unchanged.
        onMutation();
        this.isSpeakerOn = isSpeakerOn;
        return this;
    }

    public boolean isSpeakerOn() {
        return isSpeakerOn;
    }

    @Override
    public AudioContentModel_ isFromOthers(boolean isFromOthers) {
        onMutation();
        this.isFromOthers = isFromOthers;
        return this;
    }

    public boolean isFromOthers() {
        return isFromOthers;
    }

    @Override
    public AudioContentModel_ duration(int duration) {
        onMutation();
        this.duration = duration;
        return this;
    }

    public int duration() {
        return duration;
    }

    @Override
    public AudioContentModel_ realDuration(long realDuration) {
        onMutation();
        this.realDuration = realDuration;
        return this;
    }

    public long realDuration() {
        return realDuration;
    }

    @Override
    public AudioContentModel_ waveforms(List<Float> waveforms) {
        onMutation();
        this.waveforms = waveforms;
        return this;
    }

    public List<Float> waveforms() {
        return waveforms;
    }

    @Override
    public AudioContentModel_ elapseTime(long elapseTime) {
        onMutation();
        this.elapseTime = elapseTime;
        return this;
    }

    public long elapseTime() {
        return elapseTime;
    }

    @Override
    public AudioContentModel_ audioState(AudioPlayerView.State audioState) {
        // Null is rejected before the field, bit 6 or onMutation() are touched, so a failed call
        // leaves the model as it was.
        if (audioState == null) {
            throw new IllegalArgumentException("audioState cannot be null");
        }
        // Marks audioState as set for the check in addTo; only reset() clears it again.
        assignedAttributes.set(6);
        onMutation();
        this.audioState = audioState;
        return this;
    }

    public AudioPlayerView.State audioState() {
        return audioState;
    }

    @Override
    public AudioContentModel_ replayClickListener(OnModelClickListener<AudioContentModel_, AudioContent> replayClickListener) {
        onMutation();
        // Null clears the listener; any other value is wrapped in WrappedEpoxyModelClickListener,
        // which is the View.OnClickListener later handed to the view.
        if (replayClickListener == null) {
            this.replayClickListener = null;
        } else {
            this.replayClickListener = new WrappedEpoxyModelClickListener<>(replayClickListener);
        }
        return this;
    }

    @Override
    public AudioContentModel_ replayClickListener(View.OnClickListener replayClickListener) {
        onMutation();
        // The plain overload stores the listener unwrapped, replacing whichever form was set
        // before.
        this.replayClickListener = replayClickListener;
        return this;
    }

    public View.OnClickListener replayClickListener() {
        return replayClickListener;
    }

    @Override
    public AudioContentModel_ speakerClickListener(OnModelClickListener<AudioContentModel_, AudioContent> speakerClickListener) {
        onMutation();
        if (speakerClickListener == null) {
            this.speakerClickListener = null;
        } else {
            this.speakerClickListener = new WrappedEpoxyModelClickListener<>(speakerClickListener);
        }
        return this;
    }

    @Override
    public AudioContentModel_ speakerClickListener(View.OnClickListener speakerClickListener) {
        onMutation();
        this.speakerClickListener = speakerClickListener;
        return this;
    }

    public View.OnClickListener speakerClickListener() {
        return speakerClickListener;
    }

    @Override
    public AudioContentModel_ playAndPauseClickListener(OnModelClickListener<AudioContentModel_, AudioContent> playAndPauseClickListener) {
        onMutation();
        if (playAndPauseClickListener == null) {
            this.playAndPauseClickListener = null;
        } else {
            this.playAndPauseClickListener = new WrappedEpoxyModelClickListener<>(playAndPauseClickListener);
        }
        return this;
    }

    @Override
    public AudioContentModel_ playAndPauseClickListener(View.OnClickListener playAndPauseClickListener) {
        onMutation();
        this.playAndPauseClickListener = playAndPauseClickListener;
        return this;
    }

    public View.OnClickListener playAndPauseClickListener() {
        return playAndPauseClickListener;
    }

    @Override
    public AudioContentModel_ id(long id) {
        // Each id overload forwards to EpoxyModel and returns this typed as AudioContentModel_, so
        // chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public AudioContentModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AudioContentModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AudioContentModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AudioContentModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public AudioContentModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AudioContentModel_ layout(int layoutRes) {
        // The view is built in buildView, so any layout resource is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AudioContentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AudioContentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AudioContentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AudioContentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AudioContentModel_ reset() {
        // Restores every field to its starting value and clears bit 6, so audioState must be set
        // again before the next addTo.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        isSpeakerOn = false;
        isFromOthers = false;
        duration = 0;
        realDuration = 0;
        waveforms = null;
        elapseTime = 0;
        audioState = null;
        replayClickListener = null;
        speakerClickListener = null;
        playAndPauseClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AudioContentModel_)) {
            return false;
        }
        // super.equals covers the state kept in EpoxyModel itself, such as the id.
        if (!super.equals(o)) {
            return false;
        }
        AudioContentModel_ that = (AudioContentModel_) o;
        // Callbacks and click listeners are compared only by null-ness, so two models that differ
        // only in which non-null listener they hold are equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (isSpeakerOn != that.isSpeakerOn) {
            return false;
        }
        if (isFromOthers != that.isFromOthers) {
            return false;
        }
        if (duration != that.duration) {
            return false;
        }
        if (realDuration != that.realDuration) {
            return false;
        }
        // Waveforms and audioState use null-safe equals; the primitive fields use !=.
        if (waveforms != null ? !waveforms.equals(that.waveforms) : that.waveforms != null) {
            return false;
        }
        if (elapseTime != that.elapseTime) {
            return false;
        }
        if (audioState != null ? !audioState.equals(that.audioState) : that.audioState != null) {
            return false;
        }
        if ((replayClickListener == null) != (that.replayClickListener == null)) {
            return false;
        }
        if ((speakerClickListener == null) != (that.speakerClickListener == null)) {
            return false;
        }
        //noinspection RedundantIfStatement
        if ((playAndPauseClickListener == null) != (that.playAndPauseClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 rather than its own hash, matching equals, so equal models get
        // equal hashes.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (isSpeakerOn ? 1 : 0);
        result = 31 * result + (isFromOthers ? 1 : 0);
        result = 31 * result + duration;
        // Folds the long into an int: for realDuration 0x100000002, the high half 1 XOR the low
        // half 2 gives 3.
        result = 31 * result + (int) (realDuration ^ (realDuration >>> 32));
        result = 31 * result + (waveforms != null ? waveforms.hashCode() : 0);
        result = 31 * result + (int) (elapseTime ^ (elapseTime >>> 32));
        result = 31 * result + (audioState != null ? audioState.hashCode() : 0);
        result = 31 * result + (replayClickListener != null ? 1 : 0);
        result = 31 * result + (speakerClickListener != null ? 1 : 0);
        result = 31 * result + (playAndPauseClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields with their type suffixes, then appends EpoxyModel's own text.
        return "AudioContentModel_{"
                + "isSpeakerOn_Boolean=" + isSpeakerOn
                + ", isFromOthers_Boolean=" + isFromOthers
                + ", duration_Int=" + duration
                + ", realDuration_Long=" + realDuration
                + ", waveforms_List=" + waveforms
                + ", elapseTime_Long=" + elapseTime
                + ", audioState_State=" + audioState
                + ", replayClickListener_OnClickListener=" + replayClickListener
                + ", speakerClickListener_OnClickListener=" + speakerClickListener
                + ", playAndPauseClickListener_OnClickListener=" + playAndPauseClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full count so the item fills a whole row: with totalSpanCount 4 this returns
        // 4, whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0 rather than a type taken from a layout resource, since
        // getDefaultLayout throws; every model of this class shares it.
        return 0;
    }
}
