/*
 * Binds the ime_full_candidates layout: three RecyclerViews for candidates, category and
 * functions, plus four divider views. inflate puts the layout's children into the caller's parent
 * and binds that parent, so getRoot returns that parent. bind searches for the seven ids in
 * declaration order and throws with the resource name of the first one it cannot find. The binding
 * object is created only after all seven lookups succeed.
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

public final class ImeFullCandidatesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView candidates;

  @NonNull
  public final RecyclerView category;

  /**
   * The dividers are typed only as View, so any view class carrying these ids satisfies the
   * lookup.
   */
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

  private ImeFullCandidatesBinding(@NonNull View rootView, @NonNull RecyclerView candidates,
      @NonNull RecyclerView category, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull RecyclerView functions) {
    this.rootView = rootView;
    this.candidates = candidates;
    this.category = category;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.functions = functions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeFullCandidatesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guard exists because @NonNull is only an annotation. Without it, a null parent would
    // reach the inflater and then bind instead of failing here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_full_candidates, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeFullCandidatesBinding bind(@NonNull View rootView) {
    int id;
    // R.id.candidates is the same id the single-row candidates binding uses. The search is limited
    // to the views beneath this rootView, so the two layouts do not pick up each other's list.
    missingId: {
      id = R.id.candidates;
      RecyclerView candidates = ViewBindings.findChildViewById(rootView, id);
      if (candidates == null) {
        break missingId;
      }

      id = R.id.category;
      RecyclerView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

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

      return new ImeFullCandidatesBinding(rootView, candidates, category, divider1, divider2,
          divider3, divider4, functions);
    }
    // Resolving the name needs rootView's Resources. The exception carries the full resource name
    // of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
