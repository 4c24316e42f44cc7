/*
 * Binds the login screen's four text fields two ways to a LoginModuleInfo model. setModel
 * registers the model as observed field 0 and marks it dirty. Property changes arrive through
 * onFieldChange, which sets one dirty bit per field, and executeBindings later copies the dirty
 * fields into the EditTexts. Edits flow back to the model through the four InverseBindingListener
 * fields, which only a full rebind attaches as text watchers. The dirty flags are a long bitmask
 * that is read and written under the object's lock.
 */
package module.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import module.login.BR;
import module.login.R;
import module.login.ui.login.model.LoginModuleInfo;
import module.login.ui.login.viewmodel.LoginViewModel;

public class LoginBindingImpl extends LoginBinding {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array that the private constructor casts. Slots 0 to
     * 4 are not in this table: they hold the root and the four bound text fields, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actual_layout, 5);
        sViewsWithIds.put(R.id.toolbar_mock, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.viewFlipper, 9);
        sViewsWithIds.put(R.id.server_view, 10);
        sViewsWithIds.put(R.id.server_bg, 11);
        sViewsWithIds.put(R.id.port_bg, 12);
        sViewsWithIds.put(R.id.http_checkbox, 13);
        sViewsWithIds.put(R.id.save_button, 14);
        sViewsWithIds.put(R.id.server_pg_bar, 15);
        sViewsWithIds.put(R.id.login_view, 16);
        sViewsWithIds.put(R.id.user_bg, 17);
        sViewsWithIds.put(R.id.pass_bg, 18);
        sViewsWithIds.put(R.id.login_spinner, 19);
        sViewsWithIds.put(R.id.configure_host, 20);
        sViewsWithIds.put(R.id.login_button, 21);
        sViewsWithIds.put(R.id.login_pg_bar, 22);
        sViewsWithIds.put(R.id.copyright, 23);
        sViewsWithIds.put(R.id.connect_to_demo_layout, 24);
        sViewsWithIds.put(R.id.connect_to_demo, 25);
        sViewsWithIds.put(R.id.copyright_text, 26);
        sViewsWithIds.put(R.id.loading_progress_layout, 27);
        sViewsWithIds.put(R.id.loading_text, 28);
        sViewsWithIds.put(R.id.loading_progress_bar, 29);
    }

    /**
     * Root FrameLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final FrameLayout mboundView0;

    // Writes the edited password back to the model
    private InverseBindingListener passWordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text and stores it only if a model is set; with no model,
            // the edit stays in the view alone.
            String textString = TextViewBindingAdapter.getTextString(passWord);
            LoginModuleInfo model = mModel;
            if (model != null) {
                model.setPassWord(textString);
            }
        }
    };

    // Writes the edited port number back to the model
    private InverseBindingListener portNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(portNo);
            LoginModuleInfo model = mModel;
            if (model != null) {
                model.setPortNo(textString);
            }
        }
    };

    // Writes the edited server name back to the model
    private InverseBindingListener serverNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(serverName);
            LoginModuleInfo model = mModel;
            if (model != null) {
                model.setServerName(textString);
            }
        }
    };

    // Writes the edited user name back to the model
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(userName);
            LoginModuleInfo model = mModel;
            if (model != null) {
                model.setUserName(textString);
            }
        }
    };

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, covering slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which here is only the model. Each cast pairs a
        // slot with a view type, so a slot number changed in sViewsWithIds must be changed here
        // too, or the cast fails.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[5], (ImageView) bindings[7],
                (ImageView) bindings[20], (TextView) bindings[25], (RelativeLayout) bindings[24],
                (LinearLayout) bindings[23], (TextView) bindings[26], (MaterialCheckBox) bindings[13],
                (ProgressBar) bindings[29], (RelativeLayout) bindings[27], (TextView) bindings[28],
                (TextView) bindings[21], (ProgressBar) bindings[22], (Spinner) bindings[19],
                (LinearLayout) bindings[16], (TextView) bindings[8], (TextInputLayout) bindings[18],
                (EditText) bindings[4], (TextInputLayout) bindings[12], (EditText) bindings[2],
                (TextView) bindings[14], (TextInputLayout) bindings[11], (EditText) bindings[1],
                (ProgressBar) bindings[15], (LinearLayout) bindings[10], (LinearLayout) bindings[6],
                (TextInputLayout) bindings[17], (EditText) bindings[3], (ViewFlipper) bindings[9]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the bound views.
        this.mboundView0.setTag(null);
        this.passWord.setTag(null);
        this.portNo.setTag(null);
        this.serverName.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings fills all four fields and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x80. Every field mask in executeBindings includes
            // 0x80, so this still refreshes everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LoginModuleInfo) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.viewmodel == variableId) {
            setViewmodel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable LoginViewModel Viewmodel) {
        // The view model and click listener are only stored: they set no dirty bit, request no
        // rebind, and executeBindings never reads them.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    public void setModel(@Nullable LoginModuleInfo Model) {
        // Registers the model as observed field 0, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 means the model reference changed; every field mask includes it, so all four
            // fields are reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only observed field.
                return onChangeModel((LoginModuleInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LoginModuleInfo Model, int fieldId) {
        // BR._all means the whole object changed and maps to 0x1, which refreshes all four fields.
        // The branches below set a single bit each: serverName 0x8, portNo 0x10, userName 0x20 and
        // passWord 0x40.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.serverName) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.portNo) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.passWord) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised property leaves the flags untouched, and returning false schedules no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes that arrive during this pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelPortNo = null;
        String modelPassWord = null;
        String modelUserName = null;
        String modelServerName = null;
        LoginModuleInfo model = mModel;

        // 0xf9 is the union of all six bits in use. For example, if only portNo changed, the flags
        // are 0x10: 0x10 & 0x91 selects the port read and write, while 0x10 & 0xa1 is zero, so
        // userName is neither read nor set.
        if ((dirtyFlags & 0xf9L) != 0) {
                // With a null model the values stay null, and the setText calls below then clear
                // the fields.
                if ((dirtyFlags & 0xa1L) != 0 && model != null) {
                    // read model.userName
                    modelUserName = model.getUserName();
                }
                if ((dirtyFlags & 0x89L) != 0 && model != null) {
                    // read model.serverName
                    modelServerName = model.getServerName();
                }
                if ((dirtyFlags & 0x91L) != 0 && model != null) {
                    // read model.portNo
                    modelPortNo = model.getPortNo();
                }
                if ((dirtyFlags & 0xc1L) != 0 && model != null) {
                    // read model.passWord
                    modelPassWord = model.getPassWord();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.passWord, modelPassWord);
        }
        // Text watchers are attached only on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passWord, null, null, null, passWordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portNo, null, null, null, portNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.serverName, null, null, null, serverNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userName, null, null, null, userNameandroidTextAttrChanged);
        }
        // 0x91 selects the portNo bit, the model bit or the full-rebind bit; any of them rewrites
        // the port field.
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.portNo, modelPortNo);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.serverName, modelServerName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.userName, modelUserName);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x80,
     * which still selects every update in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
