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
import com.renvitro.ime.data.cross.file.FileType;

/**
 * Interface definition for a building a ContactableLastChatRecordModel.
 * <p>
 * You should only use the interface type when saving to a variable, element, field, parameter, or return type, etc. For
 * all other cases use the concrete class <b>ContactableLastChatRecordModel_</b>.
 */
@EpoxyBuildScope
public interface ContactableLastChatRecordModelBuilder {

    /**
     * Every model needs an id before it is added to a controller. The keys are hashed in order
     * into one 64-bit id, so reordering the keys changes the id.
     */
    ContactableLastChatRecordModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Hashes the key and folds the number into it, so one string prefix can keep row kinds apart
     * when they share numeric ids.
     */
    ContactableLastChatRecordModelBuilder id(CharSequence key, long id);

    /**
     * Equal strings always give equal ids, so two chat rows keyed by the same string in one build
     * count as duplicates.
     */
    ContactableLastChatRecordModelBuilder id(CharSequence key);

    /**
     * Keep the id the same for the same chat across rebuilds, since diffing matches old and new
     * rows by id. Changing the id after the model has been added throws.
     */
    ContactableLastChatRecordModelBuilder id(long id);

    /**
     * The two values are combined in order, so swapping them generally gives a different id.
     */
    ContactableLastChatRecordModelBuilder id(long id1, long id2);

    /**
     * Each number is hashed and mixed into the result in turn, so both the order and the count of
     * values matter.
     */
    ContactableLastChatRecordModelBuilder id(Number... ids);

    /**
     * Runs after the row view is bound, with the model, the view and the adapter position.
     * Generated equality only checks whether a listener is set, so replacing one listener with
     * another does not rebind the row.
     */
    ContactableLastChatRecordModelBuilder onBind(OnModelBoundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Runs when the view is unbound or recycled. Release anything attached in onBind here, or it
     * stays on a view that another chat may reuse.
     */
    ContactableLastChatRecordModelBuilder onUnbind(OnModelUnboundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Only fires when an EpoxyVisibilityTracker is attached to the RecyclerView. It reports the
     * visible height and width in pixels and in percent.
     */
    ContactableLastChatRecordModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Also needs an EpoxyVisibilityTracker. It receives discrete states, such as becoming visible,
     * invisible or fully visible, rather than sizes.
     */
    ContactableLastChatRecordModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Sets the click listener as an Epoxy {@link OnModelClickListener}, which also receives the clicked model.
     */
    ContactableLastChatRecordModelBuilder clickListener(OnModelClickListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Sets the click listener as a plain {@link View.OnClickListener}.
     */
    ContactableLastChatRecordModelBuilder clickListener(View.OnClickListener listener);

    /**
     * Sets the long click listener as an Epoxy {@link OnModelLongClickListener}, which also receives the clicked model.
     */
    ContactableLastChatRecordModelBuilder longClickListener(OnModelLongClickListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener);

    /**
     * Sets the long click listener as a plain {@link View.OnLongClickListener}.
     */
    ContactableLastChatRecordModelBuilder longClickListener(View.OnLongClickListener listener);

    /**
     * @param name Set [value] on [ContactableLastChatRecord.name]
     */
    ContactableLastChatRecordModelBuilder name(CharSequence name);

    /**
     * @param nameStringRes String resource used for [ContactableLastChatRecord.name]
     */
    ContactableLastChatRecordModelBuilder name(int nameStringRes);

    /**
     * @param nameStringRes String resource used for [ContactableLastChatRecord.name]
     * @param formatArgs Format arguments used to format the string in [ContactableLastChatRecord.name]
     */
    ContactableLastChatRecordModelBuilder name(int nameStringRes, Object... formatArgs);

    /**
     * @param nameQuantityStringRes String resource used for [ContactableLastChatRecord.name]
     * @param quantity Quantity argument used to choose string resource for [ContactableLastChatRecord.name]
     * @param formatArgs Format arguments used to format the string in [ContactableLastChatRecord.name]
     */
    ContactableLastChatRecordModelBuilder nameQuantityRes(int nameQuantityStringRes,
        int quantity, Object... formatArgs);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    ContactableLastChatRecordModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * @param badgeText Set [value] on [ContactableLastChatRecord.badgeText]
     */
    ContactableLastChatRecordModelBuilder badgeText(CharSequence badgeText);

    /**
     * @param badgeTextStringRes String resource used for [ContactableLastChatRecord.badgeText]
     */
    ContactableLastChatRecordModelBuilder badgeText(int badgeTextStringRes);

    /**
     * @param badgeTextStringRes String resource used for [ContactableLastChatRecord.badgeText]
     * @param formatArgs Format arguments used to format the string in [ContactableLastChatRecord.badgeText]
     */
    ContactableLastChatRecordModelBuilder badgeText(int badgeTextStringRes,
        Object... formatArgs);

    /**
     * @param badgeTextQuantityStringRes String resource used for [ContactableLastChatRecord.badgeText]
     * @param quantity Quantity argument used to choose string resource for [ContactableLastChatRecord.badgeText]
     * @param formatArgs Format arguments used to format the string in [ContactableLastChatRecord.badgeText]
     */
    ContactableLastChatRecordModelBuilder badgeTextQuantityRes(int badgeTextQuantityStringRes,
        int quantity, Object... formatArgs);

    /**
     * @param time Set [value] on [ContactableLastChatRecord.time]
     */
    ContactableLastChatRecordModelBuilder time(String time);

    /**
     * @param content Set [value] on [ContactableLastChatRecord.content]
     */
    ContactableLastChatRecordModelBuilder content(CharSequence content);

    /**
     * @param avatar Set [value] on [ContactableLastChatRecord.avatar]
     */
    ContactableLastChatRecordModelBuilder avatar(String avatar);

    /**
     * @param bkgRes Set [value] on [ContactableLastChatRecord.bkgRes]
     */
    ContactableLastChatRecordModelBuilder bkgRes(int bkgRes);

    /**
     * @param draft Set [value] on [ContactableLastChatRecord.draft]
     */
    ContactableLastChatRecordModelBuilder draft(CharSequence draft);

    /**
     * @param atMeUnread Set [value] on [ContactableLastChatRecord.atMeUnread]
     */
    ContactableLastChatRecordModelBuilder atMeUnread(boolean atMeUnread);

    /**
     * @param unreadMsgCount Set [value] on [ContactableLastChatRecord.unreadMsgCount]
     */
    ContactableLastChatRecordModelBuilder unreadMsgCount(int unreadMsgCount);

    /**
     * @param muteImMsg Set [value] on [ContactableLastChatRecord.muteImMsg]
     */
    ContactableLastChatRecordModelBuilder muteImMsg(boolean muteImMsg);

    /**
     * @param contactType Set [value] on [ContactableLastChatRecord.contactType]
     */
    ContactableLastChatRecordModelBuilder contactType(int contactType);

    /**
     * @param fileType Set [value] on [ContactableLastChatRecord.fileType]
     */
    ContactableLastChatRecordModelBuilder fileType(FileType fileType);

    /**
     * @param encryptTask Set [value] on [ContactableLastChatRecord.encryptTask]
     */
    ContactableLastChatRecordModelBuilder encryptTask(boolean encryptTask);

    /**
     * @param msgState Set [value] on [ContactableLastChatRecord.msgState]
     */
    ContactableLastChatRecordModelBuilder msgState(Integer msgState);

    /**
     * @param group Set [value] on [ContactableLastChatRecord.group]
     */
    ContactableLastChatRecordModelBuilder group(boolean group);

    /**
     * @param senderName Set [value] on [ContactableLastChatRecord.senderName]
     */
    ContactableLastChatRecordModelBuilder senderName(String senderName);

    /**
     * @param snapMsg Set [value] on [ContactableLastChatRecord.snapMsg]
     */
    ContactableLastChatRecordModelBuilder snapMsg(boolean snapMsg);
}
