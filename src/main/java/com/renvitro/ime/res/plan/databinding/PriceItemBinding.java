/*
 * Binds the price_item layout. inflate attaches it to a parent and binds that parent, and bind
 * finds eight required views under the root by ID, seven TextViews and one plain View, keeping
 * each in a public field. A missing view stops bind with a NullPointerException naming the first
 * missing ID, so a returned binding has every field set.
 */
package com.renvitro.ime.res.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.plan.R;

public final class PriceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDurationSubtitle;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvPromoteFrequency;

  @NonNull
  public final TextView tvPromoteRemainDays;

  @NonNull
  public final View vBkg;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private PriceItemBinding(@NonNull View rootView, @NonNull TextView tvCurrency,
      @NonNull TextView tvDurationSubtitle, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvPromoteFrequency, @NonNull TextView tvPromoteRemainDays,
      @NonNull View vBkg) {
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
    this.tvDurationSubtitle = tvDurationSubtitle;
    this.tvDurationTitle = tvDurationTitle;
    this.tvPrice = tvPrice;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvPromoteFrequency = tvPromoteFrequency;
    this.tvPromoteRemainDays = tvPromoteRemainDays;
    this.vBkg = vBkg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the parent itself.
    return rootView;
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message parent, even though the parameter
    // is marked non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the layout to parent is what lets bind search parent for these IDs.
    inflater.inflate(R.layout.price_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from tv_currency to v_bkg; a failure at any step leaves the block
    // with id set to that step's ID.
    missingId: {
      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_duration_subtitle;
      TextView tvDurationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_promote_frequency;
      TextView tvPromoteFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteFrequency == null) {
        break missingId;
      }

      id = R.id.tv_promote_remain_days;
      TextView tvPromoteRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteRemainDays == null) {
        break missingId;
      }

      id = R.id.v_bkg;
      // Typed as View, so v_bkg may be any kind of view.
      View vBkg = ViewBindings.findChildViewById(rootView, id);
      if (vBkg == null) {
        break missingId;
      }

      // Reached only when all eight views exist.
      return new PriceItemBinding(rootView, tvCurrency, tvDurationSubtitle, tvDurationTitle,
          tvPrice, tvPriceOriginal, tvPromoteFrequency, tvPromoteRemainDays, vBkg);
    }
    // getResourceName gives the full name, e.g. one ending in tv_price_original when that is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
