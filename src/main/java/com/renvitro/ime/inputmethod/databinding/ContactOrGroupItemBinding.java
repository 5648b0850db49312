/*
 * Binds the contact_or_group_item layout, whose only required child is a ContactableView with id
 * contactable. With one lookup, bind checks it directly and throws a NullPointerException naming
 * the id if it is absent. inflate first attaches the layout to the parent and then binds that
 * parent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.ContactableView;

public final class ContactOrGroupItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContactableView contactable;

  private ContactOrGroupItemBinding(@NonNull View rootView,
      @NonNull ContactableView contactable) {
    this.rootView = rootView;
    this.contactable = contactable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactOrGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test makes a null parent fail with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_or_group_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactOrGroupItemBinding bind(@NonNull View rootView) {
    int id = R.id.contactable;
    // Searches only below rootView; the result must be a ContactableView, or the cast applied on
    // assignment throws ClassCastException.
    ContactableView contactable = ViewBindings.findChildViewById(rootView, id);
    if (contactable == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with a non-null contactable, so the field is never null.
    return new ContactOrGroupItemBinding(rootView, contactable);
  }
}
