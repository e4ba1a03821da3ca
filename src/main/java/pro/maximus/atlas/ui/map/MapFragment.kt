/*
 * Shows friends as markers on a Google map inside a fragment and keeps those markers in step with
 * the friend list from MapVM. A Handler re-runs refreshTask, which asks the view model for
 * friends. Each state update diffs the new friend keys against friendsIds, and a
 * ListUpdateCallback adds, moves or removes markers in googleMap. markers and friendsIds are
 * shared state that must hold the same keys; both are cleared in onDestroyView. The same observer
 * keeps the show-on-map switch and this phone's position upload in line with the view model.
 */
package pro.maximus.atlas.ui.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.ui.map.FriendMarkerIconLoader

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.orhanobut.hawk.Hawk
import com.suke.widget.SwitchButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip
import org.koin.androidx.viewmodel.ext.android.viewModel

import pro.maximus.atlas.App
import pro.maximus.atlas.R
import pro.maximus.atlas.UPDATE_FRIENDS_PERIOD
import pro.maximus.atlas.model.Friend
import pro.maximus.atlas.ui.main.MainActivity
import pro.maximus.atlas.ui.navigation.DynamicToolbarFragment

class MapFragment : DynamicToolbarFragment() {

    /**
     * Resolved through Koin's viewModel delegate on first use.
     */
    private val mapVM by viewModel<MapVM>()

    /**
     * Keyed by friend.id.hashCode(); each entry belongs to the map of the current view.
     */
    val markers = SparseArray<Marker>()
    /**
     * The friend keys in the order last dispatched; it is the old list handed to FriendsDiffUtil.
     */
    private val friendsIds = mutableListOf<Int>()

    /**
     * Null until getMapAsync delivers the map, so addMarker calls made before then return null and
     * add nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Parent of the icon-loading coroutines, so onDestroyView can cancel them all at once.
     */
    private val uiJob = Job()

    // The setting that the upload follows
    private var trackedShowOnMap = Hawk.get<Boolean>("show_on_map")

    // Reloads the friends; re-posted after each friend list update
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted once from onViewCreated and posted again after each friend list update, which makes
     * the refreshes periodic.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            mapVM.getFriends()
        }
    }

    /**
     * An initialization failure is only printed, and setup goes on; the map itself arrives later
     * in the getMapAsync callback.
     */
    private fun setUpMap() {
        try {
            MapsInitializer.initialize(App.instance.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<MapView>(R.id.mapView).getMapAsync { map ->
            googleMap = map
            map.isMyLocationEnabled = false
            map.uiSettings.isCompassEnabled = false

            // Starts the camera at a fixed position at zoom 16, whatever the friends' positions
            // are.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.378472, 30.478306), 16.0f))
            // Inflated once and reused for every marker, so each open info window overwrites the
            // same TextView.
            val infoView =
                LayoutInflater.from(requireContext()).inflate(R.layout.friend_marker_info_item, null, false)
            map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoContents(marker: Marker?): View? {
                    return null
                }

                // Returning a non-null view here makes the map use this whole layout, so
                // getInfoContents is not consulted.
                override fun getInfoWindow(marker: Marker?): View? {
                    val textView = infoView.findViewById<TextView>(R.id.tv_marker_info)
                    textView.text = marker?.title
                    return infoView
                }
            })
        }
    }

    /**
     * Lays the bitmap out in an ImageView of exactly 28 by 28 dp and draws it into a new ARGB
     * bitmap; at a density of 2 that is 56 by 56 pixels. The input bitmap is recycled, so callers
     * must not use it afterwards.
     */
    fun createMarkerIcon(bitmap: Bitmap): BitmapDescriptor {
        val imageMarker =
            LayoutInflater.from(requireContext()).inflate(R.layout.friend_marker_item, view as ViewGroup, false) as ImageView
        imageMarker.setImageBitmap(bitmap)
        imageMarker.measure(
            View.MeasureSpec.makeMeasureSpec(requireContext().dip(28), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(requireContext().dip(28), View.MeasureSpec.EXACTLY)
        )
        imageMarker.layout(0, 0, imageMarker.measuredWidth, imageMarker.measuredHeight)

        val returnedBitmap =
            Bitmap.createBitmap(imageMarker.measuredWidth, imageMarker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        imageMarker.draw(canvas)
        bitmap.recycle()
        return BitmapDescriptorFactory.fromBitmap(returnedBitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.startGeoTracking(true)
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }


    @SuppressLint("MissingPermission")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs its lifecycle forwarded, starting with onCreate, before setUpMap asks it
        // for the map.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        setUpMap()
        mapVM.state.observe(this.viewLifecycleOwner, Observer {
            // Setting isChecked here fires the listener below, but showOnMap then equals
            // isChecked, so updateShowGeo is not called again.
            if (!it.isLoading && it.showOnMap != requireView().findViewById<SwitchButton>(R.id.switch_show_on_map).isChecked) {
                requireView().findViewById<SwitchButton>(R.id.switch_show_on_map).isChecked = it.showOnMap
            }
            // A change the API has accepted starts or stops the upload of this phone's positions.
            if (!it.isLoading && it.showOnMap != trackedShowOnMap) {
                trackedShowOnMap = it.showOnMap
                (activity as? MainActivity)?.apply { if (it.showOnMap) startGeoTracking() else stopTracking() }
            }
            // Markers are touched and the next refresh is scheduled only when the state asks for a
            // list update.
            if (it.shouldUpdateListFriends) {
                val friends = it.friends
                val tempIds = friends.map { friend -> friend.id.hashCode() }
                // Friends are matched by id.hashCode(), the same key markers and friendsIds use.
                // Moves are not looked for: a moved friend is removed and added again.
                val diffResult = DiffUtil.calculateDiff(FriendsDiffUtil(friendsIds, tempIds), false)
                // Ids are recorded only when a marker was actually added, so friendsIds and
                // markers always hold the same keys. DiffUtil reports from the end of the list
                // backwards and friendsIds follows each report, so it holds the old list before a
                // position and the new one after it: the size difference maps a position into
                // friends.
                diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                    override fun onChanged(
                        position: Int,
                        count: Int,
                        payload: Any?
                    ) {
                        // The marker is looked up by that friend's key.
                        for (i in 0 until count) {
                            // For example, with 5 friends, 3 ids still recorded and a change
                            // reported at position 1, the friend is friends[3].
                            val friend = friends[friends.size - friendsIds.size + position + i]
                            markers[friend.id.hashCode()].position = LatLng(friend.lat, friend.lng)
                        }
                    }

                    override fun onMoved(
                        fromPosition: Int,
                        toPosition: Int
                    ) = Unit

                    override fun onInserted(
                        position: Int,
                        count: Int
                    ) {
                        // Counted as if the count new ids were in friendsIds already
                        val offset = friends.size - friendsIds.size - count
                        for (i in 0 until count) {
                            // For example, with 4 friends, 2 ids recorded and 2 ids being inserted
                            // at position 0, offset is 0 and friends[0] and friends[1] are added.
                            val friend = friends[offset + position + i]
                            val id = friend.id.hashCode()
                            // The marker starts with an icon made from the coming_soon drawable.
                            googleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(friend.lat, friend.lng))
                                    .title(friend.name)
                                    .icon(
                                        createMarkerIcon(
                                            BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.coming_soon
                                            )
                                        )
                                    )
                            )
                                ?.let {
                                    markers.append(id, it)
                                    // Inserted at the reported position so friendsIds keeps
                                    // following the reports.
                                    friendsIds.add(position + i, friend.id.hashCode())
                                    // Runs on the main thread as a child of uiJob, so
                                    // onDestroyView can cancel it.
                                    GlobalScope.launch(Dispatchers.Main + uiJob, block = FriendMarkerIconLoader(this@MapFragment, friend))
                                }
                        }
                    }

                    override fun onRemoved(
                        position: Int,
                        count: Int
                    ) {
                        // Each removal shifts the following ids down to the same position
                        for (i in 0 until count) {
                            // friendsIds follows every report, so positions index straight into
                            // it.
                            val id = friendsIds[position]
                            // The entry always exists, because ids enter friendsIds only together
                            // with a marker.
                            markers[id].remove()
                            markers.delete(id)
                            friendsIds.removeAt(position)
                        }
                    }

                })

                // The next refresh is scheduled only after this list has been applied to the
                // markers.
                handler.postDelayed(refreshTask, UPDATE_FRIENDS_PERIOD)
            }
        })
        requireView().findViewById<SwitchButton>(R.id.switch_show_on_map)
            .setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    view: SwitchButton?,
                    isChecked: Boolean
                ) {
                    // A change from the state observer already matches showOnMap, so only a user
                    // toggle asks the view model to update.
                    if (mapVM.state.value?.showOnMap != isChecked) mapVM.updateShowGeo()
                }

            })
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            // Leaving the screen runs onDestroyView, which shows the bottom navigation again.
            findNavController().popBackStack()
        }
        // Starts the refresh cycle for this view.
        handler.postDelayed(refreshTask, UPDATE_FRIENDS_PERIOD)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Runs setup again whatever was granted; the new getMapAsync callback replaces googleMap.
        setUpMap()
    }

    override fun onPause() {
        super.onPause()
        // MapView gets no lifecycle calls of its own; each one is forwarded here while a view
        // exists.
        view?.findViewById<MapView>(R.id.mapView)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.mapView)?.onResume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()

    }

    override fun onDestroyView() {
        // The view is still there to give its map the last lifecycle call.
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
        // Stops the refresh cycle, so no update arrives for a view that no longer exists.
        handler.removeCallbacks(refreshTask)
        // Stops icon loads still in flight from touching markers after the view is gone; the job
        // itself stays active for the markers of a recreated view.
        uiJob.cancelChildren()
        // The markers belonged to that view's map, so a new view adds every friend again.
        markers.clear()
        // Cleared together with markers so that a new view starts from an empty diff.
        friendsIds.clear()
        (activity as? MainActivity)?.showBottomNavigation()
    }

    /**
     * The map uses the full screen: the toolbar and bottom navigation stay hidden until
     * onDestroyView shows the navigation again.
     */
    override fun setUpToolbar(activity: MainActivity) {
        activity.toolbarVisibility(false)
        activity.hideBottomNavigation()
    }


    /**
     * Compares friend keys only; the friend objects themselves are never read here.
     */
    class FriendsDiffUtil(private val prevIds: List<Int>, private val currentIds: List<Int>) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Equal keys mean the same friend, so a friend whose id hashes the same as another's
            // would be taken for that friend.
            return prevIds[oldItemPosition] == currentIds[newItemPosition]
        }

        override fun getOldListSize(): Int = prevIds.size

        override fun getNewListSize(): Int = currentIds.size

        // Every kept friend is reported as changed so its marker position is refreshed
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = false
    }
}
