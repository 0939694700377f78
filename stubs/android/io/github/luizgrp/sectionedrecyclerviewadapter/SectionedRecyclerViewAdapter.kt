// Replacement for SectionedRecyclerViewAdapter (not served here): shows each added section as its
// header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Section>()

    fun addSection(section: Section) {
        sections.add(section)
    }

    fun removeAllSections() {
        sections.clear()
    }

    /**
     * Every section adds a header row even with no items, while in the real library a section's
     * header is optional.
     */
    override fun getItemCount(): Int = sections.sumOf { it.getContentItemsTotal() + 1 }

    // Two view types a section: 2 * index for its header, 2 * index + 1 for its items.
    override fun getItemViewType(position: Int): Int {
        val (index, item) = locate(position)
        return 2 * index + if (item < 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val isHeader = viewType % 2 == 0
        val view = LayoutInflater.from(parent.context).inflate(
            if (isHeader) section.headerResourceId else section.itemResourceId, parent, false)
        return if (isHeader) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, item) = locate(position)
        if (item < 0) sections[index].onBindHeaderViewHolder(holder)
        else sections[index].onBindItemViewHolder(holder, item)
    }

    // The section of an adapter position and the item's position in it, -1 for its header.
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val end = start + section.getContentItemsTotal() + 1
            if (position < end) return Pair(index, position - start - 1)
            start = end
        }
        throw IndexOutOfBoundsException("position $position of $start")
    }
}
