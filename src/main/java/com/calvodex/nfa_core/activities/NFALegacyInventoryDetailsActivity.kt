/*
 * Shows one detail fragment inside this activity, picked from extras set by the companion launch
 * helpers. Each helper nests the caller's bundle under the "details_page" key and may add a
 * "where_to" string. onCreate unpacks that bundle, picks the fragment, passes it the bundle as
 * arguments and commits it to the container with a back-stack entry. The back and up handlers
 * count on that single entry to close the activity, and both opening and closing skip the
 * transition animation.
 */
package com.calvodex.nfa_core.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.fragments.BaseFragment
import com.calvodex.nfa_core.fragments.TrafficFragmentV12
import com.calvodex.nfa_core.fragments.WLCDetailsFragment

class NFALegacyInventoryDetailsActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var ab: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Suppresses the opening animation; finish does the same when closing.
        transitionSilent()
        setContentView(R.layout.nfa_legacy_inventory_details_activity)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        ab = supportActionBar
        ab?.elevation = 0f
        ab?.setDisplayShowHomeEnabled(true)
        ab?.setBackgroundDrawable(resources.getDrawable(R.drawable.actionbar_layer))
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowTitleEnabled(true)
        ab?.setDisplayShowCustomEnabled(true)

        // Without the nested bundle nothing is committed and the container stays empty.
        val bundleemb: Bundle? = intent.getBundleExtra(NFAInventoryDetailsBundle)
        if (bundleemb != null) {
            var fragment: BaseFragment?
            val wlcStatus = bundleemb.getInt("wlcStatus")
            // Order matters: "where_to" wins over wlcStatus, so a "wlc" launch shows
            // WLCDetailsFragment even when wlcStatus is 1; a missing wlcStatus reads as 0 and
            // falls through to InventoryDetails.
            when {
                intent.getStringExtra("where_to") == "wlc" -> fragment = WLCDetailsFragment()
                intent.getStringExtra("where_to") == "apps" -> fragment = AppDetailActivityV12()
                wlcStatus == 1 -> fragment = TrafficFragmentV12()
                else -> fragment = InventoryDetails()
            }

            fragment?.let {
                // The fragment gets the caller's own bundle, not the outer extras, so it reads the
                // same keys the caller put in.
                fragment.arguments = bundleemb
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(R.id.container, fragment)
                // This first entry makes backStackEntryCount 1, the value the back and up handlers
                // use to close the activity instead of popping back to an empty container.
                trans.addToBackStack(null)
                trans.commit()
            }
        }
    }

    private fun transitionSilent() {
        overridePendingTransition(0, 0)
    }

    @Deprecated("onBackPressed : is deprecated")
    override fun onBackPressed() {
        // With more than one entry, super pops only the top fragment.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Every close path goes through here, so all exits skip the closing animation.
     */
    override fun finish() {
        super.finish()
        transitionSilent()
    }

    companion object {
        const val NFAInventoryDetailsBundle = "details_page"
        /**
         * No "where_to" is set, so wlcStatus inside data picks the fragment: 1 gives
         * TrafficFragmentV12, anything else gives InventoryDetails.
         */
        fun navigate2NFAInventoryDetails(activity: Context, data: Bundle) {
            val nxtpage = Intent(activity, NFALegacyInventoryDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putBundle(NFAInventoryDetailsBundle, data)
            nxtpage.putExtras(bundle)
            activity.startActivity(nxtpage)
        }

        fun navigate2NFAAppsDetails(activity: Context, data: Bundle) {
            val nxtpage = Intent(activity, NFALegacyInventoryDetailsActivity::class.java)
            nxtpage.putExtra("where_to", "apps")
            val bundle = Bundle()
            bundle.putBundle(NFAInventoryDetailsBundle, data)
            nxtpage.putExtras(bundle)
            activity.startActivity(nxtpage)
        }

        fun navigate2NFAWLCDetails(activity: Context, data: Bundle) {
            val nxtpage = Intent(activity, NFALegacyInventoryDetailsActivity::class.java)
            nxtpage.putExtra("where_to", "wlc")
            val bundle = Bundle()
            bundle.putBundle(NFAInventoryDetailsBundle, data)
            nxtpage.putExtras(bundle)
            activity.startActivity(nxtpage)
        }
    }
}
