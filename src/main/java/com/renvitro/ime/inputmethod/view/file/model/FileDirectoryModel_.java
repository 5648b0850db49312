/*
 * Epoxy list model that builds FileDirectory rows in code, holds a directory name, a count label
 * and a click listener, and copies them onto the row when it is bound. Each setter calls
 * onMutation and returns the model, so calls can be chained while the model is built. bind copies
 * every value, or, when given a previous model of the same class, only the values that differ.
 * equals and hashCode compare the name and count by value but the listeners only by whether they
 * are set, so replacing one set listener with another does not count as a change. Validation hooks
 * fail if the state changes after the model is added to a controller or while it is being bound.
 */
package com.renvitro.ime.inputmethod.view.file.model;

import android.content.Context;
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class FileDirectoryModel_ extends EpoxyModel<FileDirectory>
        implements GeneratedModel<FileDirectory>, FileDirectoryModelBuilder {
    /**
     * These four lifecycle listeners are compared only by whether they are null in equals and
     * hashCode, never by identity.
     */
    private OnModelBoundListener<FileDirectoryModel_, FileDirectory> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FileDirectoryModel_, FileDirectory> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FileDirectoryModel_, FileDirectory> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FileDirectoryModel_, FileDirectory> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private String dirName_String = null;
    /**
     * Holds either plain text or a string or plural resource with format arguments, and turns it
     * into text only when a Context is supplied; reset replaces it with a fresh empty instance.
     */
    private StringAttributeData dirCount_StringAttributeData = new StringAttributeData(null);
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model with Epoxy's debug validation, which gives the later
        // validateStateHasNotChangedSinceAdded checks a baseline to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public FileDirectory buildView(ViewGroup parent) {
        FileDirectory fileDirectory = new FileDirectory(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the parent's width and is
        // as tall as its content.
        fileDirectory.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return fileDirectory;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final FileDirectory object, final int position) {
        // Runs before bind and fails with this message if any setter changed the model after it
        // was added to the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(FileDirectory fileDirectory) {
        super.bind(fileDirectory);
        fileDirectory.setDirName(dirName_String);
        fileDirectory.setClickListener(clickListener_OnClickListener);
        // The count is resolved against the view's own Context, so resource ids and format
        // arguments become text here and not when they are set.
        fileDirectory.setDirCount(dirCount_StringAttributeData.toString(fileDirectory.getContext()));
    }

    /**
     * Bind only changed attributes. Attributes with the same value as the old model are skipped.
     */
    @Override
    public void bind(FileDirectory fileDirectory, EpoxyModel previousModel) {
        // A previous model of another class gives no values to compare, so every attribute is
        // bound.
        if (!(previousModel instanceof FileDirectoryModel_)) {
            bind(fileDirectory);
            return;
        }
        FileDirectoryModel_ that = (FileDirectoryModel_) previousModel;
        super.bind(fileDirectory);
        // Null-safe comparison: null against null skips the call, while "a" against null or "a"
        // against "b" sets the new name.
        if (dirName_String != null ? !dirName_String.equals(that.dirName_String) : that.dirName_String != null) {
            fileDirectory.setDirName(dirName_String);
        }
        // Only presence is compared, so going from one non-null listener to a different non-null
        // listener makes no call here and the view keeps the listener it already has.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            fileDirectory.setClickListener(clickListener_OnClickListener);
        }
        if (dirCount_StringAttributeData != null ? !dirCount_StringAttributeData.equals(that.dirCount_StringAttributeData) : that.dirCount_StringAttributeData != null) {
            fileDirectory.setDirCount(dirCount_StringAttributeData.toString(fileDirectory.getContext()));
        }
    }

    @Override
    public void handlePostBind(final FileDirectory object, final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs after bind, so it sees the row with every attribute already
            // applied.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // The same check as before bind, repeated to catch a bound listener that changed the
        // model.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FileDirectoryModel_ onBind(OnModelBoundListener<FileDirectoryModel_, FileDirectory> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(FileDirectory object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clearing the listener on unbind stops a recycled row from still running this model's
        // click handler.
        object.setClickListener(null);
    }

    @Override
    public FileDirectoryModel_ onUnbind(OnModelUnboundListener<FileDirectoryModel_, FileDirectory> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FileDirectory object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The user's listener is called before the base class handles the new visibility
            // state.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public FileDirectoryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FileDirectoryModel_, FileDirectory> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FileDirectory object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public FileDirectoryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FileDirectoryModel_, FileDirectory> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full span count makes each directory row take a whole row in a grid
        // layout.
        return spanCount;
    }

    @Override
    public FileDirectoryModel_ dirName(String dirName) {
        onMutation();
        this.dirName_String = dirName;
        return this;
    }

    public String dirName() {
        return dirName_String;
    }

    /**
     * Resolves the count the same way bind does, so callers get the text the row would show.
     */
    public CharSequence getDirCount(Context context) {
        return dirCount_StringAttributeData.toString(context);
    }

    @Override
    public FileDirectoryModel_ dirCount(CharSequence dirCount) {
        onMutation();
        // Every dirCount variant writes into the one shared attribute, so the last call wins,
        // whether it passed text, a resource or a plural.
        this.dirCount_StringAttributeData.setValue(dirCount);
        return this;
    }

    @Override
    public FileDirectoryModel_ dirCount(int stringRes) {
        onMutation();
        this.dirCount_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public FileDirectoryModel_ dirCount(int stringRes, Object... formatArgs) {
        onMutation();
        this.dirCount_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public FileDirectoryModel_ dirCountQuantityRes(int stringRes, int quantity, Object... formatArgs) {
        onMutation();
        this.dirCount_StringAttributeData.setValue(stringRes, quantity, formatArgs);
        return this;
    }

    @Override
    public FileDirectoryModel_ clickListener(OnModelClickListener<FileDirectoryModel_, FileDirectory> listener) {
        onMutation();
        if (listener == null) {
            clickListener_OnClickListener = null;
        } else {
            // Wraps the model-aware listener in a plain View.OnClickListener so the view can store
            // it; a null listener clears the field instead.
            clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public FileDirectoryModel_ clickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.clickListener_OnClickListener = onClickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    @Override
    public FileDirectoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FileDirectoryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FileDirectoryModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FileDirectoryModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FileDirectoryModel_ id(CharSequence key1, CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public FileDirectoryModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FileDirectoryModel_ layout(int layoutRes) {
        // Rows are built in buildView, so a layout resource cannot be used and setting one always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public FileDirectoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FileDirectoryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FileDirectoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FileDirectoryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public FileDirectoryModel_ reset() {
        // Every field is cleared, and the count gets a fresh StringAttributeData, before
        // super.reset clears the base model state, so a reused model keeps no earlier values.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.dirName_String = null;
        this.dirCount_StringAttributeData = new StringAttributeData(null);
        this.clickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FileDirectoryModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FileDirectoryModel_ that = (FileDirectoryModel_) other;
        // Listeners are compared by presence only; any two non-null listeners count as equal.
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
        if (dirName_String != null ? !dirName_String.equals(that.dirName_String) : that.dirName_String != null) {
            return false;
        }
        if (dirCount_StringAttributeData != null
                ? !dirCount_StringAttributeData.equals(that.dirCount_StringAttributeData)
                : that.dirCount_StringAttributeData != null) {
            return false;
        }
        return (clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 when set and 0 when null, which matches the presence-only rule in
        // equals, so equal models always get equal hashes.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (dirName_String != null ? dirName_String.hashCode() : 0);
        result = 31 * result + (dirCount_StringAttributeData != null ? dirCount_StringAttributeData.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four lifecycle listeners are left out; only the name, the count data and the click
        // listener are shown.
        return "FileDirectoryModel_{" +
                "dirName_String=" + dirName_String +
                ", dirCount_StringAttributeData=" + dirCount_StringAttributeData +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
