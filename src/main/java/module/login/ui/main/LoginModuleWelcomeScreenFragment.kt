/*
 * The welcome screen's own-server button puts LoginFragment in this fragment's container, with a
 * back stack entry so that back returns here. The demo button runs LoginViewModel.login with
 * LoginModuleUtil's demo values and demo set to true. That stores the login like any other but
 * reports demo events.
 */
package module.login.ui.main

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import module.login.R
import module.login.ui.login.LoginFragment
import module.login.ui.login.viewmodel.LoginViewModel
import module.login.ui.utilities.LoginModuleUtil

/**
 * The first screen: connect to one's own server (opens the login form in this fragment's
 * container) or log into the demo server.
 */
class LoginModuleWelcomeScreenFragment : Fragment(R.layout.fragment_login_module_welcome_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.on_board_connect_to_own_server)!!.setOnClickListener {
            // id is this fragment's container id, so replace puts the form where the welcome
            // screen was.
            parentFragmentManager.beginTransaction().replace(id, LoginFragment()).addToBackStack(null).commit()
        }
        val demo = view.findViewById<View>(R.id.on_board_try_demo)!!
        demo.setOnClickListener {
            LoginModuleUtil.eventcallback?.onDemoTried()
            // Disabled so one tap starts one request; only the failure lambda enables it again.
            demo.isEnabled = false
            val util = LoginModuleUtil
            ViewModelProvider(this)[LoginViewModel::class.java].login(requireContext(), util.demoDomain,
                util.demoServername, util.demoPortNumber.toInt(), util.demoUserName, util.demoPassword, true) {
                demo.isEnabled = true
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
