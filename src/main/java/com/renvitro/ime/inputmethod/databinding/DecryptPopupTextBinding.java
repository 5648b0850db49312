/*
 * Binds the rich text view inside the text popup layout, whose root is a ScrollView. inflate
 * creates the root, adds it to parent only on request, and binds it. bind checks for the single
 * child and casts the root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.mention.RichTextView;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupTextBinding implements ViewBinding {
  private final ScrollView rootView;

  public final RichTextView tv;

  private DecryptPopupTextBinding(ScrollView rootView, RichTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DecryptPopupTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DecryptPopupTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.decrypt_popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DecryptPopupTextBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv;
      RichTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The ScrollView cast runs after tv is found, so a view of another type that holds tv throws
      // a ClassCastException.
      return new DecryptPopupTextBinding((ScrollView) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
