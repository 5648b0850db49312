/*
 * Gives typed access to the eight views of the skb_container layout. There are four
 * ParentViewModelContainer views, for the candidates, function, keyboard and tips areas, plus a
 * draggable floating button and a loading layout with its screener view and text. inflate attaches
 * the layout into the caller's parent and binds that parent, so getRoot returns that parent. bind
 * resolves all eight ids in alphabetical order and throws a NullPointerException naming the first
 * one that is absent. Every field is final and non-null once a binding exists.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.ParentViewModelContainer;
import com.renvitro.ime.inputmethod.view.widget.DragFloatActionButton;

public final class SkbContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DragFloatActionButton backToSkb;

  /**
   * One of four fields of the same container type. They differ only by the id each was found
   * under, so swapping ids in the layout would silently swap these fields.
   */
  @NonNull
  public final ParentViewModelContainer candidatesContainer;

  @NonNull
  public final ParentViewModelContainer functionContainer;

  /**
   * The loading id maps to a LinearLayout here but to a Group in SelectFilePreviewBinding. Each
   * layout must supply the type its binding assigns, or the lookup throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final View loadingScreener;

  @NonNull
  public final ParentViewModelContainer skbContainer;

  @NonNull
  public final ParentViewModelContainer tipsContainer;

  @NonNull
  public final TextView tvLoading;

  private SkbContainerBinding(@NonNull View rootView,
      @NonNull DragFloatActionButton backToSkb,
      @NonNull ParentViewModelContainer candidatesContainer,
      @NonNull ParentViewModelContainer functionContainer, @NonNull LinearLayout loading,
      @NonNull View loadingScreener, @NonNull ParentViewModelContainer skbContainer,
      @NonNull ParentViewModelContainer tipsContainer, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.backToSkb = backToSkb;
    this.candidatesContainer = candidatesContainer;
    this.functionContainer = functionContainer;
    this.loading = loading;
    this.loadingScreener = loadingScreener;
    this.skbContainer = skbContainer;
    this.tipsContainer = tipsContainer;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkbContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; the views cannot be placed without a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views into parent. The returned view is dropped because bind
    // searches parent.
    inflater.inflate(R.layout.skb_container, parent);
    return bind(parent);
  }

  /**
   * Checks back_to_skb, candidates_container, function_container, loading, loading_screener,
   * skb_container, tips_container and tv_loading in that order. A binding is built only if all
   * eight are found.
   */
  @NonNull
  public static SkbContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out of this block with id still on that view. For example, if
    // function_container is missing, it is reported, and the five ids after it are never searched.
    missingId: {
      id = R.id.back_to_skb;
      DragFloatActionButton backToSkb = ViewBindings.findChildViewById(rootView, id);
      if (backToSkb == null) {
        break missingId;
      }

      id = R.id.candidates_container;
      ParentViewModelContainer candidatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (candidatesContainer == null) {
        break missingId;
      }

      id = R.id.function_container;
      ParentViewModelContainer functionContainer = ViewBindings.findChildViewById(rootView, id);
      if (functionContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_screener;
      View loadingScreener = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreener == null) {
        break missingId;
      }

      id = R.id.skb_container;
      // The layout must contain a child with the skb_container id. Only the children of rootView
      // are searched here, so the parent's own id does not satisfy this lookup.
      ParentViewModelContainer skbContainer = ViewBindings.findChildViewById(rootView, id);
      if (skbContainer == null) {
        break missingId;
      }

      id = R.id.tips_container;
      ParentViewModelContainer tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new SkbContainerBinding(rootView, backToSkb, candidatesContainer, functionContainer,
          loading, loadingScreener, skbContainer, tipsContainer, tvLoading);
    }
    // Builds the exception text from the first missing id's resource name, in "package:id/entry"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
