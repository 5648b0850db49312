/*
 * Supplies a RecyclerView-based pager with one page per drawable in the given list. Each view
 * holder wraps an inflated banner binding, and binding a position shows that list entry's drawable
 * in the holder's image view.
 */
package com.renvitro.ime

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvitro.ime.databinding.ItemBannerGuideBinding

class GuideViewPagerAdapter(private val imageList: List<Drawable>) : RecyclerView.Adapter<GuideViewPagerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // attachToParent is false because the RecyclerView adds each holder's root view itself.
        val binding = ItemBannerGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Position is always below getItemCount, so it indexes the list directly.
        holder.binding.ivBannerGuide.setImageDrawable(imageList[position])
    }

    inner class BannerViewHolder(val binding: ItemBannerGuideBinding) : RecyclerView.ViewHolder(binding.root)

}
