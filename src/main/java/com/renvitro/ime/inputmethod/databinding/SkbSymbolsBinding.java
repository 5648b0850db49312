/*
 * Binds the symbol keyboard layout's views into typed fields: four divider views and three
 * RecyclerViews for functions, indicators and symbols. inflate adds the skb_symbols views straight
 * into a caller-supplied parent and then calls bind on that parent, so the binding's root is the
 * parent itself and getRoot returns whatever the caller passed in. Every field is set once in the
 * private constructor. A binding only exists when each of the seven required children was found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class SkbSymbolsBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final RecyclerView functions;

  @NonNull
  public final RecyclerView indicators;

  @NonNull
  public final RecyclerView symbols;

  private SkbSymbolsBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull RecyclerView functions, @NonNull RecyclerView indicators,
      @NonNull RecyclerView symbols) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.functions = functions;
    this.indicators = indicators;
    this.symbols = symbols;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkbSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the parameter
    // name instead of failing deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, which is why the children are then looked up from parent.
    inflater.inflate(R.layout.skb_symbols, parent);
    return bind(parent);
  }

  @NonNull
  public static SkbSymbolsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup returns null it still holds the ID that
    // failed, and the code after the labeled block reports that one.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.functions;
      RecyclerView functions = ViewBindings.findChildViewById(rootView, id);
      if (functions == null) {
        break missingId;
      }

      id = R.id.indicators;
      RecyclerView indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.symbols;
      RecyclerView symbols = ViewBindings.findChildViewById(rootView, id);
      if (symbols == null) {
        break missingId;
      }

      return new SkbSymbolsBinding(rootView, divider1, divider2, divider3, divider4, functions,
          indicators, symbols);
    }
    // Reached only through a break; e.g. if divider1 and divider2 exist but divider3 does not, id
    // is R.id.divider3 and the message ends with its resource name, ending in id/divider3. Checks
    // run in field order, so only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
