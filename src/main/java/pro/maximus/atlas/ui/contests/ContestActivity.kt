/*
 * Hosts the contests screen; on creation it only inflates the activity_contest layout and adds
 * nothing else.
 */
package pro.maximus.atlas.ui.contests

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pro.maximus.atlas.R

class ContestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest)
    }
}
