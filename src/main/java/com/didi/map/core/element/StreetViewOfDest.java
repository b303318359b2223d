/*
 * Immutable holder for a drawable and an active flag, with @Keep preserving it through code
 * shrinking.
 */
package com.didi.map.core.element;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public class StreetViewOfDest {
    /**
     * Both fields are final and public, so the getters give the same values as direct field
     * access.
     */
    public final Drawable img;
    public final boolean  active;

    public StreetViewOfDest(Drawable img, boolean active) {
        this.img = img;
        this.active = active;
    }

    public Drawable getImg() {
        return img;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "StreetViewOfDest{" +
                "img=" + img +
                ", active=" + active +
                '}';
    }
}
