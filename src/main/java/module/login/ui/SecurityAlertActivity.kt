package module.login.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import module.login.R

/**
 * Shown to a rooted device once it has been logged out; its one button closes the app.
 */
class SecurityAlertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_security_alert)
        findViewById<View>(R.id.close_app_button)!!.setOnClickListener { finishAffinity() }
    }
}
