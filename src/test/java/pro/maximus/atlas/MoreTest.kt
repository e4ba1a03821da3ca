/*
 * Robolectric tests of the More tab's Facebook login, which check the visible texts, the API's
 * stored user, UserRepository's login state and the current AccessToken after a click on the login
 * button. They also cover a RightIconMaterialButtons built in code, how FacebookAuth treats an
 * expired token, and what executeIfUserLoggedIn does with no user.
 */
package pro.maximus.atlas

import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.contest.executeIfUserLoggedIn
import pro.maximus.atlas.ui.more.MoreFragment
import pro.maximus.atlas.ui.views.RightIconMaterialButtons
import pro.maximus.atlas.util.FacebookAuth
import com.facebook.AccessToken
import standin.FacebookStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @get:Rule
    val host = Host(File("src/test/data"))

    /**
     * openMore hands back the main activity only once the login prompt is on screen, so the clicks
     * in each test land on a laid-out More tab.
     */
    private fun openMore() = host.openMain().also {
        it.findViewById<View>(R.id.nav_more).performClick()
        host.waitFor { "Log in with Facebook" in host.texts(it) }
    }

    @Test
    fun loginShowsTheUserCardAndTheApiHoldsTheUser() {
        val main = openMore()
        main.findViewById<View>(R.id.btn_contest_photo_fb).performClick()
        assertTrue(host.waitFor { "Festival Guest" in host.texts(main) })
        assertFalse("Log in with Facebook" in host.texts(main))
        assertEquals("Festival Guest", host.api.user("3001")!!["name"].asText())
        assertTrue(UserRepository.isUserLoggedIn())
    }

    @Test
    fun loginWithAValidTokenKeepsIt() {
        // The token expires 3,600,000 ms (one hour) from now, so it is still valid; assertSame
        // below checks that login kept this very instance rather than an equal replacement.
        val kept = FacebookStandIn.newToken(System.currentTimeMillis() + 3_600_000)
        AccessToken.setCurrentAccessToken(kept)
        val main = openMore()
        main.findViewById<View>(R.id.btn_contest_photo_fb).performClick()
        assertTrue(host.waitFor { "Festival Guest" in host.texts(main) })
        assertSame(kept, AccessToken.getCurrentAccessToken())
    }

    @Test
    fun menuButtonMadeInCodeHasNoEndIcon() {
        // Built from a themed context with no XML attributes; index 2 of compoundDrawablesRelative
        // is the end slot (start, top, end, bottom).
        val button = RightIconMaterialButtons(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        assertNull(button.compoundDrawablesRelative[2])
    }

    @Test
    fun failedLoginLeavesTheLoginButton() {
        FacebookStandIn.account = null
        val main = openMore()
        main.findViewById<View>(R.id.btn_contest_photo_fb).performClick()
        // With account null the login cannot succeed, and a condition that is never true makes
        // waitFor run out its full 1000 timeout so any late login work finishes before the
        // negative checks.
        host.waitFor(1000) { false }
        assertTrue("Log in with Facebook" in host.texts(main))
        assertNull(host.api.user("3001"))
        assertFalse(UserRepository.isUserLoggedIn())
    }

    @Test
    fun expiredTokenCountsAsSignedOut() {
        AccessToken.setCurrentAccessToken(FacebookStandIn.newToken(System.currentTimeMillis() - 1000))
        assertNull(FacebookAuth.accessToken)
        // and the expired token was let go
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun actionsNeedingAUserAreRefusedWithoutOne() {
        val main = openMore()
        // No login happens in this test, so the Runnable must not run and the login-required toast
        // appears instead.
        val fragment = host.fragment<MoreFragment>(main)
        var ran = false
        fragment.executeIfUserLoggedIn(Runnable { ran = true })
        assertFalse(ran)
        assertEquals("This feature requires login", ShadowToast.getTextOfLatestToast())
    }
}
