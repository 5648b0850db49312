/*
 * Describes one received contact card row for an Epoxy-driven list and builds its
 * ReceiveContactCard view in code, with no layout resource. It holds the card values and the click
 * and long-click listeners. Each setter goes through onMutation and returns this, so calls can be
 * chained. addTo refuses to add the model unless index and cardName were set, which the BitSet
 * records. On bind the values are pushed into the view; when rebinding over an earlier model of
 * this class, only the changed ones are pushed. equals and hashCode cover the values but only
 * whether each listener is present, and the controller uses them to tell when a row needs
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

import java.util.BitSet;

public class ReceiveContactCardModel_ extends EpoxyModel<ReceiveContactCard> implements GeneratedModel<ReceiveContactCard>, ReceiveContactCardModelBuilder {
    private OnModelBoundListener<ReceiveContactCardModel_, ReceiveContactCard> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ReceiveContactCardModel_, ReceiveContactCard> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ReceiveContactCardModel_, ReceiveContactCard> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ReceiveContactCardModel_, ReceiveContactCard> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Tracks which required values were set: cardName sets bit 0 and index sets bit 4, and addTo
     * checks only these two bits. reset clears every bit, so a reset model must be given both
     * values again before it can be added.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
    /**
     * Required value with no default: it stays null until cardName(String) is called, and addTo
     * throws while it is unset.
     */
    private String cardName_String;
    private String cardAvatar_String = null;
    private int cardMemberType_Int = 0;
    private String hostApp_String = null;
    /**
     * Required like cardName_String; it is only set through index(String), which also sets bit 4.
     */
    private String index_String;
    private boolean needSendReceipt_Boolean = false;
    private View.OnClickListener clickListener_OnClickListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;

    public ReceiveContactCardModel_() {
    }

    /**
     * The super call and the debug validation run first, then the required values are checked:
     * index before cardName. A model missing both therefore reports setIndex. Either failure
     * throws IllegalStateException and leaves the model unusable until the value is set.
     */
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(4)) {
            throw new IllegalStateException("A value is required for setIndex");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setCardName");
        }
    }

    public ReceiveContactCard buildView(ViewGroup parent) {
        ReceiveContactCard receiveContactCard = new ReceiveContactCard(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the card fills the list width and is as
        // tall as its content.
        receiveContactCard.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return receiveContactCard;
    }

    /**
     * Runs before the bind and throws if the model's state no longer matches the state it had when
     * it was added to the controller.
     */
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ReceiveContactCard receiveContactCard, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Every value is pushed, nulls and defaults included, so a recycled view keeps nothing from
     * the row it showed before.
     */
    public void bind(ReceiveContactCard receiveContactCard) {
        super.bind(receiveContactCard);
        receiveContactCard.setClickListener(this.clickListener_OnClickListener);
        receiveContactCard.setIndex(this.index_String);
        receiveContactCard.setNeedSendReceipt(this.needSendReceipt_Boolean);
        receiveContactCard.setLongClickListener(this.longClickListener_OnLongClickListener);
        receiveContactCard.setCardAvatar(this.cardAvatar_String);
        receiveContactCard.setCardMemberType(this.cardMemberType_Int);
        receiveContactCard.setHostApp(this.hostApp_String);
        receiveContactCard.setCardName(this.cardName_String);
    }

    /**
     * Binding over a model of another class falls back to the full bind; otherwise only changed
     * values reach the view. Example: the previous model had index "3" and name "A", and this one
     * has index "3" and name "B"; only setCardName("B") is called. Listeners are compared only by
     * null-ness, so replacing one non-null listener with another calls no setter, and the view
     * keeps the listener from the earlier bind.
     */
    public void bind(ReceiveContactCard receiveContactCard, EpoxyModel previousModel) {
        if (!(previousModel instanceof ReceiveContactCardModel_)) {
            this.bind(receiveContactCard);
        } else {
            ReceiveContactCardModel_ that = (ReceiveContactCardModel_)previousModel;
            super.bind(receiveContactCard);
            if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                receiveContactCard.setClickListener(this.clickListener_OnClickListener);
            }

            // Null-safe comparison: when this value is null and the old one is not, the setter is
            // called with null to clear the view; when both are null it is skipped.
            if (this.index_String != null) {
                if (!this.index_String.equals(that.index_String)) {
                    receiveContactCard.setIndex(this.index_String);
                }
            } else if (that.index_String != null) {
                receiveContactCard.setIndex(this.index_String);
            }

            if (this.needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
                receiveContactCard.setNeedSendReceipt(this.needSendReceipt_Boolean);
            }

            if ((this.longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
                receiveContactCard.setLongClickListener(this.longClickListener_OnLongClickListener);
            }

            if (this.cardAvatar_String != null) {
                if (!this.cardAvatar_String.equals(that.cardAvatar_String)) {
                    receiveContactCard.setCardAvatar(this.cardAvatar_String);
                }
            } else if (that.cardAvatar_String != null) {
                receiveContactCard.setCardAvatar(this.cardAvatar_String);
            }

            if (this.cardMemberType_Int != that.cardMemberType_Int) {
                receiveContactCard.setCardMemberType(this.cardMemberType_Int);
            }

            if (this.hostApp_String != null) {
                if (!this.hostApp_String.equals(that.hostApp_String)) {
                    receiveContactCard.setHostApp(this.hostApp_String);
                }
            } else if (that.hostApp_String != null) {
                receiveContactCard.setHostApp(this.hostApp_String);
            }

            if (this.cardName_String != null) {
                if (!this.cardName_String.equals(that.cardName_String)) {
                    receiveContactCard.setCardName(this.cardName_String);
                }
            } else if (that.cardName_String != null) {
                receiveContactCard.setCardName(this.cardName_String);
            }

        }
    }

    /**
     * The bound listener runs before the check, so a listener that changes this model during the
     * callback makes the check throw.
     */
    public void handlePostBind(ReceiveContactCard object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ReceiveContactCardModel_ onBind(OnModelBoundListener<ReceiveContactCardModel_, ReceiveContactCard> onModelBoundListener) {
        // Like every setter here, it calls onMutation before writing the field.
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    /**
     * Only the listeners are cleared from the view, so a recycled view cannot fire this model's
     * handlers. The other values stay until the next bind overwrites them.
     */
    public void unbind(ReceiveContactCard object) {
        super.unbind(object);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

        object.setClickListener(null);
        object.setLongClickListener(null);
    }

    public ReceiveContactCardModel_ onUnbind(OnModelUnboundListener<ReceiveContactCardModel_, ReceiveContactCard> onModelUnboundListener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    /**
     * The registered listener is told first, then the base class.
     */
    public void onVisibilityStateChanged(int visibilityState, ReceiveContactCard object) {
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public ReceiveContactCardModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveContactCardModel_, ReceiveContactCard> onModelVisibilityStateChangedListener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ReceiveContactCard object) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public ReceiveContactCardModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveContactCardModel_, ReceiveContactCard> onModelVisibilityChangedListener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    /**
     * A null is rejected before bit 0 or the field changes, so a failed call leaves the model as
     * it was.
     */
    public ReceiveContactCardModel_ cardName(String cardName) {
        if (cardName == null) {
            throw new IllegalArgumentException("cardName cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            this.onMutation();
            this.cardName_String = cardName;
            return this;
        }
    }

    public String cardName() {
        return this.cardName_String;
    }

    /**
     * Optional: null is accepted and is also the default.
     */
    public ReceiveContactCardModel_ cardAvatar(String cardAvatar) {
        this.onMutation();
        this.cardAvatar_String = cardAvatar;
        return this;
    }

    public String cardAvatar() {
        return this.cardAvatar_String;
    }

    public ReceiveContactCardModel_ cardMemberType(int cardMemberType) {
        this.onMutation();
        this.cardMemberType_Int = cardMemberType;
        return this;
    }

    public int cardMemberType() {
        return this.cardMemberType_Int;
    }

    public ReceiveContactCardModel_ hostApp(String hostApp) {
        this.onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return this.hostApp_String;
    }

    /**
     * A null is rejected before anything changes; success sets bit 4, which addTo requires.
     */
    public ReceiveContactCardModel_ index(String index) {
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(4);
            this.onMutation();
            this.index_String = index;
            return this;
        }
    }

    public String index() {
        return this.index_String;
    }

    public ReceiveContactCardModel_ needSendReceipt(boolean needSendReceipt) {
        this.onMutation();
        this.needSendReceipt_Boolean = needSendReceipt;
        return this;
    }

    public boolean needSendReceipt() {
        return this.needSendReceipt_Boolean;
    }

    /**
     * A model-aware listener is wrapped into a plain View.OnClickListener, and null clears it.
     * Both overloads write the same field, so the last call wins.
     */
    public ReceiveContactCardModel_ clickListener(OnModelClickListener<ReceiveContactCardModel_, ReceiveContactCard> onModelClickListener) {
        this.onMutation();
        if (onModelClickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }

        return this;
    }

    public ReceiveContactCardModel_ clickListener(View.OnClickListener clickListener) {
        this.onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return this.clickListener_OnClickListener;
    }

    /**
     * Same wrapping as clickListener, for long clicks. Null clears the field, and the
     * plain-listener overload overwrites the same field.
     */
    public ReceiveContactCardModel_ longClickListener(OnModelLongClickListener<ReceiveContactCardModel_, ReceiveContactCard> onModelLongClickListener) {
        this.onMutation();
        if (onModelLongClickListener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(onModelLongClickListener);
        }

        return this;
    }

    public ReceiveContactCardModel_ longClickListener(View.OnLongClickListener longClickListener) {
        this.onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return this.longClickListener_OnLongClickListener;
    }

    /**
     * The id overloads delegate to EpoxyModel and narrow the return type so chaining keeps this
     * class.
     */
    public ReceiveContactCardModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ReceiveContactCardModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ReceiveContactCardModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public ReceiveContactCardModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ReceiveContactCardModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public ReceiveContactCardModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView rather than a layout resource.
     */
    public ReceiveContactCardModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public ReceiveContactCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns the full count, so the row spans the whole grid width: with 4 spans, it takes 4.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public ReceiveContactCardModel_ show() {
        super.show();
        return this;
    }

    public ReceiveContactCardModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public ReceiveContactCardModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Throws for the same reason as layout(int): there is no layout resource to return.
     */
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Restores every field to its declared default, then lets the base class reset its own state.
     * The required values become unset again.
     */
    public ReceiveContactCardModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.cardName_String = null;
        this.cardAvatar_String = null;
        this.cardMemberType_Int = 0;
        this.hostApp_String = null;
        this.index_String = null;
        this.needSendReceipt_Boolean = false;
        this.clickListener_OnClickListener = null;
        this.longClickListener_OnLongClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Strings are compared null-safely, and listeners only by whether each is null. Two models
     * that differ only in which non-null click listener they hold are therefore equal, so the
     * controller sees no change between them.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReceiveContactCardModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReceiveContactCardModel_ that = (ReceiveContactCardModel_)o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                if (this.cardName_String != null) {
                    if (!this.cardName_String.equals(that.cardName_String)) {
                        return false;
                    }
                } else if (that.cardName_String != null) {
                    return false;
                }

                if (this.cardAvatar_String != null) {
                    if (!this.cardAvatar_String.equals(that.cardAvatar_String)) {
                        return false;
                    }
                } else if (that.cardAvatar_String != null) {
                    return false;
                }

                if (this.cardMemberType_Int != that.cardMemberType_Int) {
                    return false;
                } else {
                    if (this.hostApp_String != null) {
                        if (!this.hostApp_String.equals(that.hostApp_String)) {
                            return false;
                        }
                    } else if (that.hostApp_String != null) {
                        return false;
                    }

                    if (this.index_String != null) {
                        if (!this.index_String.equals(that.index_String)) {
                            return false;
                        }
                    } else if (that.index_String != null) {
                        return false;
                    }

                    if (this.needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
                        return false;
                    } else if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                        return false;
                    } else {
                        return (this.longClickListener_OnLongClickListener == null) == (that.longClickListener_OnLongClickListener == null);
                    }
                }
            }
        }
    }

    /**
     * Matches equals: each listener adds 1 or 0 for presence, and each value adds its own hash,
     * folded with the factor 31. Models that are equal under equals therefore get the same hash.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.cardName_String != null ? this.cardName_String.hashCode() : 0);
        result = 31 * result + (this.cardAvatar_String != null ? this.cardAvatar_String.hashCode() : 0);
        result = 31 * result + this.cardMemberType_Int;
        result = 31 * result + (this.hostApp_String != null ? this.hostApp_String.hashCode() : 0);
        result = 31 * result + (this.index_String != null ? this.index_String.hashCode() : 0);
        result = 31 * result + (this.needSendReceipt_Boolean ? 1 : 0);
        result = 31 * result + (this.clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (this.longClickListener_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        return "ReceiveContactCardModel_{cardName_String=" + this.cardName_String + ", cardAvatar_String=" + this.cardAvatar_String + ", cardMemberType_Int=" + this.cardMemberType_Int + ", hostApp_String=" + this.hostApp_String + ", index_String=" + this.index_String + ", needSendReceipt_Boolean=" + this.needSendReceipt_Boolean + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + ", longClickListener_OnLongClickListener=" + this.longClickListener_OnLongClickListener + "}" + super.toString();
    }

    /**
     * Always 0 for this model.
     */
    protected int getViewType() {
        return 0;
    }
}
