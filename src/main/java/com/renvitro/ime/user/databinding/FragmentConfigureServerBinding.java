/*
 * Maps the nine children of a ScrollView layout to final fields: two EditText inputs, each with a
 * TextView label, a logo ImageView, an EpoxyRecyclerView, the title bar, and two more TextViews.
 * Control runs from either inflate overload into bind. bind resolves the ids one at a time and
 * builds the object only when none is missing. The binding holds no state other than these
 * references.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

/**
 * Typed view references for R.layout.fragment_configure_server, rooted in a ScrollView. Several
 * ids are the same R.id constants used by FragmentConfigureServerConfigBinding, but each
 * binding resolves them only within its own inflated tree.
 */
public final class FragmentConfigureServerBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView. A ScrollView takes a single direct child,
   * so every view below sits under that child, and the search in bind still reaches it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etBusinessserveraddress;

  @NonNull
  public final EditText etH5serveraddress;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Looked up like any other child; this binding sets no adapter, layout manager or models on it.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBusinessserveraddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvH5serveraddress;

  @NonNull
  public final TextView tvRestartTakesEffect;

  /**
   * Only bind calls this constructor, after checking every argument for null.
   */
  private FragmentConfigureServerBinding(@NonNull ScrollView rootView,
      @NonNull EditText etBusinessserveraddress, @NonNull EditText etH5serveraddress,
      @NonNull ImageView ivLogo, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBusinessserveraddress,
      @NonNull TextView tvDesc, @NonNull TextView tvH5serveraddress,
      @NonNull TextView tvRestartTakesEffect) {
    this.rootView = rootView;
    this.etBusinessserveraddress = etBusinessserveraddress;
    this.etH5serveraddress = etH5serveraddress;
    this.ivLogo = ivLogo;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvBusinessserveraddress = tvBusinessserveraddress;
    this.tvDesc = tvDesc;
    this.tvH5serveraddress = tvH5serveraddress;
    this.tvRestartTakesEffect = tvRestartTakesEffect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigureServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root loses any layout_ attributes that need
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigureServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the ScrollView itself, which is what bind
    // expects as its root.
    View root = inflater.inflate(R.layout.fragment_configure_server, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere from this layout. Lookups run in field order and stop at the
   * first null.
   */
  @NonNull
  public static FragmentConfigureServerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if tv_desc is the only id missing, six lookups succeed, id is set to
      // R.id.tv_desc, that lookup returns null, and the break leaves tv_desc as the id reported.
      id = R.id.et_businessserveraddress;
      // The generic result is cast to EditText on assignment, so a view with this id but a
      // different class throws ClassCastException rather than being treated as missing.
      EditText etBusinessserveraddress = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessserveraddress == null) {
        break missingId;
      }

      id = R.id.et_h5serveraddress;
      EditText etH5serveraddress = ViewBindings.findChildViewById(rootView, id);
      if (etH5serveraddress == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // EpoxyRecyclerView is matched by id alone; its adapter state is not touched while binding.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_businessserveraddress;
      TextView tvBusinessserveraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessserveraddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_h5serveraddress;
      TextView tvH5serveraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvH5serveraddress == null) {
        break missingId;
      }

      id = R.id.tv_restart_takes_effect;
      TextView tvRestartTakesEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTakesEffect == null) {
        break missingId;
      }

      // Cast to ScrollView after all children are found. A root of any other type fails here with
      // ClassCastException.
      return new FragmentConfigureServerBinding((ScrollView) rootView, etBusinessserveraddress,
          etH5serveraddress, ivLogo, recyclerView, titleBar, tvBusinessserveraddress, tvDesc,
          tvH5serveraddress, tvRestartTakesEffect);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every @NonNull field honest for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
