/*
 * Robolectric tests of the schedule: the tab's rendered rows, ScheduleVM's filters by day, scene
 * and favourites, ScheduleController's grouping under hour headers, Timetable's night-slot day
 * rule and liking through ArtistsRepository. Components come from Koin's global container, and
 * repository work runs inside host.onIo. host.waitFor polls until the LiveData reaches the
 * expected state. Two tests stop the API first, one of them to show the light-show button still
 * starts LightShowActivity.
 */
package pro.maximus.atlas

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.artists.Timetable
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.ui.light_show.LightShowActivity
import pro.maximus.atlas.ui.scedule.ScheduleController
import pro.maximus.atlas.ui.scedule.ScheduleFragment
import pro.maximus.atlas.ui.scedule.ScheduleVM
import pro.maximus.atlas.ui.scedule.model.ArtistModel_
import pro.maximus.atlas.ui.scedule.model.TimeModel_
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * Flattens the artist lists of every scene into one set of names, or null while no data has
     * arrived, so a comparison with an expected set keeps failing until rows exist.
     */
    private fun names(vm: ScheduleVM) = vm.dataLD.value?.data?.artists?.values?.flatten()?.map { it.artist.name }?.toSet()

    /**
     * Waits until the loaded data lists two dates, so setSelectedDay has both days to pick from.
     */
    private fun loadedVm(): ScheduleVM {
        val vm = GlobalContext.get().koin.get<ScheduleVM>()
        host.waitFor { vm.dataLD.value?.data?.dates?.size == 2 }
        return vm
    }

    @Test
    fun scheduleTabShowsTheSelectedDaysSets() {
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_schedule).performClick()
        host.waitFor { "Beta" in host.texts(main) }
        val texts = host.texts(main)
        // No festival day is today, so the first one is selected: its sets under hour headers
        assertTrue(texts.containsAll(listOf("9 July", "10 July", "18:00", "Alpha", "Main   /   18:45-19:45", "19:00", "Beta", "Forest   /   19:10-20:10")))
        assertFalse("Gamma" in texts)
    }

    @Test
    fun lightShowButtonWorksWhenTheScheduleCantBeLoaded() {
        host.api.stop()
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_schedule).performClick()
        // The lookup sits in runCatching because it may throw before the schedule fragment is
        // attached; the wait ends when its view model reports ERROR.
        assertTrue(host.waitFor { runCatching { host.fragment<ScheduleFragment>(main) }.getOrNull()?.vm?.dataLD?.value?.status == Resource.Status.ERROR })
        // a new toolbar, as when the schedule comes back from an artist
        host.fragment<ScheduleFragment>(main).run {
            postponeEnterTransition()
            startPostponedEnterTransition()
        }
        main.findViewById<View>(R.id.btn_top_bar_light_show).performClick()
        // nextStartedActivity is the intent main last passed to startActivity, so its component
        // names the activity the button opened.
        assertEquals(LightShowActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun vmFiltersByDaySceneAndFavourites() {
        val vm = loadedVm()
        vm.setSelectedDay(1, 0)
        // Gamma's set at 01:30 on the 11th is a night slot, so it counts to the 10th
        assertTrue(host.waitFor { names(vm) == setOf("Beta", "Gamma") })
        vm.setSelectedScenes(listOf("Forest"))
        assertTrue(host.waitFor { names(vm) == setOf("Gamma") })
        // An empty scene list lifts the scene filter instead of matching nothing, which brings
        // both artists back.
        vm.setSelectedScenes(emptyList())
        // each change filters on its own thread, so the next one waits for this one's rows
        assertTrue(host.waitFor { names(vm) == setOf("Beta", "Gamma") })
        vm.setFavoriteMode(true)
        assertTrue(host.waitFor { names(vm) == emptySet<String>() })
        val repository = GlobalContext.get().koin.get<ArtistsRepository>()
        // Liking runs off the main thread, and the view model sees the new favourite without being
        // told, as the next wait shows.
        host.onIo { repository.likeArtist(repository.getArtists().first { it.name == "Beta" }) }
        assertTrue(host.waitFor { names(vm) == setOf("Beta") })
    }

    @Test
    fun controllerGroupsRowsByHourUnderRoundedHeaders() {
        val vm = loadedVm()
        vm.setSelectedDay(0, 0)
        host.waitFor { names(vm) == setOf("Alpha", "Beta") }
        // No-op callbacks are enough here; the models may be built after setData returns, hence
        // the wait on itemCount.
        val controller = ScheduleController({}, { _, _ -> })
        controller.setData(vm.dataLD.value!!)
        host.waitFor { controller.adapter.itemCount > 0 }
        // Hour headers map to their time and artist rows to the name; any other model maps to its
        // class name, so a stray row shows up in the failure message.
        val rows = controller.adapter.copyOfModels.map {
            when (it) {
                is TimeModel_ -> it.time()
                is ArtistModel_ -> it.artist()!!.artist.name
                else -> it.javaClass.simpleName
            }
        }
        // Alpha starts at 18:45 and Beta at 19:10, so each header is its set's start hour rounded
        // down: 18:00 and 19:00.
        assertEquals(listOf("18:00", "Alpha", "19:00", "Beta"), rows)
    }

    @Test
    fun nightSlotsBeforeNoonCountToThePreviousDay() {
        // 2027-07-10 23:30 UTC is 01:30 on the 11th in GMT+2
        val night = Timetable(1, 1815262200, 1815265800, "Forest", true)
        // Same times, but with the fifth argument false: nothing moves the set back a day, so it
        // keeps the calendar day, the 11th.
        val sameHourByDay = Timetable(2, 1815262200, 1815265800, "Forest", false)
        assertEquals(10, night.day)
        assertEquals(11, sameHourByDay.day)
        assertEquals("01:30", night.time)
    }

    @Test
    fun likingTogglesTheFavouriteRowRequestAndCount() {
        val repository = GlobalContext.get().koin.get<ArtistsRepository>()
        val dao = GlobalContext.get().koin.get<pro.maximus.atlas.dao.ArtistDao>()
        host.onIo {
            val alpha = repository.getArtists().first { it.name == "Alpha" }
            repository.likeArtist(alpha)
            val liked = repository.getArtists().first { it.name == "Alpha" }
            assertTrue(liked.liked)
            // One like lifts Alpha from 5 to 6; the second likeArtist, given the liked row,
            // unlikes it, bringing the count back to 5 and emptying the favourites table.
            assertEquals(6, liked.likes)
            assertEquals(listOf(1), dao.getFavoriteArtists().map { it.artistId })
            repository.likeArtist(liked)
            val unliked = repository.getArtists().first { it.name == "Alpha" }
            assertFalse(unliked.liked)
            assertEquals(5, unliked.likes)
            assertTrue(dao.getFavoriteArtists().isEmpty())
        }
        // Each toggle sends one PATCH for artist 1, so a like and an unlike make two.
        assertEquals(2, host.api.requests.count { it == "PATCH /api/v1/artists/1" })
    }

    @Test
    fun apiDownGivesTheScheduleAnError() {
        host.api.stop()
        val vm = GlobalContext.get().koin.get<ScheduleVM>()
        host.waitFor { vm.dataLD.value?.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.ERROR, vm.dataLD.value!!.status)
    }
}
