/*
 * Describes one full-width AIChatTipsView row for an Epoxy controller and copies its settings onto
 * that view. Each builder setter calls onMutation, stores its value and returns this, so calls can
 * be chained while the model is being built. addTo refuses a model whose aiEngineStyle was never
 * set. bind either pushes every value to a fresh view or, given the previous model, pushes only
 * the values that differ, and unbind detaches the three click callbacks. A BitSet records which
 * attributes were set explicitly, and bind uses it to decide between the string and the int form
 * of the engine icon.
 */
package com.renvitro.ime.inputmethod.view.tools;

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

import java.util.BitSet;

import kotlin.Pair;

/**
 * Implements the generated builder interface, so every setter and id, show or hide overload
 * returns this concrete type instead of the plain EpoxyModel.
 */
public class AIChatTipsViewModel_ extends com.airbnb.epoxy.EpoxyModel<AIChatTipsView> implements GeneratedModel<AIChatTipsView>, AIChatTipsViewModelBuilder {
    /**
     * Required attribute with no default: the setter rejects null, and addTo throws unless bit 3
     * of assignedAttributes_Epoxy shows it was set.
     */
    private Pair<Integer, Integer> aiEngineStyle;
    private OnModelBoundListener<AIChatTipsViewModel_, AIChatTipsView> onModelBoundListener_Epoxy;
    private OnModelUnboundListener<AIChatTipsViewModel_, AIChatTipsView> onModelUnboundListener_Epoxy;
    private OnModelVisibilityStateChangedListener<AIChatTipsViewModel_, AIChatTipsView> onModelVisibilityStateChangedListener_Epoxy;
    private OnModelVisibilityChangedListener<AIChatTipsViewModel_, AIChatTipsView> onModelVisibilityChangedListener_Epoxy;
    /**
     * Only bits 1, 2 and 3 are read or written here. Bit 1 means the icon was given as a string,
     * bit 2 means it was given as an int, and bit 3 means the style was set.
     */
    private final BitSet assignedAttributes_Epoxy = new BitSet(12);
    private String aiEngineName_String = null;
    private String aiEngineIcon_String = null;
    /**
     * Holds 0 whenever the string icon form is the one in use, because the string setter clears
     * it.
     */
    private int aiEngineIcon_Int = 0;
    private boolean showAiChatEntry_Boolean = false;
    private boolean showChangeImeModeEntry_Boolean = false;
    private int aiChatRecordDrawable_Int = 0;
    private boolean showAiEngine_Boolean = false;
    private boolean showExpandBtn_Boolean = false;
    /**
     * The View listener setters store their argument as is, while the OnModelClickListener setters
     * store a wrapper, so bind always hands the view plain View listeners.
     */
    private View.OnClickListener changeImeModeCallback_OnClickListener = null;
    private View.OnClickListener aiEngineClickListener_OnClickListener = null;
    private View.OnLongClickListener resetGuideConfig_OnLongClickListener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedAttributes_Epoxy.get(3)) {
            throw new IllegalStateException("A value is required for setAiEngineStyle");
        }

    }

    @Override
    public AIChatTipsView buildView(ViewGroup parent) {
        AIChatTipsView view = new AIChatTipsView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AIChatTipsView object, final int position) {
        // Runs before each bind and fails if any setter called onMutation after the model was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AIChatTipsView view) {
        super.bind(view);
        view.changeImeModeCallback(changeImeModeCallback_OnClickListener);
        view.showAiEngine(showAiEngine_Boolean);
        view.showAiChatEntry(showAiChatEntry_Boolean);
        view.showChangeImeModeEntry(showChangeImeModeEntry_Boolean);
        view.resetGuideConfig(resetGuideConfig_OnLongClickListener);
        view.aiChatRecordDrawable(aiChatRecordDrawable_Int);
        view.showExpandBtn(showExpandBtn_Boolean);
        view.aiEngineClickListener(aiEngineClickListener_OnClickListener);
        view.setAiEngineName(aiEngineName_String);
        view.setAiEngineStyle(aiEngineStyle);
        if (assignedAttributes_Epoxy.get(1)) {
            view.setAiEngineIcon(aiEngineIcon_String);
        } else {
            if (assignedAttributes_Epoxy.get(2)) {
                view.setAiEngineIcon(aiEngineIcon_Int);
            } else {
                view.setAiEngineIcon(aiEngineIcon_String);
            }
        }
    }

    @Override
    public void bind(AIChatTipsView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof AIChatTipsViewModel_)) {
            bind(view);
            return;
        }
        AIChatTipsViewModel_ that = (AIChatTipsViewModel_) previousModel;
        super.bind(view);
        // Listeners are compared by presence only. A listener is pushed again when one model has
        // it and the other has null, not when two different non-null listeners replace each other.
        if ((changeImeModeCallback_OnClickListener == null) != (that.changeImeModeCallback_OnClickListener == null)) {
            view.changeImeModeCallback(changeImeModeCallback_OnClickListener);
        }
        if (showAiEngine_Boolean != that.showAiEngine_Boolean) {
            view.showAiEngine(showAiEngine_Boolean);
        }
        if (showAiChatEntry_Boolean != that.showAiChatEntry_Boolean) {
            view.showAiChatEntry(showAiChatEntry_Boolean);
        }
        if (showChangeImeModeEntry_Boolean != that.showChangeImeModeEntry_Boolean) {
            view.showChangeImeModeEntry(showChangeImeModeEntry_Boolean);
        }
        if ((resetGuideConfig_OnLongClickListener == null) != (that.resetGuideConfig_OnLongClickListener == null)) {
            view.resetGuideConfig(resetGuideConfig_OnLongClickListener);
        }
        if (aiChatRecordDrawable_Int != that.aiChatRecordDrawable_Int) {
            view.aiChatRecordDrawable(aiChatRecordDrawable_Int);
        }
        if (showExpandBtn_Boolean != that.showExpandBtn_Boolean) {
            view.showExpandBtn(showExpandBtn_Boolean);
        }
        if ((aiEngineClickListener_OnClickListener == null) != (that.aiEngineClickListener_OnClickListener == null)) {
            view.aiEngineClickListener(aiEngineClickListener_OnClickListener);
        }
        // Null-safe comparison. Example: null against null skips the call, null against "a" pushes
        // null, and "a" against "b" pushes "b".
        if ((aiEngineName_String != null) ? !aiEngineName_String.equals(that.aiEngineName_String) : that.aiEngineName_String != null) {
            view.setAiEngineName(aiEngineName_String);
        }
        if ((aiEngineStyle != null) ? !aiEngineStyle.equals(that.aiEngineStyle) : that.aiEngineStyle != null) {
            view.setAiEngineStyle(aiEngineStyle);
        }
        // With a string icon now, the view is updated if the previous model did not use a string
        // or used a different one. With an int icon now, only the int values are compared. With
        // neither set now, null is pushed only if the previous model had set some icon, which
        // clears it from the view.
        if (assignedAttributes_Epoxy.get(1)) {
            if (!that.assignedAttributes_Epoxy.get(1) || ((aiEngineIcon_String != null) ? !aiEngineIcon_String.equals(that.aiEngineIcon_String) : that.aiEngineIcon_String != null)) {
                view.setAiEngineIcon(aiEngineIcon_String);
            }
        } else {
            if (assignedAttributes_Epoxy.get(2)) {
                if (aiEngineIcon_Int != that.aiEngineIcon_Int) {
                    view.setAiEngineIcon(aiEngineIcon_Int);
                }
            } else {
                if (that.assignedAttributes_Epoxy.get(1) || that.assignedAttributes_Epoxy.get(2)) {
                    view.setAiEngineIcon(aiEngineIcon_String);
                }
            }
        }
    }

    @Override
    public void handlePostBind(AIChatTipsView object, int position) {
        if (onModelBoundListener_Epoxy != null) {
            onModelBoundListener_Epoxy.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AIChatTipsViewModel_ onBind(OnModelBoundListener<AIChatTipsViewModel_, AIChatTipsView> listener) {
        onMutation();
        this.onModelBoundListener_Epoxy = listener;
        return this;
    }

    @Override
    public void unbind(AIChatTipsView view) {
        super.unbind(view);
        if (onModelUnboundListener_Epoxy != null) {
            onModelUnboundListener_Epoxy.onModelUnbound(this, view);
        }
        view.changeImeModeCallback( null);
        view.aiEngineClickListener( null);
        view.resetGuideConfig( null);
    }

    @Override
    public AIChatTipsViewModel_ onUnbind(OnModelUnboundListener<AIChatTipsViewModel_, AIChatTipsView> listener) {
        onMutation();
        this.onModelUnboundListener_Epoxy = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AIChatTipsView view) {
        if (onModelVisibilityStateChangedListener_Epoxy != null) {
            onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public AIChatTipsViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AIChatTipsViewModel_, AIChatTipsView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_Epoxy = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AIChatTipsView view) {
        if (onModelVisibilityChangedListener_Epoxy != null) {
            onModelVisibilityChangedListener_Epoxy.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public AIChatTipsViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AIChatTipsViewModel_, AIChatTipsView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_Epoxy = listener;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineName(String aiEngineName) {
        onMutation();
        this.aiEngineName_String = aiEngineName;
        return this;
    }

    public String aiEngineName() {
        return aiEngineName_String;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineIcon(String aiEngineIcon) {
        assignedAttributes_Epoxy.set(1);
        assignedAttributes_Epoxy.clear(2);
        aiEngineIcon_Int = 0;
        onMutation();
        this.aiEngineIcon_String = aiEngineIcon;
        return this;
    }

    public String aiEngineIconString() {
        return aiEngineIcon_String;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineIcon(int aiEngineIcon) {
        assignedAttributes_Epoxy.set(2);
        assignedAttributes_Epoxy.clear(1);
        aiEngineIcon_String = null;
        onMutation();
        this.aiEngineIcon_Int = aiEngineIcon;
        return this;
    }

    public int aiEngineIconInt() {
        return aiEngineIcon_Int;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineStyle(Pair<Integer,Integer> aiEngineStyle) {
        if (aiEngineStyle == null) {
            throw new IllegalArgumentException("aiEngineStyle cannot be null");
        }
        assignedAttributes_Epoxy.set(3);
        onMutation();
        this.aiEngineStyle = aiEngineStyle;
        return this;
    }

    public Pair<Integer,Integer> aiEngineStyle() {
        return aiEngineStyle;
    }

    @Override
    public AIChatTipsViewModel_ showAiChatEntry(boolean showAiChatEntry) {
        onMutation();
        this.showAiChatEntry_Boolean = showAiChatEntry;
        return this;
    }

    public boolean showAiChatEntry() {
        return showAiChatEntry_Boolean;
    }

    @Override
    public AIChatTipsViewModel_ showChangeImeModeEntry(boolean showChangeImeModeEntry) {
        onMutation();
        this.showChangeImeModeEntry_Boolean = showChangeImeModeEntry;
        return this;
    }

    public boolean showChangeImeModeEntry() {
        return showChangeImeModeEntry_Boolean;
    }

    @Override
    public AIChatTipsViewModel_ aiChatRecordDrawable(int aiChatRecordDrawable) {
        onMutation();
        this.aiChatRecordDrawable_Int = aiChatRecordDrawable;
        return this;
    }

    public int aiChatRecordDrawable() {
        return aiChatRecordDrawable_Int;
    }

    @Override
    public AIChatTipsViewModel_ showAiEngine(boolean showAiEngine) {
        onMutation();
        this.showAiEngine_Boolean = showAiEngine;
        return this;
    }

    public boolean showAiEngine() {
        return showAiEngine_Boolean;
    }

    @Override
    public AIChatTipsViewModel_ showExpandBtn(boolean showExpandBtn) {
        onMutation();
        this.showExpandBtn_Boolean = showExpandBtn;
        return this;
    }

    public boolean showExpandBtn() {
        return showExpandBtn_Boolean;
    }

    @Override
    public AIChatTipsViewModel_ changeImeModeCallback(OnModelClickListener<AIChatTipsViewModel_, AIChatTipsView> changeImeModeCallback) {
        onMutation();
        if (changeImeModeCallback == null) {
            this.changeImeModeCallback_OnClickListener = null;
        } else {
            this.changeImeModeCallback_OnClickListener = new WrappedEpoxyModelClickListener<>(changeImeModeCallback);
        }
        return this;
    }

    @Override
    public AIChatTipsViewModel_ changeImeModeCallback(View.OnClickListener changeImeModeCallback) {
        onMutation();
        this.changeImeModeCallback_OnClickListener = changeImeModeCallback;
        return this;
    }

    public View.OnClickListener changeImeModeCallback() {
        return changeImeModeCallback_OnClickListener;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineClickListener(OnModelClickListener<AIChatTipsViewModel_, AIChatTipsView> aiEngineClickListener) {
        onMutation();
        if (aiEngineClickListener == null) {
            this.aiEngineClickListener_OnClickListener = null;
        } else {
            this.aiEngineClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(aiEngineClickListener);
        }
        return this;
    }

    @Override
    public AIChatTipsViewModel_ aiEngineClickListener(View.OnClickListener aiEngineClickListener) {
        onMutation();
        this.aiEngineClickListener_OnClickListener = aiEngineClickListener;
        return this;
    }

    public View.OnClickListener aiEngineClickListener() {
        return aiEngineClickListener_OnClickListener;
    }

    @Override
    public AIChatTipsViewModel_ resetGuideConfig(OnModelLongClickListener<AIChatTipsViewModel_, AIChatTipsView> resetGuideConfig) {
        onMutation();
        if (resetGuideConfig == null) {
            this.resetGuideConfig_OnLongClickListener = null;
        } else {
            this.resetGuideConfig_OnLongClickListener = new WrappedEpoxyModelClickListener<>(resetGuideConfig);
        }
        return this;
    }

    @Override
    public AIChatTipsViewModel_ resetGuideConfig(View.OnLongClickListener resetGuideConfig) {
        onMutation();
        this.resetGuideConfig_OnLongClickListener = resetGuideConfig;
        return this;
    }

    public View.OnLongClickListener resetGuideConfig() {
        return resetGuideConfig_OnLongClickListener;
    }

    @Override
    public AIChatTipsViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AIChatTipsViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AIChatTipsViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AIChatTipsViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AIChatTipsViewModel_ reset() {
        onModelBoundListener_Epoxy = null;
        onModelUnboundListener_Epoxy = null;
        onModelVisibilityStateChangedListener_Epoxy = null;
        onModelVisibilityChangedListener_Epoxy = null;
        assignedAttributes_Epoxy.clear();
        aiEngineName_String = null;
        aiEngineIcon_String = null;
        aiEngineIcon_Int = 0;
        aiEngineStyle = null;
        showAiChatEntry_Boolean = false;
        showChangeImeModeEntry_Boolean = false;
        aiChatRecordDrawable_Int = 0;
        showAiEngine_Boolean = false;
        showExpandBtn_Boolean = false;
        changeImeModeCallback_OnClickListener = null;
        aiEngineClickListener_OnClickListener = null;
        resetGuideConfig_OnLongClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof AIChatTipsViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AIChatTipsViewModel_ that = (AIChatTipsViewModel_) o;
        // The four lifecycle listeners are not pushed to the view, yet they still take part in
        // equality through their presence.
        if((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        if((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
            return false;
        }
        if((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
            return false;
        }
        if((onModelVisibilityChangedListener_Epoxy == null) != (that.onModelVisibilityChangedListener_Epoxy == null)) {
            return false;
        }
        if((aiEngineName_String != null) ? !aiEngineName_String.equals(that.aiEngineName_String) : that.aiEngineName_String != null) {
            return false;
        }
        // Both icon fields are compared directly rather than through the BitSet. The setters keep
        // the unused form at null or 0, so its comparison stays neutral.
        if((aiEngineIcon_String != null) ? !aiEngineIcon_String.equals(that.aiEngineIcon_String) : that.aiEngineIcon_String != null) {
            return false;
        }
        if(aiEngineIcon_Int != that.aiEngineIcon_Int) {
            return false;
        }
        if((aiEngineStyle != null) ? !aiEngineStyle.equals(that.aiEngineStyle) : that.aiEngineStyle != null) {
            return false;
        }
        if(showAiChatEntry_Boolean != that.showAiChatEntry_Boolean) {
            return false;
        }
        if(showChangeImeModeEntry_Boolean != that.showChangeImeModeEntry_Boolean) {
            return false;
        }
        if(aiChatRecordDrawable_Int != that.aiChatRecordDrawable_Int) {
            return false;
        }
        if(showAiEngine_Boolean != that.showAiEngine_Boolean) {
            return false;
        }
        if(showExpandBtn_Boolean != that.showExpandBtn_Boolean) {
            return false;
        }
        if((changeImeModeCallback_OnClickListener == null) != (that.changeImeModeCallback_OnClickListener == null)) {
            return false;
        }
        if((aiEngineClickListener_OnClickListener == null) != (that.aiEngineClickListener_OnClickListener == null)) {
            return false;
        }
        if((resetGuideConfig_OnLongClickListener == null) != (that.resetGuideConfig_OnLongClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals field by field: listener fields add 1 or 0 according to whether they are
        // present, so equal models always produce equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (aiEngineName_String != null ? aiEngineName_String.hashCode() : 0);
        result = 31 * result + (aiEngineIcon_String != null ? aiEngineIcon_String.hashCode() : 0);
        result = 31 * result + aiEngineIcon_Int;
        result = 31 * result + (aiEngineStyle != null ? aiEngineStyle.hashCode() : 0);
        result = 31 * result + (showAiChatEntry_Boolean ? 1 : 0);
        result = 31 * result + (showChangeImeModeEntry_Boolean ? 1 : 0);
        result = 31 * result + aiChatRecordDrawable_Int;
        result = 31 * result + (showAiEngine_Boolean ? 1 : 0);
        result = 31 * result + (showExpandBtn_Boolean ? 1 : 0);
        result = 31 * result + (changeImeModeCallback_OnClickListener != null ? 1 : 0);
        result = 31 * result + (aiEngineClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (resetGuideConfig_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the value and click-listener fields but not the four lifecycle listeners, then
        // appends the superclass description.
        return "AIChatTipsViewModel_{" +
            "aiEngineName_String=" + aiEngineName_String +
            ", aiEngineIcon_String=" + aiEngineIcon_String +
            ", aiEngineIcon_Int=" + aiEngineIcon_Int +
            ", aiEngineStyle_Pair=" + aiEngineStyle +
            ", showAiChatEntry_Boolean=" + showAiChatEntry_Boolean +
            ", showChangeImeModeEntry_Boolean=" + showChangeImeModeEntry_Boolean +
            ", aiChatRecordDrawable_Int=" + aiChatRecordDrawable_Int +
            ", showAiEngine_Boolean=" + showAiEngine_Boolean +
            ", showExpandBtn_Boolean=" + showExpandBtn_Boolean +
            ", changeImeModeCallback_OnClickListener=" + changeImeModeCallback_OnClickListener +
            ", aiEngineClickListener_OnClickListener=" + aiEngineClickListener_OnClickListener +
            ", resetGuideConfig_OnLongClickListener=" + resetGuideConfig_OnLongClickListener +
        "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
