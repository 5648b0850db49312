/*
 * Draws one selectable price card for a plan: its duration, current price, struck-through original
 * price, and optional promotion labels with remaining time. Epoxy calls each property setter first
 * and then the @AfterPropsSet methods. So every view that depends on several properties together,
 * such as the promotion labels, the price texts and the card width, is computed there from the
 * stored fields. Only isChecked and setDuration write to views directly when set.
 */
package com.renvitro.ime.res.plan.model

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.base.extensions.getFormattedPrice
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.plan.R
import com.renvitro.ime.res.plan.databinding.PriceItemBinding
import java.text.SimpleDateFormat
import java.util.SimpleTimeZone
import kotlin.time.Duration.Companion.days

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT, fullSpan = true)
class PriceItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all cards and created on first use; the zero-offset zone makes a millisecond
         * count format as elapsed time, so 3,723,000 ms prints as 01:01:03.
         */
        private val timeFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat("HH:mm:ss").apply { timeZone = SimpleTimeZone(0, "") }
        }
    }

    private val binding = PriceItemBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Marks both the background and the remaining-days label as selected, so any selected-state
   * drawables on them follow the check.
   */
  @set:ModelProp
  var isChecked = false
        set(value) {
      field = value
      binding.vBkg.isSelected = value
      binding.tvPromoteRemainDays.isSelected = value
    }

    @set:ModelProp
    var isPromote = false
    @set:ModelProp
    var promoteFrequency = 0//促销类型,0：限时特价 1: 限时限量特价，2：每日一次，3: 每周一次 4：每月一次
    @set:ModelProp
    var promoteRemainTime = 0L
    @set:ModelProp
    var currencySymbol = ""
    @set:ModelProp
    var price = 0
    @set:ModelProp
    var originalPrice = 0
    @set:ModelProp
    var iapFormatPrice = ""
    @set:ModelProp
    var originalIapFormatPrice = ""

    init {
        // Both price fields are drawn at weight 700; OR-ing in the strike-through flag keeps the
        // original-price view's existing paint flags.
        binding.tvCurrency.setTextFontWeight(700)
        binding.tvPrice.setTextFontWeight(700)
        binding.tvPriceOriginal.run { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    @ModelProp
    fun setDuration(duration: Int) {
        // Integer division by 31 picks the layout: 93 days gives 3 in the title and 93 in the
        // subtitle, while 30 days gives 0 and shows days only.
        val month = duration / 31
        if (month >= 1) {
            binding.tvDurationTitle.text = context.getString(R.string.pay_text_package_month, month)
            binding.tvDurationSubtitle.text =
                context.getString(R.string.pay_text_package_day, duration)
        } else {
            binding.tvDurationTitle.text =
                context.getString(R.string.pay_text_packageday, duration)
            // Cleared so a reused card does not keep a subtitle from month mode.
            binding.tvDurationSubtitle.text = ""
        }
    }

    @AfterPropsSet
    fun setPromoteFrequency() {
        // When the card is not promoted, or the frequency is outside 0 to 4, the result is null,
        // which hides the label and clears its text.
        val promoteType = if (isPromote) {
            when (promoteFrequency) {
                0 -> context.getString(R.string.pay_text_limitedtimeoffer)
                1 -> context.getString(R.string.pay_text_once)
                2 -> context.getString(R.string.pay_text_daily)
                3 -> context.getString(R.string.pay_text_weekly)
                4 -> context.getString(R.string.pay_text_monthly)
                else -> null
            }
        } else null

        binding.tvPromoteFrequency.isVisible = promoteType != null
        binding.tvPromoteFrequency.text = promoteType
    }

    @AfterPropsSet
    fun setPromoteRemainDays(): TextView = binding.tvPromoteRemainDays.apply {
        // Hidden when not promoted; when promoted it is always shown, with one of three texts
        // chosen by the remaining milliseconds.
        if (!isPromote) isVisible = false
        else {
            // More than one day left shows whole days by truncation, so 216,000,000 ms (2.5 days)
            // shows 2.
            if (promoteRemainTime > 1.days.inWholeMilliseconds) {
                text = context.getString(
                    R.string.pay_text_expire, promoteRemainTime / 1000 / 60 / 60 / 24
                )
                setTextColor("#765220".toColorInt())
                setBackgroundResource(R.drawable.sel_bkg_promote_text_normal)
                visibility = VISIBLE
            } else if (promoteRemainTime > 0L) {
                text = context.getString(
                    R.string.pay_text_expire_hour, timeFormatter.format(promoteRemainTime)
                )
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.bkg_promote_text_in_one_day)
                visibility = VISIBLE
            } else {
                // Zero or negative remaining time falls through to the expire-soon text.
                text = context.getString(R.string.pay_text_expire_soon)
                setTextColor("#765220".toColorInt())
                setBackgroundResource(R.drawable.sel_bkg_promote_text_normal)
                visibility = VISIBLE
            }
        }
    }

    @AfterPropsSet
    fun setPrices() {
        // A non-empty ready-made price string takes priority over the symbol and integer price;
        // the currency view is emptied so only that string shows.
        if (iapFormatPrice.isNotEmpty()) {
            binding.tvCurrency.text = ""
            binding.tvPrice.text = iapFormatPrice
            binding.tvPriceOriginal.apply {
                // The struck-through original shows only when promoted and the integer
                // originalPrice exceeds price, even though the text displayed is the formatted
                // string.
                isVisible = if (isPromote && originalPrice > price) {
                    text = originalIapFormatPrice
                    true
                } else false
            }
        } else {
            binding.tvCurrency.text = currencySymbol
            binding.tvPrice.text = price.getFormattedPrice()
            binding.tvPriceOriginal.apply {
                isVisible = if (isPromote && originalPrice > price) {
                    text = currencySymbol + originalPrice.getFormattedPrice()
                    true
                } else false
            }
        }
    }

    @AfterPropsSet
    fun setViewSize() {
        // Requires the view to already have layout params from its parent; before that, this
        // throws.
        val lp = layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        lp.width = if (isPromote) {
            resources.getDimensionPixelSize(R.dimen.price_item_promote_width)
        } else {
            resources.getDimensionPixelSize(R.dimen.price_item_width)
        }
        // Assigning the params back is what makes the view apply the new width.
        layoutParams = lp
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        binding.root.singleClick(listener)
    }
}
