package module.login.ui.login.interfaces

/**
 * Told by the login module once a login has succeeded and its values are stored.
 */
interface SuccessfulLoginInterface {
    fun onSuccessFulLogin()
}
