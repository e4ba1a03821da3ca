/*
 * Robolectric tests of the app's content screens and of the repositories behind them, each run
 * under the Host rule, whose host.api serves the folder src/test/data. UI tests open MainActivity,
 * tap a bottom-navigation item or a More-menu button, then poll host.waitFor until the expected
 * text or view appears, because loading runs on network and IO threads while waitFor drives the
 * main looper. Repository tests take objects from Koin's global container and run their suspend
 * calls through host.onIo. Between calls they stop host.api or empty DAO tables, which shows which
 * source, memory, network or table, gave each answer.
 */
package pro.maximus.atlas

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.toSpanned
import com.orhanobut.hawk.Hawk
import me.relex.photodraweeview.PhotoDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.maximus.atlas.dao.FaqDao
import pro.maximus.atlas.dao.InfoDao
import pro.maximus.atlas.dao.StockDao
import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.repositories.FaqRepository
import pro.maximus.atlas.repositories.InfoRepository
import pro.maximus.atlas.repositories.StockRepository
import pro.maximus.atlas.ui.scheme.SchemeVM
import saschpe.android.customtabs.WebViewActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * Read on every access rather than stored, so it always reaches the Koin container that is
     * current; the Host rule stops Koin after each test.
     */
    private val koin get() = GlobalContext.get().koin

    /**
     * Opens MainActivity and switches to the More tab, then waits until its "FAQ" entry is among
     * the visible texts, so the menu buttons can be found afterwards.
     */
    private fun openMore() = host.openMain().also {
        it.findViewById<View>(R.id.nav_more).performClick()
        host.waitFor { "FAQ" in host.texts(it) }
    }

    /**
     * Runs block on the IO dispatcher and returns the exception it threw, or null when it
     * completed, so a test can assert that a repository call fails without the exception escaping
     * host.onIo.
     */
    private fun failure(block: suspend () -> Any): Exception? = host.onIo { try { block(); null } catch (e: Exception) { e } }

    @Test
    fun schemeTabShowsTheSchemeImageZoomable() {
        // Set before the activity is opened, so that image loading into its window can happen at
        // all (see Host.markWindowsVisible).
        host.markWindowsVisible()
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_scheme).performClick()
        val zoom = { main.findViewById<PhotoDraweeView>(R.id.zoom) }
        // hasImage turns true only once the scheme image has been fetched and set, so this waits
        // for the download and not just for the view.
        assertTrue(host.waitFor { zoom()?.hierarchy?.hasImage() == true })
        assertEquals(10f, zoom().maximumScale)
        // Down, up, then down again within 150 ms at the same point forms a double tap; the
        // asserts expect it to leave the view at scale 5, while the maximum scale stays 10.
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 150L)
            .forEach { (action, time) -> zoom().dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50f, 50f, 0)) }
        assertEquals(5f, zoom().scale)
        // The loaded scheme URL is also kept under "scheme_url" in Hawk, the value the next test
        // reads back when the API is down.
        assertEquals(host.api.baseUrl + "files/scheme.png", Hawk.get<String>("scheme_url"))
    }

    @Test
    fun schemeFallsBackToTheStoredUrl() {
        // A previously stored URL; host.api is stopped next, so the view model cannot fetch a
        // fresher one.
        Hawk.put("scheme_url", "http://127.0.0.1:1/kept.png")
        host.api.stop()
        val vm = koin.get<SchemeVM>()
        // SchemeVM is obtained only after the API stopped, so its load fails; waiting for
        // isLoading to turn false catches the end of that attempt.
        assertTrue(host.waitFor { vm.data.value?.isLoading == false })
        assertEquals("http://127.0.0.1:1/kept.png", vm.data.value!!.schemeUrl)
    }

    @Test
    fun promoOpensWithItsHtmlDescriptionAndLinks() {
        val main = host.openMain()
        main.findViewById<View>(R.id.nav_stocks).performClick()
        assertTrue(host.waitFor { "Happy hour" in host.texts(main) })
        // Clicks the row that contains the promo image, then the image itself, so the detail opens
        // whichever of the two views handles the click.
        main.findViewById<View>(R.id.iv_contest).let { (it.parent as View).performClick(); it.performClick() }
        val content = { main.findViewById<TextView>(R.id.tv_content) }
        // trim drops the whitespace around the text rendered from the HTML description.
        assertTrue(host.waitFor { content()?.text?.toString()?.trim() == "Two for one. Menu" })
        assertTrue(content().movementMethod is LinkMovementMethod)
        // single() fails if the description yields no link or more than one.
        assertEquals("https://bar.example/", content().text.toSpanned().getSpans(0, content().length(), URLSpan::class.java).single().url)
    }

    @Test
    fun faqRowsOpenTheirAnswers() {
        val main = openMore()
        main.findViewById<View>(R.id.btn_more_faq).performClick()
        assertTrue(host.waitFor { "Where is the first aid tent?" in host.texts(main) })
        val answer = main.findViewById<TextView>(R.id.tv_faq_answer)
        // The answer view exists but keeps height 0 until its row is tapped; the next click goes
        // to the title's grandparent, the whole FAQ row.
        assertEquals(0, answer.height)
        (main.findViewById<View>(R.id.tv_faq_title).parent.parent as View).performClick()
        // Layout runs only while waitFor idles the main looper, so the expanded height shows up
        // after some polling.
        assertTrue(host.waitFor { answer.height > 0 })
        assertEquals("Behind the Main Stage. Map", answer.text.toString().trim())
        assertEquals("https://festival.example/map", answer.text.toSpanned().getSpans(0, answer.length(), URLSpan::class.java).single().url)
    }

    @Test
    fun infoPageShowsItsHtmlAndMailLinksGoToMail() {
        val main = openMore()
        main.findViewById<View>(R.id.btn_more_info).performClick()
        assertTrue(host.waitFor { "Write to us" in host.texts(main) })
        main.findViewById<View>(R.id.btn_info_menu).performClick()
        assertTrue(host.waitFor { main.findViewById<View>(R.id.tv_specific_info) != null })
        assertEquals("Write to us", main.findViewById<TextView>(R.id.tv_specific_info).text.toString())
        val web = main.findViewById<WebView>(R.id.info_wv)
        // Robolectric's WebView renders nothing, so the page is checked through the data last
        // passed to loadDataWithBaseURL.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("help@festival.example"))
        val mail = Uri.parse("mailto:help@festival.example")
        // A hand-built main-frame GET request with a user gesture, as a tap on the mailto link
        // would produce.
        val tap = object : WebResourceRequest {
            override fun getUrl() = mail
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The app's WebViewClient should turn the mailto URL into an ACTION_SENDTO intent rather
        // than load it, as the next asserts check.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap)
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals(mail, sent.data)
        // a phone with no e-mail app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With checkActivities on, Robolectric throws when no activity resolves an intent; the
        // client must still return true and consume the link without crashing.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap))
    }

    @Test
    fun youTubeMusicItemOpensItsLink() {
        val main = openMore()
        main.findViewById<View>(R.id.btn_youtube_music).performClick()
        // The music menu shows a list first; clicking an item's image then opens its detail with
        // title and description.
        assertTrue(host.waitFor { main.findViewById<View>(R.id.iv_content) != null })
        main.findViewById<View>(R.id.iv_content).performClick()
        assertTrue(host.waitFor { "Warm-up mix" in host.texts(main) })
        assertTrue("One hour of the line-up." in host.texts(main))
        // Listen should start an ACTION_VIEW intent for the item's link, read from the queue of
        // activities started by the main activity.
        main.findViewById<View>(R.id.btn_listen).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://music.youtube.example/warmup", opened.dataString)
    }

    @Test
    fun ticketsOpenTheLocalizedTicketPage() {
        val main = openMore()
        main.findViewById<View>(R.id.btn_more_tickets).performClick()
        val opened = shadowOf(main).nextStartedActivity
        // no Custom Tabs browser here, so the WebView fallback opens it
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The "en" path segment matches the default English locale Robolectric runs with.
        assertEquals("https://festival.example/en/webviewticket", opened.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun promosComeFromMemoryThenNetworkThenTheTable() {
        val repository = koin.get<StockRepository>()
        // A first call without refresh fills the repository's in-memory copy from the network.
        assertEquals(listOf("Happy hour"), host.onIo { repository.getStocks(false) }.map { it.title })
        host.api.stop()
        // memory answers without the network; a refresh falls back to the stored rows
        assertEquals(listOf("Happy hour"), host.onIo { repository.getStocks(false) }.map { it.title })
        // A refresh tries the stopped network and falls back to the rows saved in StockDao.
        assertEquals(listOf("Happy hour"), host.onIo { repository.getStocks(true) }.map { it.title })
        host.onIo { koin.get<StockDao>().deleteAll() }
        // With the table emptied as well, a refresh has no source left and must throw.
        assertTrue(failure { repository.getStocks(true) } != null)
    }

    @Test
    fun faqUsesStoredRowsOnlyWhenTheNetworkFails() {
        // Rows put straight into the table; they should be used only when the network call fails,
        // which is why host.api is stopped next.
        host.onIo { koin.get<FaqDao>().insert(listOf(Faq(1, "Stored?", "yes"))) }
        host.api.stop()
        assertEquals(listOf("Stored?"), host.onIo { koin.get<FaqRepository>().getFaq() }.map { it.question })
        host.onIo { koin.get<FaqDao>().deleteAll() }
        // A FaqRepository built by hand from the same two Koin dependencies, so nothing held by
        // the Koin-provided instance can answer for it.
        assertTrue(failure { FaqRepository(koin.get(), koin.get()).getFaq() } != null)
    }

    @Test
    fun infoUsesTheTableBeforeTheNetwork() {
        host.onIo { koin.get<InfoDao>().insert(listOf(Info(1, "Stored", "", "Stored page", ""))) }
        // Counting requests before and after shows that getInfo answered from the table without
        // calling host.api.
        val requests = host.api.requests.size
        assertEquals(listOf("Stored"), host.onIo { koin.get<InfoRepository>().getInfo() }.map { it.name })
        assertEquals(requests, host.api.requests.size)
        host.onIo { koin.get<InfoDao>().deleteAll() }
        // With the table empty, a fresh repository falls through to the network, whose data yields
        // just "Contacts".
        assertEquals(listOf("Contacts"), host.onIo { InfoRepository(koin.get(), koin.get()).getInfo() }.map { it.name })
    }
}
