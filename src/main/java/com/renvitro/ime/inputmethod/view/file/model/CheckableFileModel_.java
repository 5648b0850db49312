/*
 * Holds the values for one CheckableFile row in a list built by an EpoxyController and copies them
 * onto the view when it is bound. Each setter calls onMutation before storing, so the library's
 * validation can report a model changed after being added. addTo enforces that fileType was set.
 * buildView creates the view in code, the one-argument bind copies every attribute, and the
 * two-argument bind compares against the previous model and touches only what differs. equals and
 * hashCode compare values but only the presence of listeners, which decides whether the controller
 * treats a new model as changed.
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
import com.renvitro.ime.common.utils.InnerFileType;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a programmatically created {@link CheckableFile}.
 */
public class CheckableFileModel_ extends EpoxyModel<CheckableFile> implements GeneratedModel<CheckableFile>, CheckableFileModelBuilder {
    /**
     * Called from handlePostBind after each bind; equals and hashCode look only at whether it is
     * set.
     */
    private OnModelBoundListener<CheckableFileModel_, CheckableFile> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CheckableFileModel_, CheckableFile> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CheckableFileModel_, CheckableFile> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CheckableFileModel_, CheckableFile> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Only bit 1 is used: fileType sets it, reset clears it, and addTo checks it.
     */
    private final BitSet AttributeBits = new BitSet(7);

    private String fileName;
    private InnerFileType fileType;

    private String fileSize;

    private boolean checked = false;

    /**
     * Holds whichever otherName form was set last; it is resolved to text only at bind time, using
     * the view's context.
     */
    private StringAttributeData otherName = new StringAttributeData(null);
    /**
     * Both listeners default to null and are passed to the view unchanged, including when null.
     */
    private Function1<? super Boolean, Unit> onCheckedChangeListener = null;
    private View.OnClickListener clickListener = null;

    public CheckableFileModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The fileType check follows the add, so a missing value throws while the controller is
        // building its models.
        addWithDebugValidation(controller);
        // bit 1 is set once fileType has been assigned
        if (!AttributeBits.get(1)) {
            throw new IllegalStateException("A value is required for setFileType");
        }
    }

    @Override
    public CheckableFile buildView(ViewGroup parent) {
        // The view is made from the parent's context rather than inflated, which is why layout and
        // getDefaultLayout throw.
        CheckableFile checkableFile = new CheckableFile(parent.getContext());
        // match_parent width, wrap_content height
        checkableFile.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return checkableFile;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CheckableFile checkableFile, int position) {
        // Fails if the model no longer matches the state recorded when it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CheckableFile checkableFile) {
        // Full bind: every attribute is pushed regardless of what the view held before, and
        // otherName is turned into text here.
        super.bind(checkableFile);
        checkableFile.setFileName(fileName);
        checkableFile.setFileType(fileType);
        checkableFile.setClickListener(clickListener);
        checkableFile.setFileSize(fileSize);
        checkableFile.setChecked(checked);
        checkableFile.setOnCheckedChangeListener(onCheckedChangeListener);
        checkableFile.setOtherName(otherName.toString(checkableFile.getContext()));
    }

    @Override
    public void bind(CheckableFile checkableFile, EpoxyModel previousModel) {
        // A previous model of another type gives no basis for comparison, so this falls back to a
        // full bind.
        if (!(previousModel instanceof CheckableFileModel_)) {
            bind(checkableFile);
            return;
        }
        CheckableFileModel_ that = (CheckableFileModel_) previousModel;
        super.bind(checkableFile);
        // Value attributes use null-safe equals; only those that differ from the previous model
        // are set on the view.
        if ((fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)) {
            checkableFile.setFileName(fileName);
        }
        if ((fileType != null ? !fileType.equals(that.fileType) : that.fileType != null)) {
            checkableFile.setFileType(fileType);
        }
        // Listeners are compared only by presence. If the previous model had listener A and this
        // one has B, both are non-null, so setClickListener is skipped and the view keeps A.
        if ((clickListener == null) != (that.clickListener == null)) {
            checkableFile.setClickListener(clickListener);
        }
        if ((fileSize != null ? !fileSize.equals(that.fileSize) : that.fileSize != null)) {
            checkableFile.setFileSize(fileSize);
        }
        if (checked != that.checked) {
            checkableFile.setChecked(checked);
        }
        if ((onCheckedChangeListener == null) != (that.onCheckedChangeListener == null)) {
            checkableFile.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        // Compares the unresolved attribute data, so it catches changes to the resource id or its
        // arguments as well as to plain text.
        if ((otherName != null ? !otherName.equals(that.otherName) : that.otherName != null)) {
            checkableFile.setOtherName(otherName.toString(checkableFile.getContext()));
        }
    }

    @Override
    public void handlePostBind(CheckableFile checkableFile, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener receives the model, the view and the adapter position.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, checkableFile, position);
        }
        // Runs after the bound listener, so a change made during bind or inside that listener is
        // reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CheckableFileModel_ onBind(OnModelBoundListener<CheckableFileModel_, CheckableFile> onModelBoundListener) {
        // Each lifecycle setter also goes through onMutation, because these listeners take part in
        // equals and hashCode.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(CheckableFile checkableFile) {
        super.unbind(checkableFile);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            // The unbound listener runs after super.unbind and before the view's listeners are
            // cleared, so it still sees them attached.
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, checkableFile);
        }
        // Clearing both callbacks means a recycled view keeps no listener from this model.
        checkableFile.setOnCheckedChangeListener(null);
        checkableFile.setClickListener(null);
    }

    @Override
    public CheckableFileModel_ onUnbind(OnModelUnboundListener<CheckableFileModel_, CheckableFile> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CheckableFile checkableFile) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The visibility-state listener is called before the base handling.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, checkableFile, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, checkableFile);
    }

    @Override
    public CheckableFileModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CheckableFileModel_, CheckableFile> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CheckableFile checkableFile) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, checkableFile, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, checkableFile);
    }

    @Override
    public CheckableFileModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CheckableFileModel_, CheckableFile> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public CheckableFileModel_ fileName(String fileName) {
        onMutation();
        this.fileName = fileName;
        return this;
    }

    public String fileName() {
        return fileName;
    }

    @Override
    public CheckableFileModel_ fileType(InnerFileType fileType) {
        // The check comes before the bit is set, so a rejected null leaves the model unchanged.
        if (fileType == null) {
            throw new IllegalArgumentException("fileType cannot be null");
        }
        AttributeBits.set(1);
        onMutation();
        this.fileType = fileType;
        return this;
    }

    public InnerFileType fileType() {
        return fileType;
    }

    @Override
    public CheckableFileModel_ fileSize(String fileSize) {
        onMutation();
        this.fileSize = fileSize;
        return this;
    }

    public String fileSize() {
        return fileSize;
    }

    @Override
    public CheckableFileModel_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    public boolean checked() {
        return checked;
    }

    public CharSequence getOtherName(Context context) {
        // Resolves the stored form with the caller's context; for a plural resource it formats
        // with the stored count and arguments.
        return otherName.toString(context);
    }

    @Override
    public CheckableFileModel_ otherName(CharSequence otherName) {
        onMutation();
        // All four otherName setters write into the same StringAttributeData, replacing whatever
        // form it held.
        this.otherName.setValue(otherName);
        return this;
    }

    @Override
    public CheckableFileModel_ otherName(int otherNameStringRes) {
        onMutation();
        otherName.setValue(otherNameStringRes);
        return this;
    }

    @Override
    public CheckableFileModel_ otherName(int otherNameStringRes, Object... otherNameFormatArgs) {
        onMutation();
        otherName.setValue(otherNameStringRes, otherNameFormatArgs);
        return this;
    }

    @Override
    public CheckableFileModel_ otherNameQuantityRes(int otherNameStringRes, int pluralInt, Object... otherNameFormatArgs) {
        onMutation();
        otherName.setValue(otherNameStringRes, pluralInt, otherNameFormatArgs);
        return this;
    }

    @Override
    public CheckableFileModel_ onCheckedChangeListener(Function1<? super Boolean, Unit> onCheckedChangeListener) {
        onMutation();
        this.onCheckedChangeListener = onCheckedChangeListener;
        return this;
    }

    public Function1<? super Boolean, Unit> onCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    @Override
    public CheckableFileModel_ clickListener(OnModelClickListener<CheckableFileModel_, CheckableFile> clickListener) {
        onMutation();
        // Null clears the field. Otherwise the model-aware listener is wrapped into a
        // View.OnClickListener, so clickListener() returns the wrapper, not the object passed in.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public CheckableFileModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public CheckableFileModel_ id(long id) {
        // The id overloads delegate to the base model and return this, so chaining keeps the
        // concrete type.
        super.id(id);
        return this;
    }

    @Override
    public CheckableFileModel_ id(Number... value) {
        super.id(value);
        return this;
    }

    @Override
    public CheckableFileModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CheckableFileModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CheckableFileModel_ id(CharSequence key1, CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public CheckableFileModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CheckableFileModel_ layout(int layoutRes) {
        // Views are built in code, so a layout resource cannot be applied.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public CheckableFileModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public CheckableFileModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CheckableFileModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CheckableFileModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CheckableFileModel_ reset() {
        // Clears every listener, the required-value bit and every attribute. otherName gets a
        // fresh StringAttributeData, not a cleared one; the base state is reset last.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        AttributeBits.clear();
        this.fileName = null;
        this.fileType = null;
        this.fileSize = null;
        this.checked = false;
        this.otherName = new StringAttributeData(null);
        this.onCheckedChangeListener = null;
        this.clickListener = null;
        super.reset();
        return this;
    }

    // spans the whole row
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns a constant 0 instead of deriving the type from a layout, since this model has
        // none.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckableFileModel_)) return false;
        // Base model fields are compared first, then this model's attributes.
        if (!super.equals(o)) return false;
        CheckableFileModel_ that = (CheckableFileModel_) o;
        // Listeners count only by presence, so two models that differ only in which listener they
        // hold are equal and cause no rebind.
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
        if ((fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)) {
            return false;
        }
        if ((fileType != null ? !fileType.equals(that.fileType) : that.fileType != null)) {
            return false;
        }
        if ((fileSize != null ? !fileSize.equals(that.fileSize) : that.fileSize != null)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if ((otherName != null ? !otherName.equals(that.otherName) : that.otherName != null)) {
            return false;
        }
        if ((onCheckedChangeListener == null) != (that.onCheckedChangeListener == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0. For example, with a base hash h and only a
        // bound listener set, the first step gives 31h + 1.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
        result = 31 * result + (fileSize != null ? fileSize.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (otherName != null ? otherName.hashCode() : 0);
        result = 31 * result + (onCheckedChangeListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four lifecycle listeners and onCheckedChangeListener are left out; the base model's
        // text is appended at the end.
        return "CheckableFileModel_{" +
                "fileName_String=" + fileName +
                ", " + "fileType_InnerFileType=" + fileType +
                ", " + "fileSize_String=" + fileSize +
                ", " + "checked_Boolean=" + checked +
                ", " + "otherName_StringAttributeData=" + otherName +
                ", " + "clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
}
