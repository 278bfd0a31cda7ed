/*
 * Looks up this app's resources by name at runtime through getIdentifier, then loads a drawable,
 * inflates a layout or finds a child view with the resulting ID.
 */
package com.pudding.resloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按名称查找应用的资源：drawable、layout和view的id
 */
public class ReflectResource {
    private static ReflectResource instance;
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static synchronized ReflectResource getInstance(Context context) {
        // Compares by identity: a different Context replaces the shared instance, so it always
        // matches the last caller.
        if (instance == null || instance.context != context) {
            instance = new ReflectResource(context);
        }
        return instance;
    }

    private int id(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public Drawable getDrawable(String name) {
        return context.getResources().getDrawable(id(name, "drawable"), context.getTheme());
    }

    public View getLayoutView(String name) {
        // Inflated with no parent, so the root layout parameters from XML are not applied.
        return LayoutInflater.from(context).inflate(id(name, "layout"), null);
    }

    public View getWidgetView(View root, String name) {
        return root.findViewById(id(name, "id"));
    }
}
