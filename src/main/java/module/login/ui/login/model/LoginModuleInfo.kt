/*
 * Observable model of the four login form strings. Each setter stores its value and then notifies
 * its generated BR id, so bound views refresh when code sets a field, as LoginFragment's prefill
 * does. All four start null, which the form reads as empty.
 */
package module.login.ui.login.model

import androidx.databinding.BaseObservable
import module.login.BR

/**
 * The login form's fields, two-way bound to its EditTexts by LoginBinding.
 */
class LoginModuleInfo : BaseObservable() {
    var serverName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.serverName)
        }
    var portNo: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.portNo)
        }
    var userName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.userName)
        }
    var passWord: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.passWord)
        }
}
