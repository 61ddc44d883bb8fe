// Stand-in for the image slider library com.smarteist.autoimageslider, which no registry here
// serves: a frame that shows one slide of its adapter at a time; a tap shows the next one.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var adapter: SliderViewAdapter<*>? = null

    private var currentPagePosition = 0

    init {
        setOnClickListener { adapter?.let { show((currentPagePosition + 1) % it.getCount()) } }
    }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter = adapter
        show(0)
    }

    /**
     * Holds one slide as its only child, unlike the library, whose pager also swipes between
     * slides.
     */
    private fun show(position: Int) {
        removeAllViews()
        currentPagePosition = position
        adapter?.takeIf { it.getCount() > 0 }?.let { addView(it.createView(this, position)) }
    }
}

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    abstract fun getCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    internal fun createView(parent: ViewGroup, position: Int): View =
        onCreateViewHolder(parent).also { onBindViewHolder(it, position) }.itemView

    open class ViewHolder(val itemView: View)
}
