/*
 * Binds the all_chat_record panel: a close text view, a ContactableView, a divider, a Guideline,
 * an indicator image and an EpoxyRecyclerView. inflate merges the layout into a required parent
 * and binds that parent as the root. bind resolves six children in a fixed order and throws on the
 * first missing one, so every field of a returned binding is set.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.ContactableView;

public final class AllChatRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This close field is a TextView, while the close field in the chat engine binding is an
   * ImageView.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final ContactableView contactable;

  @NonNull
  public final View divider;

  /**
   * A Guideline is an invisible ConstraintLayout anchor that other views are positioned against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private AllChatRecordBinding(@NonNull View rootView, @NonNull TextView close,
      @NonNull ContactableView contactable, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull ImageView indicator, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.contactable = contactable;
    this.divider = divider;
    this.guideline = guideline;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AllChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content becomes children of parent in this call, which is why parent, not a new view, is
    // bound next.
    inflater.inflate(R.layout.all_chat_record, parent);
    return bind(parent);
  }

  @NonNull
  public static AllChatRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactable;
      ContactableView contactable = ViewBindings.findChildViewById(rootView, id);
      if (contactable == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AllChatRecordBinding(rootView, close, contactable, divider, guideline, indicator,
          recyclerView);
    }
    // The numeric id is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
