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
 * Interface definition for a building a GroupReceiveAudioModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>GroupReceiveAudioModel_</b>.
 */
@EpoxyBuildScope
public interface GroupReceiveAudioModelBuilder {

    /**
     * An id is required before the model is added to a controller. The keys are hashed in order,
     * so their sequence affects the resulting id.
     */
    GroupReceiveAudioModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Combines a hashed key with a number, so different message kinds that share numeric ids stay
     * apart.
     */
    GroupReceiveAudioModelBuilder id(CharSequence key, long id);

    /**
     * Identical strings always hash to identical ids. Two audio rows keyed alike in one build
     * collide.
     */
    GroupReceiveAudioModelBuilder id(CharSequence key);

    /**
     * The id must stay stable across rebuilds for the same message so that diffing keeps the row.
     * It cannot be changed once the model is added.
     */
    GroupReceiveAudioModelBuilder id(long id);

    /**
     * The two values are combined in order, so swapping them usually yields another id.
     */
    GroupReceiveAudioModelBuilder id(long id1, long id2);

    /**
     * Numbers are hashed and mixed one by one, so their order and count matter.
     */
    GroupReceiveAudioModelBuilder id(Number... ids);

    /**
     * Runs after binding with the model, the view and the position. Only the presence of a
     * listener affects equality, not its identity.
     */
    GroupReceiveAudioModelBuilder onBind(OnModelBoundListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Runs on unbind or recycling. Release here anything attached to the view during bind.
     */
    GroupReceiveAudioModelBuilder onUnbind(OnModelUnboundListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Only fires when an EpoxyVisibilityTracker is attached to the RecyclerView. It reports
     * visible size in pixels and percent.
     */
    GroupReceiveAudioModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Also needs an EpoxyVisibilityTracker. It delivers visibility state changes rather than
     * sizes.
     */
    GroupReceiveAudioModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Sets the avatar click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveAudioModelBuilder avatarListener(OnModelClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Sets the avatar click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveAudioModelBuilder avatarListener(View.OnClickListener listener);

    /**
     * Sets the avatar long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveAudioModelBuilder avatarLongListener(OnModelLongClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Sets the avatar long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveAudioModelBuilder avatarLongListener(View.OnLongClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveAudioModelBuilder longClickListener(OnModelLongClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveAudioModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * @param name Set [value] on [GroupReceiveAudio.name]
     */
    GroupReceiveAudioModelBuilder name(CharSequence name);

    /**
     * @param index Set [value] on [GroupReceiveAudio.index]
     */
    GroupReceiveAudioModelBuilder index(String index);

    /**
     * @param shownDuration Set [value] on [GroupReceiveAudio.shownDuration]
     */
    GroupReceiveAudioModelBuilder shownDuration(int shownDuration);

    /**
     * @param audioState Set [value] on [GroupReceiveAudio.audioState]
     */
    GroupReceiveAudioModelBuilder audioState(AudioPlayerView.State audioState);

    /**
     * @param realDuration Set [value] on [GroupReceiveAudio.realDuration]
     */
    GroupReceiveAudioModelBuilder realDuration(long realDuration);

    /**
     * @param elapseTime Set [value] on [GroupReceiveAudio.elapseTime]
     */
    GroupReceiveAudioModelBuilder elapseTime(long elapseTime);

    /**
     * @param playAudioCallback Set [value] on [GroupReceiveAudio.playAudioCallback]
     */
    GroupReceiveAudioModelBuilder playAudioCallback(Function1<? super Boolean, Unit> playAudioCallback);

    /**
     * @param needSendReceipt Set [value] on [GroupReceiveAudio.needSendReceipt]
     */
    GroupReceiveAudioModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * @param avatar Set [value] on [GroupReceiveAudio.avatar]
     */
    GroupReceiveAudioModelBuilder avatar(String avatar);

    /**
     * @param hostApp Set [value] on [GroupReceiveAudio.hostApp]
     */
    GroupReceiveAudioModelBuilder hostApp(String hostApp);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    GroupReceiveAudioModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
