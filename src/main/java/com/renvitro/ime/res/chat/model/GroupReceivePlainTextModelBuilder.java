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
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;

/**
 * Interface definition for a building a GroupReceivePlainTextModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>GroupReceivePlainTextModel_</b>.
 */
@EpoxyBuildScope
public interface GroupReceivePlainTextModelBuilder {

    /**
     * Set an id before the model is added to a controller. The keys are hashed in order into one
     * 64-bit id.
     */
    GroupReceivePlainTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Combines a hashed key with a number, so text rows and other kinds sharing numeric ids stay
     * distinct.
     */
    GroupReceivePlainTextModelBuilder id(CharSequence key, long id);

    /**
     * Identical strings always give identical ids. Two text rows keyed by one string in the same
     * build collide.
     */
    GroupReceivePlainTextModelBuilder id(CharSequence key);

    /**
     * Keep the id stable across rebuilds for the same message, because diffing matches rows by id.
     * It cannot be changed once the model is added.
     */
    GroupReceivePlainTextModelBuilder id(long id);

    /**
     * The two values are combined in order, so swapping them usually yields a different id.
     */
    GroupReceivePlainTextModelBuilder id(long id1, long id2);

    /**
     * Numbers are hashed and mixed one by one, so their order and count both matter.
     */
    GroupReceivePlainTextModelBuilder id(Number... ids);

    /**
     * Runs after binding with the model, the view and the position. Equality only checks whether a
     * listener is present, so swapping one listener for another does not rebind.
     */
    GroupReceivePlainTextModelBuilder onBind(OnModelBoundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Runs when the view is unbound or recycled. Release here anything that onBind attached to the
     * view.
     */
    GroupReceivePlainTextModelBuilder onUnbind(OnModelUnboundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Fires only with an EpoxyVisibilityTracker attached to the RecyclerView. It reports visible
     * size in pixels and percent.
     */
    GroupReceivePlainTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Also needs an EpoxyVisibilityTracker. It delivers visibility state changes instead of sizes.
     */
    GroupReceivePlainTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Sets the avatar click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceivePlainTextModelBuilder avatarListener(OnModelClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Sets the avatar click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceivePlainTextModelBuilder avatarListener(View.OnClickListener listener);

    /**
     * Sets the avatar long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceivePlainTextModelBuilder avatarLongListener(OnModelLongClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Sets the avatar long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceivePlainTextModelBuilder avatarLongListener(View.OnLongClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceivePlainTextModelBuilder longClickListener(OnModelLongClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceivePlainTextModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * Sets the task state click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceivePlainTextModelBuilder taskStateClickListener(OnModelClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener);

    /**
     * Sets the task state click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceivePlainTextModelBuilder taskStateClickListener(View.OnClickListener listener);

    /**
     * @param name Set [value] on [GroupReceivePlainText.name]
     */
    GroupReceivePlainTextModelBuilder name(CharSequence name);

    /**
     * @param plainText Set [value] on [GroupReceivePlainText.plainText]
     */
    GroupReceivePlainTextModelBuilder plainText(CharSequence plainText);

    /**
     * @param msgState Set [value] on [GroupReceivePlainText.msgState]
     */
    GroupReceivePlainTextModelBuilder msgState(Integer msgState);

    /**
     * @param encrypt Set [value] on [GroupReceivePlainText.encrypt]
     */
    GroupReceivePlainTextModelBuilder encrypt(boolean encrypt);

    /**
     * @param avatar Set [value] on [GroupReceivePlainText.avatar]
     */
    GroupReceivePlainTextModelBuilder avatar(String avatar);

    /**
     * @param contactShownInfoProvider Set [value] on [GroupReceivePlainText.contactShownInfoProvider]
     */
    GroupReceivePlainTextModelBuilder contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider);

    /**
     * @param hostApp Set [value] on [GroupReceivePlainText.hostApp]
     */
    GroupReceivePlainTextModelBuilder hostApp(String hostApp);

    /**
     * @param snapMsg Set [value] on [GroupReceivePlainText.snapMsg]
     */
    GroupReceivePlainTextModelBuilder snapMsg(boolean snapMsg);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    GroupReceivePlainTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
