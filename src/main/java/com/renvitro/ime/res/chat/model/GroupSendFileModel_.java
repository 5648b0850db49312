/*
 * Describes one list row for a file sent in a group chat, for an Epoxy controller. Callers fill
 * the row through chained setters. Each setter calls onMutation, and the fileName and index
 * setters also record that they were called in assignedAttributes_epoxyGeneratedModel, which addTo
 * checks. When the row is bound, its values are pushed onto a GroupSendFile view built in code.
 * When a previous model is given, only the values that differ are pushed. Unbinding strips every
 * click listener and stops the view's ongoing task animation. equals and hashCode cover every data
 * field, but listeners count only by whether they are null, which controls both diffing and
 * rebinding.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.common.utils.InnerFileType;

import java.util.BitSet;

/**
 * Its setters return GroupSendFileModel_ rather than the builder interface, so calls can be
 * chained on the concrete type.
 */
public class GroupSendFileModel_ extends EpoxyModel<GroupSendFile> implements GeneratedModel<GroupSendFile>, GroupSendFileModelBuilder {
    /**
     * Optional lifecycle callbacks, set through onBind, onUnbind and the two onVisibility setters.
     * equals and hashCode consider only whether each one is null.
     */
    private OnModelBoundListener<GroupSendFileModel_, GroupSendFile> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupSendFileModel_, GroupSendFile> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupSendFileModel_, GroupSendFile> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GroupSendFileModel_, GroupSendFile> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute, in field declaration order: name is bit 0, fileName bit 2, index bit
     * 6, and so on up to 14 attributes. Only bits 2 and 6 are ever set and checked, and they mark
     * the two required attributes.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(14);
    private CharSequence name_CharSequence = null;
    private String avatar_String = null;
    private String fileName_String = null;
    private String fileSize_String = null;
    private InnerFileType fileType_InnerFileType = null;
    private String hostApp_String = null;
    private String index_String = null;
    /**
     * A primitive defaulting to false, so unlike the other attributes it can never be null when
     * passed to the view.
     */
    private boolean needSendReceipt_boolean = false;
    private Integer msgState_Integer = null;
    /**
     * Five view listeners. They are compared everywhere only by null-ness, never by identity or
     * equality.
     */
    private View.OnClickListener avatarListener_OnClickListener = null;
    private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
    private View.OnClickListener clickListener_OnClickListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;
    private View.OnClickListener taskStateClickListener_OnClickListener = null;

    /**
     * Registers the model with the controller and then enforces the required attributes. A model
     * whose fileName or index setter was never called fails here with IllegalStateException,
     * before it is ever bound.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The base class's debug validation runs before the required-attribute checks, so a
        // missing attribute is reported only after that validation has passed.
        addWithDebugValidation(epoxyController);
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setFileName");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setIndex");
        }
    }

    /**
     * Builds the view in code rather than inflating a layout, which is why both layout-resource
     * methods below throw.
     */
    @Override
    public GroupSendFile buildView(ViewGroup parent) {
        GroupSendFile view = new GroupSendFile(parent.getContext());
        // Full parent width, height sized to content. MarginLayoutParams leaves room for margins
        // to be applied later.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs before binding. It throws if the model's state no longer matches what was recorded when
     * it was added, which catches setters called after adding.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final GroupSendFile object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: pushes all fourteen attribute values to the view, including nulls, so a recycled
     * view keeps nothing from a previous row.
     */
    @Override
    public void bind(GroupSendFile object) {
        super.bind(object);
        object.setName(name_CharSequence);
        object.setFileType(fileType_InnerFileType);
        object.setClickListener(clickListener_OnClickListener);
        object.setAvatar(avatar_String);
        object.setFileSize(fileSize_String);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        object.setHostApp(hostApp_String);
        object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        object.setFileName(fileName_String);
        object.setIndex(index_String);
        object.setNeedSendReceipt(needSendReceipt_boolean);
        object.setMsgState(msgState_Integer);
        object.setAvatarListener(avatarListener_OnClickListener);
    }

    /**
     * Partial bind used when Epoxy rebinds a view that showed another model. If that model is a
     * different class, it falls back to the full bind. Otherwise each setter is called only when
     * this model's value differs from the previous one.
     */
    @Override
    public void bind(GroupSendFile object, EpoxyModel previousModel) {
        if (!(previousModel instanceof GroupSendFileModel_)) {
            bind(object);
            return;
        }
        GroupSendFileModel_ that = (GroupSendFileModel_) previousModel;
        // The base bind still runs on the partial path, matching the full bind.
        super.bind(object);
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        if ((fileType_InnerFileType != null ? !fileType_InnerFileType.equals(that.fileType_InnerFileType) : that.fileType_InnerFileType != null)) {
            object.setFileType(fileType_InnerFileType);
        }
        // Listeners are compared by null-ness only. If the previous model had listener A and this
        // one has a different non-null listener B, setClickListener is not called and the view
        // keeps A. The same holds for the other four listeners below.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            object.setAvatar(avatar_String);
        }
        if ((fileSize_String != null ? !fileSize_String.equals(that.fileSize_String) : that.fileSize_String != null)) {
            object.setFileSize(fileSize_String);
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
            object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            object.setHostApp(hostApp_String);
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
            object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        }
        if ((fileName_String != null ? !fileName_String.equals(that.fileName_String) : that.fileName_String != null)) {
            object.setFileName(fileName_String);
        }
        if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
            object.setIndex(index_String);
        }
        // Primitive, so it is compared with != and no null check is needed.
        if (needSendReceipt_boolean != that.needSendReceipt_boolean) {
            object.setNeedSendReceipt(needSendReceipt_boolean);
        }
        if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
            object.setMsgState(msgState_Integer);
        }
        if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
            object.setAvatarListener(avatarListener_OnClickListener);
        }
    }

    /**
     * Runs after binding: the bound callback fires first, then the state check runs again. A
     * callback that changes this model's state therefore makes the check throw.
     */
    @Override
    public void handlePostBind(final GroupSendFile object, final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Replacing the callback goes through onMutation like any attribute, and because equals looks
     * at its null-ness, adding or removing one changes the model's equality.
     */
    public GroupSendFileModel_ onBind(OnModelBoundListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Notifies the unbound callback before clearing the view, so the callback still sees the
     * listeners as they were bound.
     */
    @Override
    public void unbind(GroupSendFile object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Only the five listeners are cleared. Text, file and state values stay on the view until
        // the next bind overwrites them.
        object.setAvatarListener((View.OnClickListener) null);
        object.setAvatarLongListener((View.OnLongClickListener) null);
        object.setClickListener((View.OnClickListener) null);
        object.setLongClickListener((View.OnLongClickListener) null);
        object.setTaskStateClickListener((View.OnClickListener) null);
        // Stops any running task animation so a recycled view does not carry one into another row.
        object.stopTaskOngoingAnimation();
    }

    public GroupSendFileModel_ onUnbind(OnModelUnboundListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The custom callback gets the new visibility state first, then the base handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, GroupSendFile object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public GroupSendFileModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards the visible percentages and pixel sizes to the optional callback before the base
     * handling.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupSendFile object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public GroupSendFileModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Optional and nullable. It is not tracked in the attribute bits, so addTo never requires it.
     */
    public GroupSendFileModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    public GroupSendFileModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public String avatar() {
        return avatar_String;
    }

    /**
     * Required: rejects null with IllegalArgumentException and sets bit 2, which addTo checks.
     * reset is the only way that bit is cleared again.
     */
    public GroupSendFileModel_ fileName(String fileName) {
        if (fileName == null) {
            throw new IllegalArgumentException("fileName cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.fileName_String = fileName;
        return this;
    }

    public String fileName() {
        return fileName_String;
    }

    public GroupSendFileModel_ fileSize(String fileSize) {
        onMutation();
        this.fileSize_String = fileSize;
        return this;
    }

    public String fileSize() {
        return fileSize_String;
    }

    /**
     * Compared with equals in partial binds and in model equality, so a new value equal to the
     * previous one is not pushed to the view.
     */
    public GroupSendFileModel_ fileType(InnerFileType fileType) {
        onMutation();
        this.fileType_InnerFileType = fileType;
        return this;
    }

    public InnerFileType fileType() {
        return fileType_InnerFileType;
    }

    public GroupSendFileModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp_String;
    }

    /**
     * Required like fileName: rejects null and sets bit 6, which addTo requires before the model
     * may be added.
     */
    public GroupSendFileModel_ index(String index) {
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(6);
        onMutation();
        this.index_String = index;
        return this;
    }

    public String index() {
        return index_String;
    }

    public GroupSendFileModel_ needSendReceipt(boolean needSendReceipt) {
        onMutation();
        this.needSendReceipt_boolean = needSendReceipt;
        return this;
    }

    public boolean needSendReceipt() {
        return needSendReceipt_boolean;
    }

    /**
     * Boxed Integer, so null is a legal state distinct from any number. It is compared with
     * equals, so two equal boxed values count as unchanged.
     */
    public GroupSendFileModel_ msgState(Integer msgState) {
        onMutation();
        this.msgState_Integer = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState_Integer;
    }

    /**
     * Takes a model-aware listener and wraps it in WrappedEpoxyModelClickListener, so the callback
     * receives this model and its view. Passing null clears the listener instead of wrapping it.
     */
    public GroupSendFileModel_ avatarListener(OnModelClickListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        if (listener == null) {
            this.avatarListener_OnClickListener = null;
        } else {
            this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stores a plain view listener as given, with no wrapping. Because comparison is by null-ness,
     * changing from one non-null listener to another does not make the models unequal.
     */
    @Override
    public GroupSendFileModel_ avatarListener(View.OnClickListener listener) {
        onMutation();
        this.avatarListener_OnClickListener = listener;
        return this;
    }

    public View.OnClickListener avatarListener() {
        return avatarListener_OnClickListener;
    }

    /**
     * Same wrapping as the model-aware avatarListener, here for long clicks on the avatar.
     */
    public GroupSendFileModel_ avatarLongListener(OnModelLongClickListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        if (listener == null) {
            this.avatarLongListener_OnLongClickListener = null;
        } else {
            this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public GroupSendFileModel_ avatarLongListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.avatarLongListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener avatarLongListener() {
        return avatarLongListener_OnLongClickListener;
    }

    /**
     * Model-aware click listener for the whole row. It is wrapped unless null, which clears it.
     */
    public GroupSendFileModel_ clickListener(OnModelClickListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public GroupSendFileModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    /**
     * Model-aware long-click listener for the row, wrapped the same way. Passing null clears it.
     */
    public GroupSendFileModel_ longClickListener(OnModelLongClickListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public GroupSendFileModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    /**
     * Model-aware listener for the task-state control. As with the others, null clears it and
     * anything else is wrapped.
     */
    public GroupSendFileModel_ taskStateClickListener(OnModelClickListener<GroupSendFileModel_, GroupSendFile> listener) {
        onMutation();
        if (listener == null) {
            this.taskStateClickListener_OnClickListener = null;
        } else {
            this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public GroupSendFileModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
        onMutation();
        this.taskStateClickListener_OnClickListener = taskStateClickListener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener_OnClickListener;
    }

    /**
     * The id overloads only delegate to the base model and narrow the return type, so chains such
     * as id(...).fileName(...) keep the concrete type.
     */
    @Override
    public GroupSendFileModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupSendFileModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GroupSendFileModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public GroupSendFileModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GroupSendFileModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public GroupSendFileModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Always throws, because the view is built in code by buildView and there is no layout
     * resource to substitute.
     */
    @Override
    public GroupSendFileModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The override passed here does not reach getSpanSize below, because that method is overridden
     * to always return spanCount.
     */
    @Override
    public GroupSendFileModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public GroupSendFileModel_ show() {
        super.show();
        return this;
    }

    @Override
    public GroupSendFileModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GroupSendFileModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Also unsupported for the same reason. Any path that asks for the default layout throws
     * UnsupportedOperationException.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns every field to its initial value and clears the attribute bits, so fileName and
     * index must be set again before the next addTo. The base reset runs last.
     */
    public GroupSendFileModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        name_CharSequence = null;
        avatar_String = null;
        fileName_String = null;
        fileSize_String = null;
        fileType_InnerFileType = null;
        hostApp_String = null;
        index_String = null;
        needSendReceipt_boolean = false;
        msgState_Integer = null;
        avatarListener_OnClickListener = null;
        avatarLongListener_OnLongClickListener = null;
        clickListener_OnClickListener = null;
        longClickListener_OnLongClickListener = null;
        taskStateClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Always fills the whole row in a grid: with spanCount 3 the row takes 3 spans, whatever the
     * position or item count.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Returns the same constant for every instance, whatever its field values.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Used by the controller's diffing and by the state checks, so each field compared here
     * decides whether a row counts as changed. The base equality runs first, before any field of
     * this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof GroupSendFileModel_) == false) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GroupSendFileModel_ that = (GroupSendFileModel_) o;
        // Callbacks and listeners compare by presence only. Two models that differ only in which
        // non-null listener they hold are equal, so diffing sees no change for them.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
            return false;
        }
        if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
            return false;
        }
        if (fileName_String != null ? !fileName_String.equals(that.fileName_String) : that.fileName_String != null) {
            return false;
        }
        if (fileSize_String != null ? !fileSize_String.equals(that.fileSize_String) : that.fileSize_String != null) {
            return false;
        }
        if (fileType_InnerFileType != null ? !fileType_InnerFileType.equals(that.fileType_InnerFileType) : that.fileType_InnerFileType != null) {
            return false;
        }
        if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
            return false;
        }
        if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
            return false;
        }
        // The boolean is compared directly, as in the partial bind.
        if (needSendReceipt_boolean != that.needSendReceipt_boolean) {
            return false;
        }
        if (msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null) {
            return false;
        }
        if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
            return false;
        }
        if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            return false;
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Must stay consistent with equals: null-only fields add a 1 or 0 rather than their own hash.
     * For example, with super hash h, a null bound callback gives 31*h + 0 and a non-null one
     * gives 31*h + 1, whichever callback it is.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
        result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
        result = 31 * result + (fileName_String != null ? fileName_String.hashCode() : 0);
        result = 31 * result + (fileSize_String != null ? fileSize_String.hashCode() : 0);
        result = 31 * result + (fileType_InnerFileType != null ? fileType_InnerFileType.hashCode() : 0);
        result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
        result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
        // The boolean adds 1 for true and 0 for false, matching how listener presence is counted.
        result = 31 * result + (needSendReceipt_boolean ? 1 : 0);
        result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
        result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the data and listener fields, then appends the base model's string. The four lifecycle
     * callbacks are not included.
     */
    @Override
    public String toString() {
        return "GroupSendFileModel_{" +
                "name_CharSequence=" + name_CharSequence +
                ", avatar_String=" + avatar_String +
                ", fileName_String=" + fileName_String +
                ", fileSize_String=" + fileSize_String +
                ", fileType_InnerFileType=" + fileType_InnerFileType +
                ", hostApp_String=" + hostApp_String +
                ", index_String=" + index_String +
                ", needSendReceipt_Boolean=" + needSendReceipt_boolean +
                ", msgState_Integer=" + msgState_Integer +
                ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
                ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
                "}" + super.toString();
    }
}
