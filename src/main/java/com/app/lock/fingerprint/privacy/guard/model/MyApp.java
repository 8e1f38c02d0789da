/*
 * Describes an installed app by package name, with an optional label and icon. equals and hashCode
 * use only the package name.
 */
package com.app.lock.fingerprint.privacy.guard.model;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * An installed app. Two MyApp are equal when their package names are, whatever label or icon.
 */
public class MyApp {
    private final String packageName;
    private String label;
    private Drawable icon;

    /**
     * Label and icon stay null. Such an instance still equals a full MyApp with the same package,
     * so it works as a lookup key.
     */
    public MyApp(String packageName) {
        this.packageName = packageName;
    }

    public MyApp(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyApp && Objects.equals(packageName, ((MyApp) o).packageName);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so sets and maps treat apps with the same package as one entry.
        // A null package hashes to 0.
        return Objects.hashCode(packageName);
    }
}
