/*
 * Typed references to the five required views of the contactable_chat_record layout. inflate
 * attaches that layout's views straight to the given parent and binds the parent, so the parent
 * becomes the root. bind finds each view under the root in a fixed order, then either builds the
 * binding or throws, naming the first missing ID.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.ContactableView;

public final class ContactableChatRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ContactableView contactable;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headPhone;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Only bind calls this, once all five views are found, so every field holds a view.
   */
  private ContactableChatRecordBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull ContactableView contactable, @NonNull View divider, @NonNull ImageView headPhone,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.contactable = contactable;
    this.divider = divider;
    this.headPhone = headPhone;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactableChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null from Java code is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contactable_chat_record, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactableChatRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view not found; if close
      // and divider were both absent, close is reported, being first.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.head_phone;
      ImageView headPhone = ViewBindings.findChildViewById(rootView, id);
      if (headPhone == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ContactableChatRecordBinding(rootView, close, contactable, divider, headPhone,
          recyclerView);
    }
    // getResourceName turns the int ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
