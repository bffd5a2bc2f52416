/*
 * Immutable title-and-position pair.
 */
package com.veldavio.man.project.Modelm;

public final class Header {
    private int position;
    private String title;

    public final int getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public Header(String title, int position) {
        // Kotlin's intrinsic check rejects a null title before anything is stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");

        this.title = title;
        this.position = position;
    }
}
