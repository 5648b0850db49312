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
 * Interface definition for a building a GroupReceiveImageModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>GroupReceiveImageModel_</b>.
 */
@EpoxyBuildScope
public interface GroupReceiveImageModelBuilder {

    /**
     * An id is required before the model is added to a controller. The keys are hashed in order
     * into one id.
     */
    GroupReceiveImageModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Hashes the key and folds in the number, keeping image rows apart from other kinds with the
     * same numeric id.
     */
    GroupReceiveImageModelBuilder id(CharSequence key, long id);

    /**
     * Equal strings always yield equal ids. Two image rows keyed alike in one build are
     * duplicates.
     */
    GroupReceiveImageModelBuilder id(CharSequence key);

    /**
     * The id must stay stable across rebuilds so that diffing matches the same image row. Changing
     * it after the model is added throws.
     */
    GroupReceiveImageModelBuilder id(long id);

    /**
     * The two values are combined in order. Swapping them generally gives a different id.
     */
    GroupReceiveImageModelBuilder id(long id1, long id2);

    /**
     * Each number is hashed and mixed in turn, so order and count affect the id.
     */
    GroupReceiveImageModelBuilder id(Number... ids);

    /**
     * Runs after binding with the model, the view and the position. A different listener instance
     * alone does not trigger a rebind.
     */
    GroupReceiveImageModelBuilder onBind(OnModelBoundListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Runs when the view is unbound or recycled. Release anything bind attached.
     */
    GroupReceiveImageModelBuilder onUnbind(OnModelUnboundListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Requires an EpoxyVisibilityTracker, otherwise it never fires. It reports visible pixels and
     * percent.
     */
    GroupReceiveImageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Also requires an EpoxyVisibilityTracker. It receives visibility states rather than sizes.
     */
    GroupReceiveImageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Sets the avatar click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveImageModelBuilder avatarListener(OnModelClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Sets the avatar click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveImageModelBuilder avatarListener(View.OnClickListener listener);

    /**
     * Sets the avatar long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveImageModelBuilder avatarLongListener(OnModelLongClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Sets the avatar long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveImageModelBuilder avatarLongListener(View.OnLongClickListener listener);

    /**
     * Sets the click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveImageModelBuilder clickListener(OnModelClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Sets the click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveImageModelBuilder clickListener(View.OnClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveImageModelBuilder longClickListener(OnModelLongClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveImageModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * @param name Set [value] on [GroupReceiveImage.name]
     */
    GroupReceiveImageModelBuilder name(CharSequence name);

    /**
     * @param image Set [value] on [GroupReceiveImage.image]
     */
    GroupReceiveImageModelBuilder image(String image);

    /**
     * @param image Set [value] on [GroupReceiveImage.image]
     */
    GroupReceiveImageModelBuilder image(ImageBlur image);

    /**
     * @param imageCount Set [value] on [GroupReceiveImage.imageCount]
     */
    GroupReceiveImageModelBuilder imageCount(int imageCount);

    /**
     * @param index Set [value] on [GroupReceiveImage.index]
     */
    GroupReceiveImageModelBuilder index(String index);

    /**
     * @param needSendReceipt Set [value] on [GroupReceiveImage.needSendReceipt]
     */
    GroupReceiveImageModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * @param avatar Set [value] on [GroupReceiveImage.avatar]
     */
    GroupReceiveImageModelBuilder avatar(String avatar);

    /**
     * @param hostApp Set [value] on [GroupReceiveImage.hostApp]
     */
    GroupReceiveImageModelBuilder hostApp(String hostApp);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    GroupReceiveImageModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
