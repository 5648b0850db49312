/*
 * Holds the display values of one vault grid cell (name, check state, folder flag, directory type,
 * file count, size and two click listeners) and pushes them into a VaultGridItem view for an Epoxy
 * list. Each setter calls onMutation, stores its value and returns this for chaining. addTo
 * requires name and checkState. bind copies every value to the view, or, given a previous model of
 * this class, only the values that differ; handlePostBind then has the view refresh its type icon
 * and size-or-count text. equals and hashCode compare listeners only by presence.
 */
package com.renvitro.ime.vault.model;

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

import java.util.BitSet;

/**
 * Never write to this file! It is auto generated
 */
@SuppressWarnings("unchecked")
public class VaultGridItemModel_ extends EpoxyModel<VaultGridItem> implements GeneratedModel<VaultGridItem>, VaultGridItemModelBuilder {
    private OnModelBoundListener<VaultGridItemModel_, VaultGridItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<VaultGridItemModel_, VaultGridItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<VaultGridItemModel_, VaultGridItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<VaultGridItemModel_, VaultGridItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 4 marks checkState as assigned and bit 5 marks name; addTo reads them and reset clears
     * them, and no other bit is set here.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
    private boolean folder_Boolean = false;
    private int dirType_Int = 0;
    private int fileCount_Int = 0;
    private long fileSize_Long = 0L;
    /**
     * Has no default: it must be set through checkState, which rejects null, before addTo.
     */
    private CheckState checkState_CheckState;
    private CharSequence name_CharSequence;
    /**
     * A null listener is passed to the view as is on bind.
     */
    private View.OnClickListener clickListener_OnClickListener = null;
    private View.OnClickListener checkClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The checks run after the model is already added, so a missing value throws while models
        // are being built; name is checked first, so with both unset the message names setName.
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!assignedAttributes_epoxyGeneratedModel.get(5)) {
            throw new IllegalStateException("A value is required for setName");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
            throw new IllegalStateException("A value is required for setCheckState");
        }
    }

    @Override
    public VaultGridItem buildView(ViewGroup parent) {
        // The view is built in code with full width and wrapped height, which is why layout and
        // getDefaultLayout throw.
        VaultGridItem v = new VaultGridItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final VaultGridItem object, final int position) {
        // Lets Epoxy report, with the bind position, any change made to this model after it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(final VaultGridItem object) {
        super.bind(object);

        // A full bind pushes every value; setTypeIcon and setSizeOrCount run later in
        // handlePostBind, once all of these have been applied.
        object.setName(name_CharSequence);
        object.setClickListener(clickListener_OnClickListener);
        object.setFileSize(fileSize_Long);
        object.setCheckClickListener(checkClickListener_OnClickListener);
        object.setFolder(folder_Boolean);
        object.setDirType(dirType_Int);
        object.setCheckState(checkState_CheckState);
        object.setFileCount(fileCount_Int);

    }

    @Override
    public void bind(final VaultGridItem object, EpoxyModel previousModel) {
        // A previous model of another class has no matching fields to compare, so this falls back
        // to a full bind.
        if (!(previousModel instanceof VaultGridItemModel_)) {
            bind(object);
            return;
        }
        super.bind(object);
        VaultGridItemModel_ that = (VaultGridItemModel_) previousModel;
        // Null-safe comparison where two nulls count as equal: previous name "a" and new name "a"
        // skip setName, "a" then "b" calls it.
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        // Only null versus non-null is compared, so replacing one non-null listener with another
        // non-null one does not call setClickListener and the view keeps the earlier listener
        // object.
        if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if (fileSize_Long != that.fileSize_Long) {
            object.setFileSize(fileSize_Long);
        }
        if (((checkClickListener_OnClickListener == null) != (that.checkClickListener_OnClickListener == null))) {
            object.setCheckClickListener(checkClickListener_OnClickListener);
        }
        if (folder_Boolean != that.folder_Boolean) {
            object.setFolder(folder_Boolean);
        }
        if (dirType_Int != that.dirType_Int) {
            object.setDirType(dirType_Int);
        }
        // Uses CheckState.equals; a null here only occurs when checkState was never set on one of
        // the two models.
        if ((checkState_CheckState != null ? !checkState_CheckState.equals(that.checkState_CheckState) : that.checkState_CheckState != null)) {
            object.setCheckState(checkState_CheckState);
        }
        if (fileCount_Int != that.fileCount_Int) {
            object.setFileCount(fileCount_Int);
        }
    }

    @Override
    public void handlePostBind(final VaultGridItem object, int position) {
        // The bound listener runs before the post-bind check, so a change it makes to the model is
        // reported by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after both full and partial binds, so the icon and size-or-count text reflect
        // whatever bind just applied.
        object.setTypeIcon();
        object.setSizeOrCount();
    }

    @Override
    public VaultGridItemModel_ onBind(OnModelBoundListener<VaultGridItemModel_, VaultGridItem> listener) {
        // As in every setter here, onMutation runs before the field is written, so a disallowed
        // change is reported before any state is altered.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(VaultGridItem object) {
        // Both view listeners are cleared after the unbound callback, which therefore still sees
        // the view with its listeners set.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setClickListener(null);
        object.setCheckClickListener(null);
    }

    @Override
    public VaultGridItemModel_ onUnbind(OnModelUnboundListener<VaultGridItemModel_, VaultGridItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VaultGridItem object) {
        // The registered listener is told before the superclass handler runs.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public VaultGridItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VaultGridItemModel_, VaultGridItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VaultGridItem object) {
        // The registered listener receives the same percentages and pixel sizes before the
        // superclass handler runs.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public VaultGridItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VaultGridItemModel_, VaultGridItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public VaultGridItemModel_ folder(boolean folder) {
        onMutation();
        this.folder_Boolean = folder;
        return this;
    }

    public boolean folder() {
        return folder_Boolean;
    }

    @Override
    public VaultGridItemModel_ dirType(int dirType) {
        onMutation();
        this.dirType_Int = dirType;
        return this;
    }

    public int dirType() {
        return dirType_Int;
    }

    @Override
    public VaultGridItemModel_ fileCount(int fileCount) {
        onMutation();
        this.fileCount_Int = fileCount;
        return this;
    }

    public int fileCount() {
        return fileCount_Int;
    }

    @Override
    public VaultGridItemModel_ fileSize(long fileSize) {
        onMutation();
        this.fileSize_Long = fileSize;
        return this;
    }

    public long fileSize() {
        return fileSize_Long;
    }

    @Override
    public VaultGridItemModel_ checkState(CheckState checkState) {
        // Null is rejected before bit 4 is set, so a failed call leaves checkState unassigned and
        // addTo still fails.
        if (checkState == null) {
            throw new IllegalArgumentException("checkState cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.checkState_CheckState = checkState;
        return this;
    }

    public CheckState checkState() {
        return checkState_CheckState;
    }

    @Override
    public VaultGridItemModel_ name(CharSequence name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        // Setting bit 5 is what satisfies the name check in addTo.
        assignedAttributes_epoxyGeneratedModel.set(5);
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    @Override
    public VaultGridItemModel_ clickListener(OnModelClickListener<VaultGridItemModel_, VaultGridItem> clickListener) {
        onMutation();
        // Null clears the listener; otherwise the model-aware listener is wrapped so it can be
        // handed to the view as a plain View.OnClickListener.
        if (clickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public VaultGridItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        // Stored without wrapping; whichever overload is called last replaces the other's value.
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    @Override
    public VaultGridItemModel_ checkClickListener(OnModelClickListener<VaultGridItemModel_, VaultGridItem> checkClickListener) {
        onMutation();
        if (checkClickListener == null) {
            this.checkClickListener_OnClickListener = null;
        } else {
            // Same wrapping as clickListener, kept in a separate field for the check control.
            this.checkClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(checkClickListener);
        }
        return this;
    }

    @Override
    public VaultGridItemModel_ checkClickListener(View.OnClickListener checkClickListener) {
        onMutation();
        this.checkClickListener_OnClickListener = checkClickListener;
        return this;
    }

    public View.OnClickListener checkClickListener() {
        return checkClickListener_OnClickListener;
    }

    @Override
    public VaultGridItemModel_ id(long id) {
        // The id overloads defer to EpoxyModel and only narrow the return type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public VaultGridItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public VaultGridItemModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public VaultGridItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VaultGridItemModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public VaultGridItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public VaultGridItemModel_ layout(int layoutRes) {
        // Views come from buildView, so a layout resource cannot be applied.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public VaultGridItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Defers to EpoxyModel and returns this model so the call can be chained.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override 
    public VaultGridItemModel_ show() {
        super.show();
        return this;
    }

    @Override 
    public VaultGridItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override 
    public VaultGridItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public VaultGridItemModel_ reset() {
        // Clears listeners, values and assigned bits before the base reset, so name and checkState
        // must be set again before the next addTo.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        folder_Boolean = false;
        dirType_Int = 0;
        fileCount_Int = 0;
        fileSize_Long = 0L;
        checkState_CheckState = null;
        name_CharSequence = null;
        clickListener_OnClickListener = null;
        checkClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VaultGridItemModel_)) {
            return false;
        }
        // Base model state is compared before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        VaultGridItemModel_ that = (VaultGridItemModel_) o;
        // Listeners count only by presence, matching how bind decides whether to push them.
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
        if (folder_Boolean != that.folder_Boolean) {
            return false;
        }
        if (dirType_Int != that.dirType_Int) {
            return false;
        }
        if (fileCount_Int != that.fileCount_Int) {
            return false;
        }
        if (fileSize_Long != that.fileSize_Long) {
            return false;
        }
        // Null-safe comparisons, as in bind, so two unset values are equal.
        if ((checkState_CheckState != null ? !checkState_CheckState.equals(that.checkState_CheckState) : that.checkState_CheckState != null)) {
            return false;
        }
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        if ((checkClickListener_OnClickListener == null) != (that.checkClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0 by presence, so models that are equal hash the
        // same.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (folder_Boolean ? 1 : 0);
        result = 31 * result + dirType_Int;
        result = 31 * result + fileCount_Int;
        // Folds the high and low 32 bits of the size into one int, as Long.hashCode does; a size
        // of 0x100000001 gives 1 ^ 1 = 0.
        result = 31 * result + (int) (fileSize_Long ^ (fileSize_Long >>> 32));
        result = 31 * result + (checkState_CheckState != null ? checkState_CheckState.hashCode() : 0);
        result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (checkClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners print through their own toString, and the base model's text is appended after
        // the closing brace.
        return "VaultGridItemModel_{" +
                "folder_Boolean=" + folder_Boolean +
                ", dirType_Int=" + dirType_Int +
                ", fileCount_Int=" + fileCount_Int +
                ", fileSize_Long=" + fileSize_Long +
                ", checkState_CheckState=" + checkState_CheckState +
                ", name_CharSequence=" + name_CharSequence +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                ", checkClickListener_OnClickListener=" + checkClickListener_OnClickListener +
                "}" +
                super.toString();
    }
}
