/*
 * Plain RecyclerView holder shared by every delegate in these adapters.
 */
package com.renvitro.ime.inputmethod.view.skb.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
