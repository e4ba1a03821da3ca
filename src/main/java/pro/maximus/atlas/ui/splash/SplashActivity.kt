package pro.maximus.atlas.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.intentFor
import pro.maximus.atlas.MASTERCARD_SPLASH_TIME
import pro.maximus.atlas.R
import pro.maximus.atlas.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    // Kept so onDestroy can drop the pending start when the splash is left early.
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Opens MainActivity after MASTERCARD_SPLASH_TIME, posted on the main looper.
        handler.postDelayed({
            startActivity(intentFor<MainActivity>().apply {
                // NEW_TASK with CLEAR_TASK removes this splash from the task, so Back from
                // MainActivity never returns here.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            // Called right after startActivity so the fade replaces the default transition.
            overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out)
        }, MASTERCARD_SPLASH_TIME)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
