/*
 * Robolectric tests for the artists list, favourites, sharing and ArtistsRepository caching, run
 * against the Host's local API and src/test/data. Most tests take ArtistsVM, ShareVM or the
 * repository directly from the global Koin container; the rest drive MainActivity. The like helper
 * marks artists through the repository on an IO thread, so a test can set up favourites before
 * opening a screen. Expected names and counts come from the test data: three artists, with Alpha
 * as a headliner and Beta and Gamma in the line-up.
 */
package pro.maximus.atlas

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.ui.artists.ArtistsShareFragment
import pro.maximus.atlas.ui.artists.ArtistsVM
import pro.maximus.atlas.ui.artists.ShareVM
import pro.maximus.atlas.ui.scedule.ScheduleVM
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArtistsTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * Looked up on each use, so it always reads the container that is set up for the current test.
     */
    private val koin get() = GlobalContext.get().koin

    /**
     * Returns null until the VM holds a SUCCESS; after that it returns each section's name paired
     * with its artists' names in order.
     */
    private fun sections(vm: ArtistsVM) = vm.getSections().value?.takeIf { it.status == Resource.Status.SUCCESS }
        ?.data?.sectionsList?.map { section -> section.sectionName to section.artists!!.map { it.name } }

    /**
     * Calls likeArtist on the artist found by name; the caching test shows that a second call on
     * the same artist unlikes it.
     */
    private fun like(vararg names: String) = host.onIo {
        val repository = koin.get<ArtistsRepository>()
        names.forEach { name -> repository.likeArtist(repository.getArtists().first { it.name == name }) }
    }

    @Test
    fun artistsTabShowsHeadlinersAndLineUp() {
        val main = host.openMain()
        // Waiting for the last artist makes sure the whole list is bound before the first five
        // texts are read.
        host.waitFor { "Gamma" in host.texts(main) }
        assertEquals(listOf("Headliners", "Alpha", "Line-up", "Beta", "Gamma"), host.texts(main).take(5))
    }

    @Test
    fun sharingFavouritesSendsTheImageUrl() {
        host.signIn()
        like("Alpha", "Gamma")
        val main = host.openMain()
        // Switches to favourite mode, whose one section is titled Favorite artists.
        main.findViewById<ImageView>(R.id.iv_top_bar_favorite).performClick()
        host.waitFor { "Favorite artists" in host.texts(main) }
        // The first press opens the share screen, and the press on that screen's button sends.
        main.findViewById<View>(R.id.btn_artists_share).performClick()
        host.waitFor { "Gamma" in host.texts(main) && "Favorite artists" !in host.texts(main) }
        main.findViewById<View>(R.id.btn_artists_share).performClick()
        host.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The liked artists Alpha and Gamma appear as ids 1 and 3 in the image URL.
        assertEquals(host.api.baseUrl + "files/share.png?ids=1,3", sent.getStringExtra(Intent.EXTRA_TEXT))
        // the screen's view made again gets the last state, but not the send sheet a second time
        val share = host.fragment<ArtistsShareFragment>(main)
        // Detaching and then attaching rebuilds the fragment's view while its VM keeps its last
        // state.
        share.parentFragmentManager.beginTransaction().detach(share).commitNow()
        share.parentFragmentManager.beginTransaction().attach(share).commitNow()
        host.waitFor(300) { false }
        // No second send intent is started for the rebuilt view.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun vmSplitsSectionsFiltersFavouritesAndSearches() {
        val vm = koin.get<ArtistsVM>()
        assertTrue(host.waitFor { sections(vm) == listOf("Headliners" to listOf("Alpha"), "Line-up" to listOf("Beta", "Gamma")) })
        vm.setFavoriteMode(true)
        // With nothing liked, favourite mode yields no sections at all.
        assertTrue(host.waitFor { sections(vm) == emptyList<Pair<String, List<String>>>() })
        like("Beta")
        assertTrue(host.waitFor { sections(vm) == listOf("Favorite artists" to listOf("Beta")) })
        vm.setFavoriteMode(false)
        // each change loads on its own thread, so the next one waits for this one's sections
        assertTrue(host.waitFor { sections(vm)?.size == 2 })
        vm.search("GAMMA")
        // The search ignores case and keeps both section headers, leaving empty the one with no
        // match.
        assertTrue(host.waitFor { sections(vm) == listOf("Headliners" to emptyList(), "Line-up" to listOf("Gamma")) })
    }

    @Test
    fun storedArtistsAreUsedWhileTheServerVersionIsNotNewer() {
        // liked, reloaded from the network and unliked
        like("Alpha")
        host.onIo { koin.get<ArtistsRepository>().getArtists(forceRefresh = true) }
        like("Alpha")
        // The forced reload stored the server's version, which is 3.
        assertEquals(3, Hawk.get<Int>("artists_version"))
        // a new repository, as after a restart: version 3 is not newer than the stored 3, whose
        // rows hold the last unlike
        val fresh = ArtistsRepository(koin.get(), koin.get())
        val requests = host.api.requests.size
        // The stored rows are used, and all three are unliked because the second like undid the
        // first.
        assertEquals(listOf(false, false, false), host.onIo { fresh.getArtists() }.map { it.liked })
        // Only the version check reached the server.
        assertEquals(listOf("GET /api/v1/artistscache"), host.api.requests.drop(requests))
        // a newer server version reloads from the network
        Hawk.put("artists_version", 2)
        host.onIo { ArtistsRepository(koin.get(), koin.get()).getArtists() }
        assertTrue("GET /api/v1/artists" in host.api.requests.drop(requests))
    }

    @Test
    fun shareSelectsAllLikedArtistsOnlyWhenThereAreAtMostNine() {
        like("Alpha", "Beta")
        val vm = koin.get<ShareVM>()
        // With two liked artists, which is at most nine, all of them start selected.
        assertTrue(host.waitFor { vm.data.value?.artists?.size == 2 })
        assertTrue(vm.data.value!!.artists.all { it.isSelected })
        // Selecting an artist that is already selected deselects it, leaving one selected.
        vm.selectArtist(vm.data.value!!.artists.first().artist)
        assertTrue(host.waitFor { vm.data.value!!.artists.count { it.isSelected } == 1 })
    }

    @Test
    fun shareListThatCantBeLoadedLeavesTheAppRunning() {
        val crashes = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Exceptions that escape on the test thread are collected instead of ending the run, so
        // the test can assert there were none.
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            host.api.stop()
            val vm = koin.get<ShareVM>()
            // Gives the failing load time to run its course.
            host.waitFor(1000) { false }
            assertEquals(emptyList<Throwable>(), crashes)
            // A failed load leaves the share data unset.
            assertNull(vm.data.value)
        } finally {
            // Restores the original handler even when an assert fails.
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun clearedViewModelsStopFollowingTheRepository() {
        val repository = koin.get<ArtistsRepository>()
        val store = ViewModelStore()
        for (vm in listOf<ViewModel>(koin.get<ArtistsVM>(), koin.get<ScheduleVM>())) {
            // The factory returns the VM made by Koin, so the store owns it and clearing the store
            // calls its onCleared.
            ViewModelProvider(store, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
            }).get(vm.javaClass.name, vm.javaClass)
        }
        // Between them, the two VMs follow both artistModified and artistsReloaded.
        assertTrue(repository.artistModified.hasObservers() && repository.artistsReloaded.hasObservers())
        store.clear()
        // Clearing the store has to remove every one of those observers.
        assertFalse(repository.artistModified.hasObservers() || repository.artistsReloaded.hasObservers())
    }

    @Test
    fun sharingWithoutSigningInIsRefused() {
        like("Alpha")
        val main = host.openMain()
        main.findViewById<ImageView>(R.id.iv_top_bar_favorite).performClick()
        host.waitFor { "Favorite artists" in host.texts(main) }
        main.findViewById<View>(R.id.btn_artists_share).performClick()
        // The wait lets the share screen open before the second press.
        host.waitFor(1500) { false }
        main.findViewById<View>(R.id.btn_artists_share).performClick()
        host.waitFor(500) { false }
        assertEquals("This feature requires login", ShadowToast.getTextOfLatestToast())
        // The refusal happens before any request is sent to the favs endpoint.
        assertFalse(host.api.requests.any { it.startsWith("GET /api/v1/favs") })
    }
}
