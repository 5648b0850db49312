/*
 * Holds the display state for one GroupSendPlainText row (name, avatar, message text, host app,
 * encrypt flag, message state, a contact info provider and four click listeners) and applies it to
 * a view built in code. Chained setters store values after onMutation. addTo requires plainText.
 * buildView creates the view, and bind copies the state onto it, either in full or only the
 * properties that differ from the previous model. handlePostBind then runs the bound callback and
 * finishes with setEncryptMsgState. unbind detaches the provider and listeners and stops the
 * ongoing task animation. equals and hashCode compare values but only the null-ness of listeners
 * and the provider, and the diffing bind follows the same rule.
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
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;

import java.util.BitSet;

/** Generated Epoxy model for {@link GroupSendPlainText} */
public class GroupSendPlainTextModel_
        extends EpoxyModel<GroupSendPlainText>
        implements GeneratedModel<GroupSendPlainText>, GroupSendPlainTextModelBuilder {
    /**
     * Optional lifecycle and visibility callbacks, set through onBind, onUnbind and the two
     * visibility methods. They are forwarded to from handlePostBind, unbind and the visibility
     * overrides, and equals and hashCode see only whether each is null.
     */
    private OnModelBoundListener<GroupSendPlainTextModel_, GroupSendPlainText> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupSendPlainTextModel_, GroupSendPlainText> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 2 records that plainText was assigned. addTo reads it and reset clears it, and no other
     * bit is touched in this class.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);
    private CharSequence name_CharSequence = null;
    private String avatar_String = null;
    /**
     * Has no default, unlike the other fields. It must come through plainText(), which rejects
     * null, or addTo fails.
     */
    private CharSequence plainText_CharSequence;
    private String hostApp_String = null;
    private boolean encrypt_Boolean = false;
    private Integer msgState_Integer = null;
    private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider = null;
    private View.OnClickListener avatarListener_OnClickListener = null;
    private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;
    private View.OnClickListener taskStateClickListener_OnClickListener = null;

    /**
     * The plainText check runs after the model has been handed to the controller. A model built
     * without plainText therefore fails here with IllegalStateException, not later when it is
     * bound.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setPlainText");
        }
    }

    /**
     * The view is created in code with no layout resource. It takes the parent's full width and
     * wraps its content height, and the margin-capable params let a parent apply margins.
     */
    @Override
    public GroupSendPlainText buildView(ViewGroup parent) {
        GroupSendPlainText v = new GroupSendPlainText(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs before either bind variant. It compares the model against its state when added, so a
     * setter called after addTo is reported here together with the adapter position.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final GroupSendPlainText object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets all eleven properties with no comparison, passing nulls through as they are. It is used
     * for a first bind and whenever the previous model is of another class.
     */
    @Override
    public void bind(GroupSendPlainText object) {
        super.bind(object);
        object.setName(name_CharSequence);
        object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
        object.setEncrypt(encrypt_Boolean);
        object.setAvatar(avatar_String);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setMsgState(msgState_Integer);
        object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        object.setPlainText(plainText_CharSequence);
        object.setHostApp(hostApp_String);
        object.setAvatarListener(avatarListener_OnClickListener);
    }

    /**
     * Diffing bind: when the previous model is also a GroupSendPlainTextModel_, only properties
     * that differ are set on the view. For example, if only msgState went from 1 to 2, setMsgState
     * is the single setter called.
     */
    @Override
    public void bind(GroupSendPlainText object, EpoxyModel previousModel) {
        if (!(previousModel instanceof GroupSendPlainTextModel_)) {
            bind(object);
            return;
        }
        GroupSendPlainTextModel_ that = (GroupSendPlainTextModel_) previousModel;
        super.bind(object);
        // Null-safe comparison. With "Ann" against null, or null against "Ann", it differs and
        // setName runs. With null against null, or "Ann" against "Ann", it is skipped.
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        // Listeners are compared only by null-ness. Going from null to a listener, or the reverse,
        // calls the setter. Going from one non-null listener to another gives false != false, so
        // the view keeps the listener it already has.
        if (((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null))) {
            object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        }
        // The provider follows the same null-ness-only rule as the listeners.
        if (((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null))) {
            object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
        }
        // A plain primitive comparison, so setEncrypt runs only when the flag flips.
        if (encrypt_Boolean != that.encrypt_Boolean) {
            object.setEncrypt(encrypt_Boolean);
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            object.setAvatar(avatar_String);
        }
        if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        // Integer.equals compares values, so two distinct Integer objects holding the same state
        // count as equal and no setter runs.
        if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
            object.setMsgState(msgState_Integer);
        }
        if (((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null))) {
            object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
        }
        // Uses the runtime class's equals. A String compares by content, while other CharSequence
        // types follow their own equals and may count equal text as different.
        if ((plainText_CharSequence != null ? !plainText_CharSequence.equals(that.plainText_CharSequence) : that.plainText_CharSequence != null)) {
            object.setPlainText(plainText_CharSequence);
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            object.setHostApp(hostApp_String);
        }
        if (((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null))) {
            object.setAvatarListener(avatarListener_OnClickListener);
        }
    }

    /**
     * The bound callback fires first, and the following validation reports any change that
     * callback made to the model. setEncryptMsgState runs last, on every bind path, after all
     * setters from bind have already been applied.
     */
    @Override
    public void handlePostBind(final GroupSendPlainText object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.setEncryptMsgState();
    }

    /**
     * onMutation comes before the assignment, so the base class can reject a change made after the
     * model was added. The same pattern holds for every setter below.
     */
    public GroupSendPlainTextModel_ onBind(OnModelBoundListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Clears the provider and all four listeners and stops the task animation when the view is
     * released. Text, name, avatar and state values are left on the view.
     */
    @Override
    public void unbind(GroupSendPlainText object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setContactShownInfoProvider(null);
        object.setAvatarListener(null);
        object.setAvatarLongListener(null);
        object.setLongClickListener(null);
        object.setTaskStateClickListener(null);
        object.stopTaskOngoingAnimation();
    }

    public GroupSendPlainTextModel_ onUnbind(OnModelUnboundListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards to the registered callback before the base class handles the visibility state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, GroupSendPlainText object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public GroupSendPlainTextModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Same order as the state variant: the callback receives the visible percentages and pixel
     * sizes first, and then the base class runs.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupSendPlainText object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public GroupSendPlainTextModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Null is accepted and stored as is. The null-safe comparisons in bind and equals handle it.
     */
    public GroupSendPlainTextModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    public GroupSendPlainTextModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public String avatar() {
        return avatar_String;
    }

    /**
     * The null check comes before the bit is set, so a rejected call leaves bit 2 as it was and
     * addTo still fails.
     */
    public GroupSendPlainTextModel_ plainText(CharSequence plainText) {
        if (plainText == null) {
            throw new IllegalArgumentException("plainText cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.plainText_CharSequence = plainText;
        return this;
    }

    public CharSequence plainText() {
        return plainText_CharSequence;
    }

    public GroupSendPlainTextModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp_String;
    }

    /**
     * Stored as a primitive, so reset returns it to false rather than null.
     */
    public GroupSendPlainTextModel_ encrypt(boolean encrypt) {
        onMutation();
        this.encrypt_Boolean = encrypt;
        return this;
    }

    public boolean encrypt() {
        return encrypt_Boolean;
    }

    /**
     * Null is allowed and is passed straight to setMsgState on the view.
     */
    public GroupSendPlainTextModel_ msgState(Integer msgState) {
        onMutation();
        this.msgState_Integer = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState_Integer;
    }

    /**
     * The provider is held here and given to the view in bind. unbind sets it to null on the view,
     * and the model keeps its copy.
     */
    public GroupSendPlainTextModel_ contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider) {
        onMutation();
        this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
        return this;
    }

    public ContactShownInfoProvider contactShownInfoProvider() {
        return contactShownInfoProvider_ContactShownInfoProvider;
    }

    /**
     * Wraps a model-aware callback so it can be used as a plain View.OnClickListener. Passing null
     * clears the field. This overload and the next write the same field, so the last call wins.
     */
    public GroupSendPlainTextModel_ avatarListener(OnModelClickListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        if (listener == null) {
            this.avatarListener_OnClickListener = null;
        } else {
            this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public GroupSendPlainTextModel_ avatarListener(View.OnClickListener avatarListener) {
        onMutation();
        this.avatarListener_OnClickListener = avatarListener;
        return this;
    }

    public View.OnClickListener avatarListener() {
        return avatarListener_OnClickListener;
    }

    /**
     * The same wrapper type serves as a View.OnLongClickListener here. Null clears the field.
     */
    public GroupSendPlainTextModel_ avatarLongListener(OnModelLongClickListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        if (listener == null) {
            this.avatarLongListener_OnLongClickListener = null;
        } else {
            this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public GroupSendPlainTextModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
        onMutation();
        this.avatarLongListener_OnLongClickListener = avatarLongListener;
        return this;
    }

    public View.OnLongClickListener avatarLongListener() {
        return avatarLongListener_OnLongClickListener;
    }

    /**
     * Sets the long-click listener for the message body. A model-aware callback is wrapped, and
     * null clears the field.
     */
    public GroupSendPlainTextModel_ longClickListener(OnModelLongClickListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public GroupSendPlainTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    /**
     * Sets the listener for the task state control. A model-aware callback is wrapped, and null
     * clears the field.
     */
    public GroupSendPlainTextModel_ taskStateClickListener(OnModelClickListener<GroupSendPlainTextModel_, GroupSendPlainText> listener) {
        onMutation();
        if (listener == null) {
            this.taskStateClickListener_OnClickListener = null;
        } else {
            this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public GroupSendPlainTextModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
        onMutation();
        this.taskStateClickListener_OnClickListener = taskStateClickListener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener_OnClickListener;
    }

    /**
     * The id overloads only narrow the return type so chaining keeps this class. The id itself is
     * handled by the base class.
     */
    @Override
    public GroupSendPlainTextModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    /**
     * Rejected because buildView creates the view in code and there is no layout resource to swap.
     */
    @Override
    public GroupSendPlainTextModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public GroupSendPlainTextModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show, show(boolean) and hide defer to the base class and return this for chaining.
     */
    @Override
    public GroupSendPlainTextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GroupSendPlainTextModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Throws for the same reason as layout. Callers must not rely on a default layout id from this
     * model.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes the whole row. For example, in a 3-column grid this returns 3 for every
     * position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns every field, including the bitset, to its initial state, so plainText must be set
     * again before the next addTo. super.reset runs after the fields are cleared.
     */
    @Override
    public GroupSendPlainTextModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        name_CharSequence = null;
        avatar_String = null;
        plainText_CharSequence = null;
        hostApp_String = null;
        encrypt_Boolean = false;
        msgState_Integer = null;
        contactShownInfoProvider_ContactShownInfoProvider = null;
        avatarListener_OnClickListener = null;
        avatarLongListener_OnLongClickListener = null;
        longClickListener_OnLongClickListener = null;
        taskStateClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Value fields are compared with null-safe equals, while the provider and listeners are
     * compared only by null-ness. Two models that differ only in which non-null listener they hold
     * are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupSendPlainTextModel_)) return false;
        if (!super.equals(o)) return false;
        GroupSendPlainTextModel_ that = (GroupSendPlainTextModel_) o;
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
        if (plainText_CharSequence != null ? !plainText_CharSequence.equals(that.plainText_CharSequence) : that.plainText_CharSequence != null) {
            return false;
        }
        if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
            return false;
        }
        if (encrypt_Boolean != that.encrypt_Boolean) return false;
        if (msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null) {
            return false;
        }
        if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
            return false;
        }
        if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
            return false;
        }
        if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
            return false;
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            return false;
        }
        // The last listener check decides the result directly: both null or both non-null means
        // equal.
        return (taskStateClickListener_OnClickListener == null) == (that.taskStateClickListener_OnClickListener == null);
    }

    /**
     * Mirrors equals so equal models hash alike. Each listener and the provider add 1 when present
     * and 0 when absent, and value fields add their own hashCode. Each step uses the usual 31 *
     * result + term fold.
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
        result = 31 * result + (plainText_CharSequence != null ? plainText_CharSequence.hashCode() : 0);
        result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
        // The boolean contributes 1 for true and 0 for false.
        result = 31 * result + (encrypt_Boolean ? 1 : 0);
        result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
        result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
        result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists every value and listener field, followed by the base class's own text. The four
     * lifecycle callbacks are omitted.
     */
    @Override
    public String toString() {
        return "GroupSendPlainTextModel_{" +
                "name_CharSequence=" + name_CharSequence +
                ", avatar_String=" + avatar_String +
                ", plainText_CharSequence=" + plainText_CharSequence +
                ", hostApp_String=" + hostApp_String +
                ", encrypt_Boolean=" + encrypt_Boolean +
                ", msgState_Integer=" + msgState_Integer +
                ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider +
                ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
                ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
                "}" + super.toString();
    }

    /**
     * Returns 0 instead of a layout id, since this model has no layout resource and
     * getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

}
