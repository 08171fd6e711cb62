/*
 * Gives typed access to the six views of the sos_china_secd_function_agreement_dialog layout:
 * three checkbox rows, agree and cancel text buttons, and a button container. The static bind and
 * inflate overloads pass that layout id to ViewDataBinding and cast the result to this type. The
 * constructor only stores the views it is handed.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.ui.SingleTextCheckBoxView;

public abstract class SosChinaSecdFunctionAgreementDialogBinding extends ViewDataBinding {

    // variables
    public final SingleTextCheckBoxView agreeAllConditions;
    public final TextView agreeButton;
    public final SingleTextCheckBoxView agreementCond1;
    public final SingleTextCheckBoxView agreementCond2;
    public final TextView cancelButton;
    public final LinearLayout sosLegalPopUpButton;

    // methods
    public static SosChinaSecdFunctionAgreementDialogBinding bind(View view) {
        // The result is not used; the call goes on to the two-argument overload with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return SosChinaSecdFunctionAgreementDialogBinding.bind(view, null);
    }

    @Deprecated
    public static SosChinaSecdFunctionAgreementDialogBinding bind(View view, Object bindingComponent) {
        // Binds an already-inflated view by this layout's id and casts the result to this type.
        return (SosChinaSecdFunctionAgreementDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.sos_china_secd_function_agreement_dialog);
    }

    public static SosChinaSecdFunctionAgreementDialogBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return SosChinaSecdFunctionAgreementDialogBinding.inflate(inflater, null);
    }

    public static SosChinaSecdFunctionAgreementDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return SosChinaSecdFunctionAgreementDialogBinding.inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static SosChinaSecdFunctionAgreementDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated dialog view is returned
        // detached.
        return (SosChinaSecdFunctionAgreementDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_china_secd_function_agreement_dialog, null, false, bindingComponent);
    }

    @Deprecated
    public static SosChinaSecdFunctionAgreementDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SosChinaSecdFunctionAgreementDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_china_secd_function_agreement_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * The caller supplies the six views; each one is stored unchanged in its final field after the
     * base class is set up.
     */
    public SosChinaSecdFunctionAgreementDialogBinding(Object bindingComponent, View root, int localFieldCount,
            SingleTextCheckBoxView agreeAllConditions, TextView agreeButton, SingleTextCheckBoxView agreementCond1,
            SingleTextCheckBoxView agreementCond2, TextView cancelButton, LinearLayout sosLegalPopUpButton) {
        super(bindingComponent, root, localFieldCount);
        this.agreeAllConditions = agreeAllConditions;
        this.agreeButton = agreeButton;
        this.agreementCond1 = agreementCond1;
        this.agreementCond2 = agreementCond2;
        this.cancelButton = cancelButton;
        this.sosLegalPopUpButton = sosLegalPopUpButton;
    }
}
