package module.login;

/**
 * Binding variable ids of the login module's bindings; 0 is _all.
 */
public class BR {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int model = 2;
    public static final int passWord = 3;
    public static final int portNo = 4;
    public static final int serverName = 5;
    public static final int userName = 6;
    public static final int viewmodel = 7;
}
