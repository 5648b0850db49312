/*
 * Binds the eight required views of the fragment_password_forget_first layout to typed final
 * fields. inflate produces the tree from that layout and passes it to bind. bind resolves each
 * child by ID under the root, breaks out at the first one missing and throws with its resource
 * name. Otherwise it casts the root to ConstraintLayout and constructs the binding. Callers read
 * the public fields directly; only the root is private.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentPasswordForgetFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInput;

  /**
   * Declared as plain View, so any view class under R.id.line satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContactSupport;

  /**
   * Declared as AppCompatTextView, narrower than the TextView fields, so a plain TextView under
   * tv_country_code fails its cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  private FragmentPasswordForgetFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etInput, @NonNull View line,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvContactSupport, @NonNull AppCompatTextView tvCountryCode,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etInput = etInput;
    this.line = line;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvContactSupport = tvContactSupport;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordForgetFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root's layout
    // attributes have no parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordForgetFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_forget_first, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent fails on addView. The add
      // precedes bind, so a missing child leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordForgetFirstBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Each lookup assigns id first, so the value at a break is the ID that failed. For example,
    // with et_code, et_input and line present but recycler_view absent, the fourth lookup breaks
    // and recycler_view is reported.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      TextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new FragmentPasswordForgetFirstBinding((ConstraintLayout) rootView, etCode, etInput,
          line, recyclerView, titleBar, tvContactSupport, tvCountryCode, tvGetCode);
    }
    // The thrown NullPointerException carries the missing view's name, and nothing is returned, so
    // callers never see a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
