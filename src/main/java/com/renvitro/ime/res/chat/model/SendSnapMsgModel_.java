/*
 * Describes one chat row for a SendSnapMsg view with Epoxy: it holds a name, avatar, host app,
 * file type, message state, group flag and five click listeners, builds the view in code and
 * copies the values onto it when bound. Callers chain the setters, then addTo requires that type
 * was given. Epoxy then calls buildView, handlePreBind, one of the bind overloads, handlePostBind
 * and finally unbind when the view is recycled. equals and hashCode compare values by content but
 * listeners only by presence, and both the diff bind and Epoxy's change checks rely on that.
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
import com.renvitro.ime.data.cross.file.FileType;

import java.util.BitSet;

/**
 * The model class implements its own builder interface, so every setter returns this for chaining.
 */
public class SendSnapMsgModel_ extends EpoxyModel<SendSnapMsg> implements GeneratedModel<SendSnapMsg>, SendSnapMsgModelBuilder {
    private OnModelBoundListener<SendSnapMsgModel_, SendSnapMsg> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SendSnapMsgModel_, SendSnapMsg> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SendSnapMsgModel_, SendSnapMsg> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SendSnapMsgModel_, SendSnapMsg> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Only bit 3 is read or written. type() sets it and addTo checks it. Any other index stays
     * clear.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);
    private CharSequence name_CharSequence;
    private String avatar_String;
    private String hostApp_String;
    /**
     * Not set in the constructor, so it starts as null until type() is called; addTo refuses a
     * model whose bit 3 was never set.
     */
    private FileType type_FileType;
    private Integer msgState_Integer;
    private boolean group_Boolean;
    private View.OnClickListener taskStateClickListener_OnClickListener;
    private View.OnClickListener avatarListener_OnClickListener;
    private View.OnLongClickListener avatarLongListener_OnLongClickListener;
    private View.OnClickListener clickListener_OnClickListener;
    private View.OnLongClickListener longClickListener_OnLongClickListener;

    /**
     * Puts each optional attribute at its empty value, null or false. type_FileType is left at the
     * language default of null.
     */
    public SendSnapMsgModel_() {
        super();
        this.name_CharSequence = null;
        this.avatar_String = null;
        this.hostApp_String = null;
        this.msgState_Integer = null;
        this.group_Boolean = false;
        this.taskStateClickListener_OnClickListener = null;
        this.avatarListener_OnClickListener = null;
        this.avatarLongListener_OnLongClickListener = null;
        this.clickListener_OnClickListener = null;
        this.longClickListener_OnLongClickListener = null;
    }

    /**
     * The type check comes after the base add and the debug-validation add. A missing type
     * therefore throws IllegalStateException while the model is being added to the controller.
     * reset() clears the bit again, so a reset model must get type() once more before it can be
     * added.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
            throw new IllegalStateException("A value is required for setType");
        }
    }

    /**
     * Creates the view in code rather than from a layout resource. Its width fills the parent and
     * its height wraps the content, so each row spans the full list width.
     */
    @Override
    public SendSnapMsg buildView(ViewGroup parent) {
        SendSnapMsg v = new SendSnapMsg(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs before either bind overload. The check compares the model's current state with the
     * state recorded when it was added, so a setter called after addTo fails here, not as a silent
     * wrong display.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SendSnapMsg object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind for a fresh view or a previous model of a different class. All eleven values are
     * pushed, including nulls, so values left over from a recycled view are overwritten.
     */
    @Override
    public void bind(SendSnapMsg object) {
        super.bind(object);
        object.setName(name_CharSequence);
        object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        object.setGroup(group_Boolean);
        object.setClickListener(clickListener_OnClickListener);
        object.setAvatar(avatar_String);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setMsgState(msgState_Integer);
        object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        object.setType(type_FileType);
        object.setHostApp(hostApp_String);
        object.setAvatarListener(avatarListener_OnClickListener);
    }

    /**
     * Diff bind: a value is set on the view only when it differs from the previous model's value.
     * For example, if only msgState changes from 1 to 2, setMsgState is the one setter called.
     * Listeners are compared by null-ness alone, matching equals, so a change from one non-null
     * listener to another non-null listener does not reach the view through this path.
     */
    @Override
    public void bind(SendSnapMsg object, EpoxyModel previousModel) {
        // A previous model of another class says nothing about the view's current state, so the
        // code falls back to the full bind.
        if (!(previousModel instanceof SendSnapMsgModel_)) {
            bind(object);
            return;
        }
        SendSnapMsgModel_ that = (SendSnapMsgModel_) previousModel;
        // Called here as well because this path does not pass through bind(object), which is where
        // the base bind would otherwise run.
        super.bind(object);
        // Null-safe comparison: it is true when one side is null and the other is not, or when
        // both are non-null and not equal.
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
            object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        }
        if (group_Boolean != that.group_Boolean) {
            object.setGroup(group_Boolean);
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            object.setAvatar(avatar_String);
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
            object.setMsgState(msgState_Integer);
        }
        if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
            object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        }
        if ((type_FileType != null ? !type_FileType.equals(that.type_FileType) : that.type_FileType != null)) {
            object.setType(type_FileType);
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            object.setHostApp(hostApp_String);
        }
        if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
            object.setAvatarListener(avatarListener_OnClickListener);
        }
    }

    /**
     * Runs after whichever bind overload was chosen. The two view calls at the end therefore see
     * every value already set, on both the full and the diff paths.
     */
    @Override
    public void handlePostBind(SendSnapMsg object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // A bound listener that changes this model would change its state, and that change is
        // caught here, after the listener has run.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // These two calls run on every bind, not only when a value changed, so the view rebuilds
        // its user info and encryption state from whatever values it currently holds.
        object.setUserInfoView();
        object.setEncryptMsgState();
    }

    /**
     * Only one bound listener is kept; a later call replaces it, and null removes it.
     */
    public SendSnapMsgModel_ onBind(OnModelBoundListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The unbound listener runs first, while the view still carries this model's listeners. The
     * five listener setters on the view are then given null, so a recycled view does not keep
     * callbacks that point at this model. Data values such as name are left for the next bind to
     * overwrite.
     */
    @Override
    public void unbind(SendSnapMsg object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setTaskStateClickListener((View.OnClickListener) null);
        object.setAvatarListener((View.OnClickListener) null);
        object.setAvatarLongListener((View.OnLongClickListener) null);
        object.setClickListener((View.OnClickListener) null);
        object.setLongClickListener((View.OnLongClickListener) null);
    }

    public SendSnapMsgModel_ onUnbind(OnModelUnboundListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The user listener sees the new state before the base model handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SendSnapMsg object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public SendSnapMsgModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards the visible percentages and pixel sizes unchanged to the optional listener, then to
     * the base model.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SendSnapMsg object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public SendSnapMsgModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Each setter calls onMutation before it writes, so the base model can flag a change made once
     * the model has been added to a controller.
     */
    public SendSnapMsgModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    public SendSnapMsgModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public String avatar() {
        return avatar_String;
    }

    public SendSnapMsgModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp_String;
    }

    /**
     * Only type is required and non-null. A null value throws IllegalArgumentException before any
     * state changes, so the bit stays clear and addTo will still reject the model.
     */
    public SendSnapMsgModel_ type(FileType type) {
        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }
        // Records that a value was given; this is what addTo checks.
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.type_FileType = type;
        return this;
    }

    public FileType type() {
        return type_FileType;
    }

    /**
     * Nullable on purpose: null is a distinct value that equals, hashCode and the diff bind treat
     * as different from any number.
     */
    public SendSnapMsgModel_ msgState(Integer msgState) {
        onMutation();
        this.msgState_Integer = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState_Integer;
    }

    /**
     * A primitive, so it cannot be null; reset() and the constructor return it to false.
     */
    public SendSnapMsgModel_ group(boolean group) {
        onMutation();
        this.group_Boolean = group;
        return this;
    }

    public boolean group() {
        return group_Boolean;
    }

    /**
     * Wraps the model-aware callback so that, on a click, it gets this model, the view and the
     * position. Null clears the field. This overload and the plain View overload write the same
     * field, so the last call wins.
     */
    public SendSnapMsgModel_ taskStateClickListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        if (listener == null) {
            this.taskStateClickListener_OnClickListener = null;
        } else {
            this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stores a plain View listener as given, with no model context added.
     */
    public SendSnapMsgModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
        onMutation();
        this.taskStateClickListener_OnClickListener = taskStateClickListener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener_OnClickListener;
    }

    /**
     * Same wrapping rule as taskStateClickListener: a model-aware callback is wrapped, null clears
     * the field.
     */
    public SendSnapMsgModel_ avatarListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        if (listener == null) {
            this.avatarListener_OnClickListener = null;
        } else {
            this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendSnapMsgModel_ avatarListener(View.OnClickListener avatarListener) {
        onMutation();
        this.avatarListener_OnClickListener = avatarListener;
        return this;
    }

    public View.OnClickListener avatarListener() {
        return avatarListener_OnClickListener;
    }

    /**
     * The long-click form wraps an OnModelLongClickListener into a View.OnLongClickListener with
     * the same wrapper class.
     */
    public SendSnapMsgModel_ avatarLongListener(OnModelLongClickListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        if (listener == null) {
            this.avatarLongListener_OnLongClickListener = null;
        } else {
            this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendSnapMsgModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
        onMutation();
        this.avatarLongListener_OnLongClickListener = avatarLongListener;
        return this;
    }

    public View.OnLongClickListener avatarLongListener() {
        return avatarLongListener_OnLongClickListener;
    }

    /**
     * Wrapping creates a new listener object on each call. equals only checks null-ness, so
     * calling this again with a new callback does not make the model count as changed.
     */
    public SendSnapMsgModel_ clickListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendSnapMsgModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    /**
     * Same pattern as avatarLongListener: wrap a model-aware long-click callback, or clear the
     * field on null.
     */
    public SendSnapMsgModel_ longClickListener(OnModelLongClickListener<SendSnapMsgModel_, SendSnapMsg> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendSnapMsgModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    /**
     * The id overloads only narrow the return type to this class, so the ids can sit in the same
     * setter chain. The base model computes and stores the id itself.
     */
    @Override
    public SendSnapMsgModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SendSnapMsgModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SendSnapMsgModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SendSnapMsgModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SendSnapMsgModel_ id(CharSequence id1, CharSequence... otherIds) {
        super.id(id1, otherIds);
        return this;
    }

    @Override
    public SendSnapMsgModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    /**
     * The view is always built in buildView, so a layout resource has no meaning here and is
     * refused outright.
     */
    @Override
    public SendSnapMsgModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Stores the callback in the base model. getSpanSize is overridden below and never consults
     * it.
     */
    @Override
    public SendSnapMsgModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SendSnapMsgModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SendSnapMsgModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SendSnapMsgModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Throws for the same reason as layout: this model has no layout resource to report.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Clears every attribute, the four lifecycle listeners and the required-attribute bit before
     * the base reset. Afterwards the model is in its constructed state, with type once more
     * required before addTo.
     */
    @Override
    public SendSnapMsgModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        name_CharSequence = null;
        avatar_String = null;
        hostApp_String = null;
        type_FileType = null;
        msgState_Integer = null;
        group_Boolean = false;
        taskStateClickListener_OnClickListener = null;
        avatarListener_OnClickListener = null;
        avatarLongListener_OnLongClickListener = null;
        clickListener_OnClickListener = null;
        longClickListener_OnLongClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Listeners of every kind are compared only by whether they are set, while data values are
     * compared with equals. Two models that differ only in which non-null click listener they
     * carry are therefore equal, and Epoxy's diff treats them as unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SendSnapMsgModel_)) return false;
        // The base comparison runs first and covers what the base model holds itself, such as the
        // id.
        if (!super.equals(o)) return false;
        SendSnapMsgModel_ that = (SendSnapMsgModel_) o;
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
        if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
            return false;
        }
        if (type_FileType != null ? !type_FileType.equals(that.type_FileType) : that.type_FileType != null) {
            return false;
        }
        if (msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null) {
            return false;
        }
        if (group_Boolean != that.group_Boolean) {
            return false;
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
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
        return true;
    }

    /**
     * Kept consistent with equals: each listener adds 1 when set and 0 when not, and each value
     * adds its own hashCode or 0. For example, with every other part unchanged, turning group from
     * false to true raises the result by exactly 1 × 31^5, from the five multiplications by 31
     * that follow it.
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
        result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
        result = 31 * result + (type_FileType != null ? type_FileType.hashCode() : 0);
        result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
        result = 31 * result + (group_Boolean ? 1 : 0);
        result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Prints the attribute fields followed by the base model's own string. The lifecycle listeners
     * and the assigned-attribute bits are left out.
     */
    @Override
    public String toString() {
        return "SendSnapMsgModel_{" +
                "name_CharSequence=" + name_CharSequence +
                ", avatar_String=" + avatar_String +
                ", hostApp_String=" + hostApp_String +
                ", type_FileType=" + type_FileType +
                ", msgState_Integer=" + msgState_Integer +
                ", group_Boolean=" + group_Boolean +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
                ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
                ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                "}" + super.toString();
    }

    /**
     * Always returns the full count, so in a grid the row takes a whole line; with totalSpanCount
     * 3 the result is 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns a fixed 0 rather than a layout id, since getDefaultLayout has no layout to offer for
     * this view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
