/*
 * Builds the login form from LoginBinding and prefills the server name, port and http choice from
 * the encrypted store that a successful login writes. The form fields reach the fragment only
 * through the two-way bound LoginModuleInfo, so login reads binding.model, not the EditTexts. A
 * valid form goes to LoginViewModel.login. While that request runs, the button is disabled and the
 * progress bar shown. Only the failure lambda turns them back; on success the view model notifies
 * LoginModuleUtil.callback instead.
 */
package module.login.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import module.login.R
import module.login.databinding.LoginBinding
import module.login.ui.login.model.LoginModuleInfo
import module.login.ui.login.viewmodel.LoginViewModel
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil

/**
 * The login form: server name, port, http (unchecked: https), user name and password. It starts
 * with the server details of the last login.
 */
class LoginFragment : Fragment() {

    private lateinit var binding: LoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = LoginBinding.inflate(inflater, container, false)
        val context = requireContext()
        binding.setModel(LoginModuleInfo().apply {
            serverName = LoginHelper.readEncryptedValueForLogin(context, "login_server_name", "")
            portNo = LoginHelper.readEncryptedValueForLogin(context, "login_port_name", "")
        })
        // The checkbox is set directly because LoginModuleInfo has no field for it; a stored
        // "https" or nothing stored leaves it unchecked.
        binding.httpCheckbox.isChecked =
            LoginHelper.readEncryptedValueForLogin(context, "domain_string", "") == "http"
        // Scoping the view model to this fragment means its viewModelScope, and so a running
        // request, is cancelled when the fragment is destroyed.
        binding.setViewmodel(ViewModelProvider(this)[LoginViewModel::class.java])
        binding.loginButton.setOnClickListener { login() }
        // Flushes the bindings now so the prefilled values are already in the EditTexts when the
        // view is returned.
        binding.executePendingBindings()
        return binding.root
    }

    /** An empty server name, port or user name is refused on its field before any request. */
    private fun login() {
        LoginModuleUtil.eventcallback?.loginClicked()
        // Only the first failing field gets an error, checked in the order server, port, user. The
        // port must parse as an Int: " 8080 " trims to 8080, while "" or "80a" gives null. The
        // password is not checked, so an empty one is still sent.
        val info = binding.model!!
        val server = info.serverName.orEmpty().trim()
        val port = info.portNo.orEmpty().trim().toIntOrNull()
        val user = info.userName.orEmpty().trim()
        when {
            server.isEmpty() -> binding.serverName.error = getString(R.string.server_field_error)
            port == null -> binding.portNo.error = getString(R.string.port_field_error)
            user.isEmpty() -> binding.userName.error = getString(R.string.username_field_error)
            else -> {
                setBusy(true)
                val domain = if (binding.httpCheckbox.isChecked) "http" else "https"
                // demo is false here, so success reports loginSuccessful and failure reports
                // loginFailure; the lambda runs only on failure, with the message to toast.
                binding.viewmodel!!.login(requireContext(), domain, server, port, user, info.passWord.orEmpty(), false) {
                    setBusy(false)
                    Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setBusy(busy: Boolean) {
        binding.loginButton.isEnabled = !busy
        binding.loginPgBar.visibility = if (busy) View.VISIBLE else View.GONE
    }
}
