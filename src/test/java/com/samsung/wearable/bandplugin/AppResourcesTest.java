package com.samsung.wearable.bandplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit's numeric resource ids against the table that aapt builds from res/. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyHandWrittenIdNamesItsResource() throws Exception {
        List<String> wrong = new ArrayList<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) {
                checkStyleables(type, wrong);
                continue;
            }
            check(type, type.getSimpleName(), wrong);
        }
        check(com.samsung.wearable.hostmanager.R.color.class, "color", wrong);
        check(com.samsung.wearable.hostmanager.R.string.class, "string", wrong);
        check(app.ui.dimens.ColorResources.class, "color", wrong);
        check(app.resources.Dimen.class, "dimen", wrong);
        check(app.res.ViewIds.class, "id", wrong);
        check(app.lorrivik.LocationResources.class, "array", wrong);
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    private void check(Class<?> holder, String type, List<String> wrong) throws Exception {
        Resources res = context.getResources();
        for (Field f : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                continue;
            }
            int id = f.getInt(null);
            String found;
            try {
                found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_');
            } catch (Resources.NotFoundException e) {
                found = "nothing";
            }
            if (!found.equals(type + "/" + f.getName())) {
                wrong.add(holder.getSimpleName() + "." + f.getName() + " -> " + found);
            }
        }
    }

    /** Each index field X_name must point into the array X at the attr named name. */
    private void checkStyleables(Class<?> styleable, List<String> wrong) throws Exception {
        Resources res = context.getResources();
        for (Field index : styleable.getDeclaredFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            int cut = name.lastIndexOf('_');
            while (cut > 0) {
                Object array;
                try {
                    array = styleable.getDeclaredField(name.substring(0, cut)).get(null);
                } catch (NoSuchFieldException e) {
                    array = null;
                }
                if (array instanceof int[]) {
                    String attr = res.getResourceEntryName(((int[]) array)[index.getInt(null)]);
                    if (!attr.equals(name.substring(cut + 1))) {
                        wrong.add("styleable." + name + " -> " + attr);
                    }
                    break;
                }
                cut = name.lastIndexOf('_', cut - 1);
            }
        }
    }

    @Test
    public void layoutInflatesWithItsPinnedViewIds() {
        View root = LayoutInflater.from(context).inflate(R.layout.device_switching_splash_activity, null);

        assertEquals("layout/device_switching_splash_activity_0", root.getTag());
        TextView name = root.findViewById(R.id.device_name_text);
        assertNotNull(name);
        assertEquals(2131362514, name.getId());
        assertNotNull((ProgressBar) root.findViewById(R.id.splash_progressbar));
    }
}
