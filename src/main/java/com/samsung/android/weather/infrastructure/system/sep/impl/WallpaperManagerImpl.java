/*
 * Finds the font colour that the lock-screen wallpaper suggests for one screen area. getFontColor
 * reaches the wallpaper colour APIs through three reflection helpers: the first fetches the colour
 * set for the lock flag, the second picks the item for the requested area, and the third reads
 * that item's font colour. The helpers build on AbstractBaseReflection, name their target classes
 * in getBaseClassName and fill their constants in loadStaticFields through getIntStaticValue.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.app.WallpaperManager;
import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.system.lib.AbstractBaseReflection;
import com.samsung.android.weather.infrastructure.system.libinterface.IWallpaperManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WallpaperManagerImpl implements IWallpaperManager {

    /**
     * Caller-facing area codes; getFontColor maps each one to a lock-screen constant of the colour
     * set.
     */
    @IntDef({AreaType.TOP, AreaType.BOTTOM, AreaType.BACKGROUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AreaType {
        int BACKGROUND = 2;
        int BOTTOM = 3;
        int TOP = 1;
    }

    public int getFontColor(@NonNull Context context, @AreaType int type) {
        // Stays 0 when context is null.
        int fontColor = 0;

        if (context != null) {
            WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
            WallpaperManagerImpl.RefWallpaperManager refWallpaperManager = new WallpaperManagerImpl.RefWallpaperManager();
            WallpaperManagerImpl.RefSemWallpaperColors refSemWallpaperColors = new WallpaperManagerImpl.RefSemWallpaperColors();

            WallpaperManagerImpl.RefSemWallpaperColorsItem refSemWallpaperColorsItem = new WallpaperManagerImpl.RefSemWallpaperColorsItem();

            // Colours are always requested for the lock screen through FLAG_LOCK, whatever the
            // area type.
            Object semWallpaperColors = refWallpaperManager.semGetWallpaperColors(wallpaperManager, refWallpaperManager.FLAG_LOCK);

            int method;
            // Switches on the literal AreaType values, e.g. 2 (BACKGROUND) selects
            // LOCKSCREEN_BACKGROUND; any value outside 1 to 3 falls back to the top area, like
            // TOP.
            switch (type) {
                case 1:
                    method = refSemWallpaperColors.LOCKSCREEN_BODY_TOP;
                    break;

                case 2:
                    method = refSemWallpaperColors.LOCKSCREEN_BACKGROUND;
                    break;

                case 3:
                    method = refSemWallpaperColors.LOCKSCREEN_BODY_BOTTOM;
                    break;

                default:
                    method = refSemWallpaperColors.LOCKSCREEN_BODY_TOP;
            }

            // Two reflective hops: the colour set's get picks the area item, then the item's
            // getFontColor gives the colour int.
            Object semWallpaperColorsItem = refSemWallpaperColors.get(semWallpaperColors, method);
            fontColor = refSemWallpaperColorsItem.getFontColor(semWallpaperColorsItem);
        }

        return fontColor;
    }

    public String getServiceName() {
        return "wallpaper_manager";
    }

    public class RefWallpaperManager extends AbstractBaseReflection {
        /**
         * Lock flag passed to semGetWallpaperColors; filled in loadStaticFields.
         */
        public int FLAG_LOCK;
        private RefWallpaperManager sInstance;

        public Object semGetWallpaperColors(Object obj, int p1) {
            // Calls semGetWallpaperColors(int) on the given object by reflection and returns the
            // raw result.
            return invokeNormalMethod(obj, "semGetWallpaperColors", new Class[]{int.class}, new Object[]{p1});
        }

        public String getBaseClassName() {
            return "android.app.WallpaperManager";
        }

        /**
         * Creates a second helper on the first call and returns that same one afterwards;
         * getFontColor builds its helpers with new instead.
         */
        public RefWallpaperManager getInstance() {
            if (sInstance == null) sInstance = new RefWallpaperManager();
            return sInstance;
        }

        @Override
        public void loadStaticFields() {
            // FLAG_LOCK comes from getIntStaticValue, given the constant's name and a number.
            FLAG_LOCK = getIntStaticValue("FLAG_LOCK", 2);
        }
    }

    /**
     * Reflection helper for the colour set returned by semGetWallpaperColors; its fields are the
     * area constants that getFontColor chooses from.
     */
    public class RefSemWallpaperColors extends AbstractBaseReflection {
        public int LOCKSCREEN_BACKGROUND;
        public int LOCKSCREEN_BODY_BOTTOM;
        public int LOCKSCREEN_BODY_TOP;
        private RefSemWallpaperColors sInstance;

        public Object get(Object obj, int p1) {
            // Reflective call of get(int) on a colour set object, returning the item for one area.
            return invokeNormalMethod(obj, "get", new Class[]{int.class}, new Object[]{p1});
        }

        public String getBaseClassName() {
            return "android.app.SemWallpaperColors";
        }

        public RefSemWallpaperColors getInstance() {
            if (sInstance == null) sInstance = new RefSemWallpaperColors();
            return sInstance;
        }


        @Override
        public void loadStaticFields() {
            // Fills the three area constants by name through getIntStaticValue, each with its own
            // number; getFontColor reads these fields.
            LOCKSCREEN_BODY_TOP = getIntStaticValue("LOCKSCREEN_BODY_TOP", 64);
            LOCKSCREEN_BACKGROUND = getIntStaticValue("LOCKSCREEN_BACKGROUND", 512);
            LOCKSCREEN_BODY_BOTTOM = getIntStaticValue("LOCKSCREEN_BODY_BOTTOM", 128);
        }
    }

    /**
     * Reflection helper for a single colour item of the set.
     */
    public class RefSemWallpaperColorsItem extends AbstractBaseReflection {
        private RefSemWallpaperColorsItem sInstance;

        public int getFontColor(Object obj) {
            // The reflective result passes through checkInt to become the returned colour int.
            return checkInt(invokeNormalMethod(obj, "getFontColor"));
        }

        public String getBaseClassName() {
            return "android.app.SemWallpaperColors$Item";
        }

        public RefSemWallpaperColorsItem getInstance() {
            if (sInstance == null) sInstance = new RefSemWallpaperColorsItem();
            return sInstance;
        }
    }
}
