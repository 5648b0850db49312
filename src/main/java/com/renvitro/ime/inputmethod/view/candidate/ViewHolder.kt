/*
 * A plain holder for one item view, shared by all three delegates.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
