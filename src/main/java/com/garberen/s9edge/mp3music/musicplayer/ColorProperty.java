/*
 * Exposes a PPView's integer color as an Android Property, so generic property code can read and
 * write it; get and set cast their Object arguments and delegate to the typed methods.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Property;

final class ColorProperty extends Property {
    ColorProperty(Class type, String name) {
        super(type, name);
    }
    
    @Override
    public Object get(Object object) {
        return readColor((PPView) object);
    }
    
    public Integer readColor(PPView view) {
        return view.getColor();
    }
    
    @Override
    public void set(Object object, Object value) {
        writeColor((PPView) object, (Integer) value);
    }
    
    public void writeColor(PPView view, Integer color) {
        view.setColor(color.intValue());
    }
}
