/*
 * Holds typed references to nine children of R.layout.fragment_log_off under a ConstraintLayout
 * root: the title bar, an EditText, a BLTextView, plain Views and several TextViews. inflate
 * produces the tree and bind resolves each id in a fixed order. The private constructor runs only
 * after every lookup succeeds. The fields are final, so the binding stays tied to one inflated
 * tree.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;
import com.noober.background.view.BLTextView;

public final class FragmentLogOffBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; the same applies to
   * line1.
   */
  @NonNull
  public final View checkBg;

  @NonNull
  public final TextView checkTipTv;

  @NonNull
  public final TextView getVerifyCodeTv;

  @NonNull
  public final TextView giveUpLogoffTv;

  @NonNull
  public final View line1;

  /**
   * The only BLTextView here. A plain TextView with this id would fail the cast in bind.
   */
  @NonNull
  public final BLTextView logoffTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText verifyCodeEt;

  /**
   * Private; bind supplies the arguments after its null checks.
   */
  private FragmentLogOffBinding(@NonNull ConstraintLayout rootView, @NonNull View checkBg,
      @NonNull TextView checkTipTv, @NonNull TextView getVerifyCodeTv,
      @NonNull TextView giveUpLogoffTv, @NonNull View line1, @NonNull BLTextView logoffTv,
      @NonNull TextView phoneTv, @NonNull TitleBar titleBar, @NonNull EditText verifyCodeEt) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.checkTipTv = checkTipTv;
    this.getVerifyCodeTv = getVerifyCodeTv;
    this.giveUpLogoffTv = giveUpLogoffTv;
    this.line1 = line1;
    this.logoffTv = logoffTv;
    this.phoneTv = phoneTv;
    this.titleBar = titleBar;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_log_off, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. Lookups stop at the first id that is not found.
   */
  @NonNull
  public static FragmentLogOffBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkBg;
      // Assigned to View, so no class check applies. For the typed lookups that follow, a view of
      // the wrong class throws ClassCastException rather than reading as missing.
      View checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.checkTipTv;
      TextView checkTipTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTipTv == null) {
        break missingId;
      }

      // Example: if getVerifyCodeTv is missing, checkBg and checkTipTv are found first, id is then
      // R.id.getVerifyCodeTv, and the break reports that id.
      id = R.id.getVerifyCodeTv;
      TextView getVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.giveUpLogoffTv;
      TextView giveUpLogoffTv = ViewBindings.findChildViewById(rootView, id);
      if (giveUpLogoffTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.logoffTv;
      BLTextView logoffTv = ViewBindings.findChildViewById(rootView, id);
      if (logoffTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verifyCodeEt;
      EditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all nine lookups. A root of another type fails here
      // with ClassCastException.
      return new FragmentLogOffBinding((ConstraintLayout) rootView, checkBg, checkTipTv,
          getVerifyCodeTv, giveUpLogoffTv, line1, logoffTv, phoneTv, titleBar, verifyCodeEt);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever holds a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
