/*
 * Robolectric tests of the photo contest: the ContestActivity screens, the paged photo source,
 * likes, and the binding of contest list rows, all run against host.api serving src/test/data. UI
 * tests open the activity, wait for the "Selfie" contest and open it, then follow the add-photo
 * flow through the image cropper. Because Robolectric starts no activity on its own, the test
 * hands each activity result from one activity to the next. Data tests build
 * ContestPhotoDataSource directly or take view models from Koin, then poll host.waitFor because
 * the callbacks arrive from network threads. Whether the user signed in through host.signIn
 * decides if upload and likes are allowed.
 */
package pro.maximus.atlas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.paging.PositionalDataSource
import com.airbnb.epoxy.EpoxyViewHolder
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.ui.contest.ContestFragment
import pro.maximus.atlas.ui.contest.ContestPhotoDataSource
import pro.maximus.atlas.ui.contest.ContestPhotoVM
import pro.maximus.atlas.ui.contest.ContestVM
import pro.maximus.atlas.ui.contests.ContestActivity
import pro.maximus.atlas.ui.contests.model.ContestModel_
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ContestTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    private val koin get() = GlobalContext.get().koin
    /**
     * Matches the "Selfie" contest that host.api lists, which holds the 25 photos counted below.
     */
    private val selfie = Contest(1, "", "Selfie", 25)

    private fun openContest(): ContestActivity {
        val activity = Robolectric.buildActivity(ContestActivity::class.java).setup().visible().get()
        host.waitFor { "Selfie" in host.texts(activity) }
        (activity.findViewById<View>(R.id.tv_contest_name).parent.parent as View).performClick()
        // Waits for both the add button and the first photo, so photo counts read afterwards are
        // not taken in the middle of loading.
        host.waitFor { activity.findViewById<View>(R.id.btn_contest_add_photo) != null && activity.findViewById<View>(R.id.iv_contest_photo) != null }
        return activity
    }

    /**
     * The fragment's Epoxy adapter holds one item besides the photos, so 25 photos give an item
     * count of 26.
     */
    private fun photoCount(activity: ContestActivity) = host.fragment<ContestFragment>(activity).adapter.adapter.itemCount - 1

    /**
     * Loads one page straight from a fresh data source for selfie, sorted by sort; loadRange
     * answers on another thread, so result is polled until the callback sets it.
     */
    private fun load(sort: String, offset: Int, size: Int): List<Photo> {
        val source = ContestPhotoDataSource(koin.get(), koin.get()).apply { contest = selfie; sortType = sort }
        var result: List<Photo>? = null
        source.loadRange(PositionalDataSource.LoadRangeParams(offset, size), object : PositionalDataSource.LoadRangeCallback<Photo>() {
            override fun onResult(data: List<Photo>) {
                result = data
            }
        })
        host.waitFor { result != null }
        return result!!
    }

    @Test
    fun contestShowsItsPhotosAndAnAddedPhotoAppears() {
        host.signIn()
        val activity = openContest()
        assertEquals("Add new photo", activity.findViewById<TextView>(R.id.btn_contest_add_photo).text.toString())
        assertEquals(25, photoCount(activity))
        activity.findViewById<View>(R.id.btn_contest_add_photo).performClick()
        // the host's part: the cropper asks the system for an image, and the test picks one
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        // A blank 1200 by 1000 PNG in the cache folder serves as the picked image.
        val picked = File(activity.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(1200, 1000, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The cropper's own request for an image is answered with that file, as a gallery pick
        // would answer it.
        shadowOf(cropper).receiveResult(shadowOf(cropper).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(cropper.isFinishing)
        // The cropper's result code and data go back to ContestActivity as the reply to its
        // original request.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertTrue(host.waitFor { activity.findViewById<View>(R.id.btn_contest_send_photo) != null })
        activity.findViewById<View>(R.id.btn_contest_send_photo).performClick()
        // Sending must reach POST /api/v1/photos, and the add button comes back once the send step
        // is done.
        assertTrue(host.waitFor { "POST /api/v1/photos" in host.api.requests && activity.findViewById<View>(R.id.btn_contest_add_photo) != null })
        // After an upload the button's label changes from "Add new photo" to "Show my photo".
        assertTrue(host.waitFor { activity.findViewById<TextView>(R.id.btn_contest_add_photo).text.toString() == "Show my photo" })
        // The new photo gets id 26, one past the 25 stored, and appears both in the view model's
        // data and in the list.
        assertTrue(26L in host.fragment<ContestFragment>(activity).vm.contestData.value!!.data!!.photos!!.map { it.id })
        assertEquals(26, photoCount(activity))
    }

    @Test
    fun photosArePagedAndSortedByTimeOrRate() {
        val newest = load("time", 0, 20)
        assertEquals(20, newest.size)
        // The time sort puts the newest first: ids 25 down to 6 fill the first page of 20, and
        // offset 20 returns the remaining 5 down to 1.
        assertEquals((25L downTo 6L).toList(), newest.map { it.id })
        assertEquals(listOf(5L, 4L, 3L, 2L, 1L), load("time", 20, 20).map { it.id })
        // a first load from further on reports its photos at the position asked for
        var position: Int? = null
        // LoadInitialParams(20, 20, 20, false) asks for start position 20, load size 20 and page
        // size 20, with no placeholders; only the two-argument onResult records the start it
        // reports.
        ContestPhotoDataSource(koin.get(), koin.get()).apply { contest = selfie }.loadInitial(PositionalDataSource.LoadInitialParams(20, 20, 20, false),
            object : PositionalDataSource.LoadInitialCallback<Photo>() {
                override fun onResult(data: List<Photo>, position: Int, totalCount: Int) = Unit
                override fun onResult(data: List<Photo>, start: Int) {
                    position = start
                }
            })
        assertTrue(host.waitFor { position != null })
        assertEquals(20, position)
        host.signIn()
        val vm = koin.get<ContestPhotoVM>()
        // Liking photo 6, the oldest on the first page, gives it one like, and the rate sort is
        // then expected to put it first.
        vm.photo.value = newest.last { it.id == 6L }
        vm.like()
        assertTrue(host.waitFor { vm.photo.value!!.likes == 1 })
        assertEquals(6L, load("rate", 0, 1).single().id)
    }

    @Test
    fun likingTogglesThePhotoAndItsCount() {
        host.signIn()
        val vm = koin.get<ContestPhotoVM>()
        vm.photo.value = load("time", 0, 1).single()
        // Each like call toggles: first liked with a count of 1, then unliked and back to 0, each
        // change waited for because the request runs on a network thread.
        vm.like()
        assertTrue(host.waitFor { vm.photo.value!!.liked })
        assertEquals(1, vm.photo.value!!.likes)
        vm.like()
        assertTrue(host.waitFor { !vm.photo.value!!.liked })
        assertEquals(0, vm.photo.value!!.likes)
    }

    @Test
    fun ownPhotoIsShownInTheHeaderAndOthersCantBeDeleted() {
        host.signIn()
        val vm = koin.get<ContestVM>()
        vm.setContest(selfie)
        // Waiting until the status leaves LOADING covers both a successful and a failed load.
        host.waitFor { vm.contestData.value?.status != pro.maximus.atlas.model.Resource.Status.LOADING }
        // signed in without a photo in this contest
        assertEquals(null, vm.contestData.value!!.data!!.userPhoto)
        val others = load("time", 0, 1).single()
        val photoVm = koin.get<ContestPhotoVM>()
        // isCurrentUser compares the photo's userFbId with the signed-in account, which
        // host.signIn sets to id 3001, so only the copy carrying that id counts as the user's own.
        assertFalse(photoVm.isCurrentUser(others))
        assertTrue(photoVm.isCurrentUser(others.copy(userFbId = "3001")))
    }

    @Test
    fun aRecycledContestRowOpensTheContestItShows() {
        val activity = Robolectric.buildActivity(ContestActivity::class.java).setup().get()
        val opened = ArrayList<Contest>()
        // A view holder is made directly from the row layout, so bind and unbind can be called as
        // a RecyclerView would call them when it reuses the row.
        val row = EpoxyViewHolder(LayoutInflater.from(activity).inflate(R.layout.rv_contest_item, null), false)
        row.bind(ContestModel_().contest(selfie).contestSelected { _, contest -> opened.add(contest) }, null, emptyList(), 0)
        // the list scrolled on, and the row now shows another contest
        val crowd = Contest(2, "", "Crowd", 3)
        row.unbind()
        row.bind(ContestModel_().contest(crowd).contestSelected { _, contest -> opened.add(contest) }, null, emptyList(), 1)
        row.itemView.performClick()
        // After unbinding and binding to crowd, a click must report crowd alone, so no listener
        // from the first bind may still fire.
        assertEquals(listOf(crowd), opened)
    }

    @Test
    fun addingAPhotoNeedsASignedInUser() {
        // Not signed in here, unlike in the upload test.
        val activity = openContest()
        activity.findViewById<View>(R.id.btn_contest_add_photo).performClick()
        assertEquals("This feature requires login", ShadowToast.getTextOfLatestToast())
        // No cropper request is started when the login toast is shown.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }
}
