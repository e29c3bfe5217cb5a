/*
 * Swaps app-wide fonts by writing through reflection into Typeface's private static state.
 * setDefaultFont loads the asset and hands it to replaceFont, which first tries a field of that
 * name and falls back to the system font map.
 */
package com.privevia.app.enduser.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Replaces one of Typeface's static typefaces, named by its field, with a font from the assets;
 * any other name becomes a family name of Typeface's system font map.
 */
public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // createFromAsset reads the file from the app's assets every call; nothing here caches the
        // loaded typeface.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    @SuppressWarnings("unchecked")
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            try {
                final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
                staticField.setAccessible(true);
                // The target is null because the field is static; every later use of that Typeface
                // field sees the new font.
                staticField.set(null, newTypeface);
            } catch (NoSuchFieldException e) {
                // Reached only when no field has the given name; the name then becomes a key in
                // the map.
                final Field systemFontMap = Typeface.class.getDeclaredField("sSystemFontMap");
                systemFontMap.setAccessible(true);
                ((Map<String, Typeface>) systemFontMap.get(null)).put(staticTypefaceFieldName, newTypeface);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Only these two reflection exceptions are caught and logged; the font simply stays
            // unchanged.
            Log.w("FontsOverride", "Typeface " + staticTypefaceFieldName + " could not be set", e);
        }
    }
}
