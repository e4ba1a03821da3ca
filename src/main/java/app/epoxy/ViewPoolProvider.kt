package app.epoxy

import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * 为 [EpoxyRecyclerView] 创建视图池
 */
class ViewPoolProvider(@JvmField val view: EpoxyRecyclerView) : () -> Any {
    /**
     * Each call asks view for a pool; nothing is cached here.
     */
    override fun invoke(): Any {
        return view.createViewPool()
    }
}
