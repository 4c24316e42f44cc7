/*
 * Base data binding class for the login layout: it holds a final reference to each view in the
 * layout, handed in once by the subclass through the constructor, and the three bound variables
 * model, clickListener and viewmodel. The setters are abstract and left to the concrete binding,
 * which is also what the static inflate builds. The getters return the values held in the
 * protected fields, which the concrete setters fill. Callers inflate through inflate, set the
 * variables, and then read views from the fields.
 */
package module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import module.login.R;
import module.login.ui.login.model.LoginModuleInfo;
import module.login.ui.login.viewmodel.LoginViewModel;

/**
 * Base binding for the layout login. Views the layout leaves out are null.
 */
public abstract class LoginBinding extends ViewDataBinding {
  public final RelativeLayout actualLayout;
  public final ImageView backButton;
  public final ImageView configureHost;
  public final TextView connectToDemo;
  public final RelativeLayout connectToDemoLayout;
  public final LinearLayout copyright;
  public final TextView copyrightText;
  public final MaterialCheckBox httpCheckbox;
  public final ProgressBar loadingProgressBar;
  public final RelativeLayout loadingProgressLayout;
  public final TextView loadingText;
  public final TextView loginButton;
  public final ProgressBar loginPgBar;
  public final Spinner loginSpinner;
  public final LinearLayout loginView;
  public final TextView logo;
  public final TextInputLayout passBg;
  /**
   * The four text fields are marked non-null, while the other views carry no such mark.
   */
  @NonNull
  public final EditText passWord;
  public final TextInputLayout portBg;
  @NonNull
  public final EditText portNo;
  public final TextView saveButton;
  public final TextInputLayout serverBg;
  @NonNull
  public final EditText serverName;
  public final ProgressBar serverPgBar;
  public final LinearLayout serverView;
  public final LinearLayout toolbarMock;
  public final TextInputLayout userBg;
  @NonNull
  public final EditText userName;
  public final ViewFlipper viewFlipper;

  /**
   * Backing fields for the bound variables; getModel and getViewmodel read them back, and the
   * click listener has no getter.
   */
  protected LoginModuleInfo mModel;

  protected View.OnClickListener mClickListener;

  protected LoginViewModel mViewmodel;

  /**
   * The subclass passes each view already found in _root, in field order; this class only stores
   * them and does no lookup itself.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actualLayout, ImageView backButton, ImageView configureHost, TextView connectToDemo,
      RelativeLayout connectToDemoLayout, LinearLayout copyright, TextView copyrightText,
      MaterialCheckBox httpCheckbox, ProgressBar loadingProgressBar, RelativeLayout loadingProgressLayout,
      TextView loadingText, TextView loginButton, ProgressBar loginPgBar, Spinner loginSpinner,
      LinearLayout loginView, TextView logo, TextInputLayout passBg, EditText passWord,
      TextInputLayout portBg, EditText portNo, TextView saveButton, TextInputLayout serverBg,
      EditText serverName, ProgressBar serverPgBar, LinearLayout serverView, LinearLayout toolbarMock,
      TextInputLayout userBg, EditText userName, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualLayout = actualLayout;
    this.backButton = backButton;
    this.configureHost = configureHost;
    this.connectToDemo = connectToDemo;
    this.connectToDemoLayout = connectToDemoLayout;
    this.copyright = copyright;
    this.copyrightText = copyrightText;
    this.httpCheckbox = httpCheckbox;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingProgressLayout = loadingProgressLayout;
    this.loadingText = loadingText;
    this.loginButton = loginButton;
    this.loginPgBar = loginPgBar;
    this.loginSpinner = loginSpinner;
    this.loginView = loginView;
    this.logo = logo;
    this.passBg = passBg;
    this.passWord = passWord;
    this.portBg = portBg;
    this.portNo = portNo;
    this.saveButton = saveButton;
    this.serverBg = serverBg;
    this.serverName = serverName;
    this.serverPgBar = serverPgBar;
    this.serverView = serverView;
    this.toolbarMock = toolbarMock;
    this.userBg = userBg;
    this.userName = userName;
    this.viewFlipper = viewFlipper;
  }

  /**
   * null is accepted here.
   */
  public abstract void setModel(@Nullable LoginModuleInfo model);

  @Nullable
  public LoginModuleInfo getModel() {
    return mModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates R.layout.login and binds it. No DataBindingUtil mapper is generated here, so the
   * binding is built directly.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflated without attaching and then added by hand, so the binding's root is the inflated
    // view itself; with attachToRoot true, root must not be null.
    View view = inflater.inflate(R.layout.login, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // No DataBindingComponent is passed, so the binding is built with a null component.
    return new LoginBindingImpl(null, view);
  }
}
