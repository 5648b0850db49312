/*
 * Binds a layout holding a plain RecyclerView and a close ImageView. inflate places the layout's
 * views into the given parent and binds that parent as the root. bind looks up candidates first
 * and then close, throwing with the resource name of whichever is missing first.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeTipsClipboardTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView candidates;

  @NonNull
  public final ImageView close;

  private ImeTipsClipboardTextBinding(@NonNull View rootView,
      @NonNull RecyclerView candidates, @NonNull ImageView close) {
    this.rootView = rootView;
    this.candidates = candidates;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeTipsClipboardTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required both as the inflation target and as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent means no separate root view exists, so the holder wraps parent itself.
    inflater.inflate(R.layout.ime_tips_clipboard_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeTipsClipboardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // candidates is checked before close. If both are absent, only candidates appears in the
      // exception.
      id = R.id.candidates;
      RecyclerView candidates = ViewBindings.findChildViewById(rootView, id);
      if (candidates == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new ImeTipsClipboardTextBinding(rootView, candidates, close);
    }
    // The failing int id is turned into its resource name so the exception text identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
