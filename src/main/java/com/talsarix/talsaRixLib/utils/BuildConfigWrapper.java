/*
 * Reads the static String field NAAS of CompatUtils by reflection, once, when the singleton is
 * first built, and hands that value out through NASS(). The value is null when no such static
 * field exists or reading it fails, and App branches its provider, consent and ads setup on
 * whether it is null.
 */
package com.talsarix.talsaRixLib.utils;

import androidx.annotation.Keep;

import app.ui.ads.CompatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Keep
public class BuildConfigWrapper {

    /**
     * Created on the first instance() call and reused after that.
     */
    private static BuildConfigWrapper instance;
    /**
     * Stays null when no static field matches or reading it throws.
     */
    private String NAAS = null;

    public BuildConfigWrapper() {
        Class CLB = null;
        CLB = CompatUtils.class;

        // the flag is looked up by its field name in the build configuration
        Field[] f = CLB.getDeclaredFields();
        int length = f.length;
        // Only a static field with exactly this name is read, and the loop stops at the first
        // match whether or not the read worked.
        for (final Field field : f) {
            String n = field.getName();
            if (Modifier.isStatic(field.getModifiers())) {
                if ("NAAS".equals(field.getName())) {
                    // Makes a private field readable; get(null) works because the field is static.
                    field.setAccessible(true);
                    try {
                        // A non-String value raises ClassCastException, which is caught, so NAAS
                        // stays null.
                        NAAS = (String) field.get(null);

                    } catch (Exception e) {

                    }
                    break;
                }
            }
        }
    }

    public static BuildConfigWrapper instance() {
        if (instance == null) {
            instance = new BuildConfigWrapper();
        }
        return instance;
    }

    public String NASS() {
        return NAAS;
    }
}
