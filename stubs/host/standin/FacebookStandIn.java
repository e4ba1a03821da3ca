// Stand-in for Facebook's sign-in and Graph service, which can't be had here: Robolectric shadows
// of the SDK calls the app makes (LoginManager, AccessToken, GraphRequest). Signing in ends with an
// access token and a profile taken from the account the host gives it (the stand-in API's data);
// with no account the sign-in fails.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public final class FacebookStandIn {
    /** The Facebook account that signing in gives, as the Graph API's /me fields; null refuses. */
    public static JSONObject account;
    /** The token that signing in gives. */
    public static String token;
    /** How long a token from signing in stays valid. */
    public static long tokenLifetimeMs = 24L * 60 * 60 * 1000;

    private static AccessToken currentAccessToken;
    private static FacebookCallback<LoginResult> callback;

    private FacebookStandIn() {
    }

    public static void signOut() {
        currentAccessToken = null;
    }

    public static AccessToken newToken(long expiresAt) throws JSONException {
        return new AccessToken(token, "stand-in-app", account.getString("id"), null, null, null,
                AccessTokenSource.TEST_USER, new Date(expiresAt), new Date(), new Date(expiresAt));
    }

    @Implements(LoginManager.class)
    public static class ShadowLoginManager {
        private static LoginManager instance;

        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected static LoginManager getInstance() {
            if (instance == null) instance = Shadow.newInstanceOf(LoginManager.class);
            return instance;
        }

        @Implementation
        protected void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
            callback = loginCallback;
        }

        @Implementation
        protected void unregisterCallback(CallbackManager callbackManager) {
            callback = null;
        }

        /** Answers as the sign-in screen would, once the main looper runs. */
        @Implementation
        protected void logInWithReadPermissions(androidx.fragment.app.Fragment fragment, Collection<String> permissions) {
            new Handler(Looper.getMainLooper()).post(() -> {
                FacebookCallback<LoginResult> current = callback;
                if (current == null) return;
                if (account == null) {
                    current.onError(new FacebookException("Sign-in refused"));
                    return;
                }
                try {
                    currentAccessToken = newToken(System.currentTimeMillis() + tokenLifetimeMs);
                } catch (JSONException e) {
                    current.onError(new FacebookException(e));
                    return;
                }
                current.onSuccess(new LoginResult(currentAccessToken, new HashSet<>(permissions), Collections.emptySet()));
            });
        }

        @Implementation
        protected void logOut() {
            currentAccessToken = null;
        }
    }

    @Implements(AccessToken.class)
    public static class ShadowAccessToken {
        @Implementation
        protected static AccessToken getCurrentAccessToken() {
            return currentAccessToken;
        }

        @Implementation
        protected static void setCurrentAccessToken(AccessToken accessToken) {
            currentAccessToken = accessToken;
        }
    }

    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        @RealObject
        private GraphRequest realRequest;

        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected static GraphRequest newMeRequest(AccessToken accessToken, GraphRequest.GraphJSONObjectCallback graphCallback) {
            return Shadow.newInstanceOf(GraphRequest.class);
        }

        /** The /me answer: the account's fields. */
        @Implementation
        protected GraphResponse executeAndWait() {
            JSONObject me = account == null ? new JSONObject() : account;
            return new GraphResponse(realRequest, null, me.toString(), me);
        }
    }
}
