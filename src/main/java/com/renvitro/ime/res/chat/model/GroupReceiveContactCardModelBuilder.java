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

/**
 * Interface definition for a building a GroupReceiveContactCardModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>GroupReceiveContactCardModel_</b>.
 */
@EpoxyBuildScope
public interface GroupReceiveContactCardModelBuilder {

    /**
     * Set an id before the model is added to a controller. The keys are hashed in order into one
     * 64-bit id.
     */
    GroupReceiveContactCardModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Hashes the key and folds in the number, so one prefix can separate card rows from other
     * kinds with the same numeric id.
     */
    GroupReceiveContactCardModelBuilder id(CharSequence key, long id);

    /**
     * Equal strings always give equal ids. Two card rows keyed by the same string in one build are
     * duplicates.
     */
    GroupReceiveContactCardModelBuilder id(CharSequence key);

    /**
     * Keep the id stable across rebuilds so that diffing matches the same card. Changing it after
     * the model is added throws.
     */
    GroupReceiveContactCardModelBuilder id(long id);

    /**
     * The two values are combined in order. Swapping them generally gives a different id.
     */
    GroupReceiveContactCardModelBuilder id(long id1, long id2);

    /**
     * Each number is hashed and mixed into the result in sequence, so the order and count of
     * values both matter.
     */
    GroupReceiveContactCardModelBuilder id(Number... ids);

    /**
     * Runs after binding with the model, the view and the position. Equality only notes whether a
     * listener is set, so a new listener instance alone does not rebind.
     */
    GroupReceiveContactCardModelBuilder onBind(OnModelBoundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Runs when the view is unbound or recycled. Clear anything set up in onBind.
     */
    GroupReceiveContactCardModelBuilder onUnbind(OnModelUnboundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Requires an EpoxyVisibilityTracker on the RecyclerView, otherwise it never fires. It reports
     * visible pixels and percent.
     */
    GroupReceiveContactCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Also requires an EpoxyVisibilityTracker. It receives visibility states instead of sizes.
     */
    GroupReceiveContactCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Sets the avatar click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveContactCardModelBuilder avatarListener(OnModelClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Sets the avatar click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveContactCardModelBuilder avatarListener(View.OnClickListener listener);

    /**
     * Sets the avatar long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveContactCardModelBuilder avatarLongListener(OnModelLongClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Sets the avatar long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveContactCardModelBuilder avatarLongListener(View.OnLongClickListener listener);

    /**
     * Sets the click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveContactCardModelBuilder clickListener(OnModelClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Sets the click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveContactCardModelBuilder clickListener(View.OnClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveContactCardModelBuilder longClickListener(OnModelLongClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveContactCardModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * @param name Set [value] on [GroupReceiveContactCard.name]
     */
    GroupReceiveContactCardModelBuilder name(CharSequence name);

    /**
     * @param index Set [value] on [GroupReceiveContactCard.index]
     */
    GroupReceiveContactCardModelBuilder index(String index);

    /**
     * @param cardMemberType Set [value] on [GroupReceiveContactCard.cardMemberType]
     */
    GroupReceiveContactCardModelBuilder cardMemberType(int cardMemberType);

    /**
     * @param cardName Set [value] on [GroupReceiveContactCard.cardName]
     */
    GroupReceiveContactCardModelBuilder cardName(String cardName);

    /**
     * @param cardAvatar Set [value] on [GroupReceiveContactCard.cardAvatar]
     */
    GroupReceiveContactCardModelBuilder cardAvatar(String cardAvatar);

    /**
     * @param needSendReceipt Set [value] on [GroupReceiveContactCard.needSendReceipt]
     */
    GroupReceiveContactCardModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * @param avatar Set [value] on [GroupReceiveContactCard.avatar]
     */
    GroupReceiveContactCardModelBuilder avatar(String avatar);

    /**
     * @param hostApp Set [value] on [GroupReceiveContactCard.hostApp]
     */
    GroupReceiveContactCardModelBuilder hostApp(String hostApp);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    GroupReceiveContactCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
