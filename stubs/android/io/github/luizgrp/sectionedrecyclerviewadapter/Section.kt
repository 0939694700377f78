// Replacement for SectionedRecyclerViewAdapter (not served here): a section is a header and its
// items, each with its own layout and view holder.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class Section(val headerResourceId: Int, val itemResourceId: Int) {

    abstract fun getContentItemsTotal(): Int

    abstract fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder)

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
