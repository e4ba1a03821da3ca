/*
 * Screen that lists info items. The fragment creates its controller and view model lazily and
 * attaches the controller's adapter to the list once the view exists. It then passes each resource
 * the view model emits to the controller, which rebuilds the models. Destroying the view detaches
 * the adapter again, and the toolbar hook sets the screen title and makes the back button pop the
 * back stack.
 */
package pro.maximus.atlas.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.info.InfoClickAction
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pro.maximus.atlas.R
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class InfoFragment : DynamicToolbarFragment() {

    private val controller: InfoController by lazy { InfoController(InfoClickAction(this@InfoFragment)) }
    private val vm: InfoVM by lazy { getViewModel<InfoVM>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rv_info).adapter = controller.adapter
        OverScrollDecoratorHelper.setUpOverScroll(view.findViewById<RecyclerView>(R.id.rv_info), OverScrollDecoratorHelper.ORIENTATION_VERTICAL)

        // Observing with viewLifecycleOwner stops updates once this view is destroyed, even though
        // the fragment itself may live on.
        vm.info.observe(viewLifecycleOwner, Observer<Resource<List<Info>>> { t -> controller.setData(t) })
    }

    override fun onDestroyView() {
        // The controller lives as long as the fragment and outlasts the view, so the adapter is
        // detached to unregister the old RecyclerView from it.
        requireView().findViewById<RecyclerView>(R.id.rv_info).adapter = null
        super.onDestroyView()
    }

    override fun setUpToolbar(activity: MainActivity) {
        setToolbar(R.layout.topbar_screen_name)
        activity.toolbarVisibility(true)
        activity.setTopRightImage(R.drawable.more_top)

        toolbar?.run {
            findViewById<TextView>(R.id.tv_title).text = this.context.getString(R.string.information)
            findViewById<ImageView>(R.id.btn_back).setOnClickListener {
                // fragmentManager is null when the fragment is not attached, and then the tap does
                // nothing.
                fragmentManager?.popBackStack()
            }
        }
    }
}
