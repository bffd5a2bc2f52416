/*
 * Mutable width and height pair; both stay 0 until their setters are called.
 */
package com.veldavio.man.project.Modelm;

public class Size {
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
