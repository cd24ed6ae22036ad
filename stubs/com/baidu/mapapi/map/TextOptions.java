// Stand-in for Baidu Map SDK com.baidu.mapapi.map.TextOptions: a text label on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * With no newOverlay override this gives a plain Overlay, where Baidu's SDK makes a Text overlay.
 */
public final class TextOptions extends OverlayOptions {
    String text;
    LatLng position;
    int bgColor, fontColor, fontSize, alignX, alignY;
    float rotate;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions bgColor(int color) {
        bgColor = color;
        return this;
    }

    public TextOptions fontColor(int color) {
        fontColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        fontSize = size;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public String getText() {
        return text;
    }
}
