package com.samsung.wearable.bandplugin.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.samsung.wearable.bandplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A binding class of the first commit binds the views of its inflated layout (data-binding stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DialogUninstallLayoutBindingTest {

    @Test
    public void bindsTheInflatedLayoutsViews() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_uninstall_layout, null);

        DialogUninstallLayoutBindingImpl binding = new DialogUninstallLayoutBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.dialogLayout);
        assertSame(root.findViewById(R.id.clockNameTextView), binding.clockNameTextView);
        assertSame(((ViewGroup) root).getChildAt(((ViewGroup) root).getChildCount() - 1), binding.bottomButton);
        assertSame(binding, DataBindingUtil.getBinding(root));
    }
}
