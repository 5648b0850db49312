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
import com.renvitro.ime.common.utils.InnerFileType;

/**
 * Interface definition for a building a GroupReceiveFileModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>GroupReceiveFileModel_</b>.
 */
@EpoxyBuildScope
public interface GroupReceiveFileModelBuilder {

    /**
     * An id must be set before the model is added to a controller. The keys are hashed in order.
     */
    GroupReceiveFileModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Combines a hashed key with a number, so file rows and other kinds sharing numeric ids get
     * distinct ids.
     */
    GroupReceiveFileModelBuilder id(CharSequence key, long id);

    /**
     * Identical strings always give identical ids. Two file rows with the same key in one build
     * collide.
     */
    GroupReceiveFileModelBuilder id(CharSequence key);

    /**
     * Keep the id stable across rebuilds for the same message so that diffing keeps its row. It
     * cannot change after the model is added.
     */
    GroupReceiveFileModelBuilder id(long id);

    /**
     * The two values are combined in order, so swapping them usually changes the id.
     */
    GroupReceiveFileModelBuilder id(long id1, long id2);

    /**
     * Numbers are hashed and mixed one after another, so their order and count matter.
     */
    GroupReceiveFileModelBuilder id(Number... ids);

    /**
     * Runs after binding with the model, the view and the position. Only whether a listener is set
     * takes part in equality.
     */
    GroupReceiveFileModelBuilder onBind(OnModelBoundListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Runs on unbind or recycling. Release what bind attached to the view.
     */
    GroupReceiveFileModelBuilder onUnbind(OnModelUnboundListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Fires only when an EpoxyVisibilityTracker is attached. It reports visible pixels and
     * percent.
     */
    GroupReceiveFileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Also needs an EpoxyVisibilityTracker. It delivers visibility state changes, not sizes.
     */
    GroupReceiveFileModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Sets the avatar click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveFileModelBuilder avatarListener(OnModelClickListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Sets the avatar click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveFileModelBuilder avatarListener(View.OnClickListener listener);

    /**
     * Sets the avatar long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveFileModelBuilder avatarLongListener(OnModelLongClickListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Sets the avatar long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveFileModelBuilder avatarLongListener(View.OnLongClickListener listener);

    /**
     * Sets the click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    GroupReceiveFileModelBuilder clickListener(OnModelClickListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Sets the click listener as a plain {@link View.OnClickListener}.
     */
    GroupReceiveFileModelBuilder clickListener(View.OnClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    GroupReceiveFileModelBuilder longClickListener(OnModelLongClickListener<GroupReceiveFileModel_, GroupReceiveFile> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    GroupReceiveFileModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * @param name Set [value] on [GroupReceiveFile.name]
     */
    GroupReceiveFileModelBuilder name(CharSequence name);

    /**
     * @param index Set [value] on [GroupReceiveFile.index]
     */
    GroupReceiveFileModelBuilder index(String index);

    /**
     * @param needSendReceipt Set [value] on [GroupReceiveFile.needSendReceipt]
     */
    GroupReceiveFileModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * @param avatar Set [value] on [GroupReceiveFile.avatar]
     */
    GroupReceiveFileModelBuilder avatar(String avatar);

    /**
     * @param hostApp Set [value] on [GroupReceiveFile.hostApp]
     */
    GroupReceiveFileModelBuilder hostApp(String hostApp);

    /**
     * @param fileType Set [value] on [GroupReceiveFile.fileType]
     */
    GroupReceiveFileModelBuilder fileType(InnerFileType fileType);

    /**
     * @param fileName Set [value] on [GroupReceiveFile.fileName]
     */
    GroupReceiveFileModelBuilder fileName(String fileName);

    /**
     * @param fileSize Set [value] on [GroupReceiveFile.fileSize]
     */
    GroupReceiveFileModelBuilder fileSize(String fileSize);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    GroupReceiveFileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
