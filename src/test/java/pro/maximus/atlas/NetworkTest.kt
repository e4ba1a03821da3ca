/*
 * Robolectric tests that take FaqVM from Koin's global container and read its faq Resource, once
 * with the API running and once after host.api.stop(), checking the status, the data and the
 * request the API logged.
 */
package pro.maximus.atlas

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.faq.FaqVM
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * The wait ends once the value leaves LOADING; a null value also ends it, and the !! then
     * fails the test.
     */
    private fun loadFaq(): Resource<List<Faq>?> {
        val vm = GlobalContext.get().koin.get<FaqVM>()
        host.waitFor { vm.faq.value?.status != Resource.Status.LOADING }
        return vm.faq.value!!
    }

    @Test
    fun listArrivesFromTheApiThroughKoinRetrofitAndRepository() {
        val faq = loadFaq()
        assertEquals(Resource.Status.SUCCESS, faq.status)
        assertEquals(listOf("Where is the first aid tent?", "Are pets allowed?"), faq.data!!.map { it.question })
        assertTrue(host.api.requests.contains("GET /api/v1/faqs"))
    }

    @Test
    fun apiDownGivesTheErrorResource() {
        host.api.stop()
        val faq = loadFaq()
        assertEquals(Resource.Status.ERROR, faq.status)
        assertEquals(null, faq.data)
    }
}
