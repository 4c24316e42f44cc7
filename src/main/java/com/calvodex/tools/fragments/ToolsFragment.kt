/*
 * Shows the tool titles in a ListView built in code, with no layout file, and on a tap passes the
 * index paired with the tapped title to ToolsUtil.delegate, which opens that tool from this
 * fragment.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.calvodex.tools.R
import com.calvodex.tools.Utils.ToolsUtil

/** The list of tools; a pick opens the tool through the host app. */
class ToolsFragment : Fragment() {

    /** Each tool's title and the index ToolsModuleCallback.navigateToRespectiveFragment takes. */
    private val tools = listOf(R.string.tools_pingTools to 0, R.string.tools_snmpPing to 1, R.string.tools_traceRoute to 2,
        R.string.tools_dnsResolver to 3, R.string.tools_macAddressResolver to 10, R.string.tools_macIpList to 12)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            id = R.id.list_view
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, tools.map { getString(it.first) })
            // position indexes the adapter's list, which is mapped from tools in the same order,
            // so tools[position] is the tapped entry; the fifth row passes 10, not 4.
            setOnItemClickListener { _, _, position, _ ->
                ToolsUtil.delegate.navigateToRespectiveFragment(tools[position].second, this@ToolsFragment)
            }
        }
}
