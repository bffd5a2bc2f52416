/*
 * Serializable holder for two integers, time_ads and version_code, read and written through plain
 * getters and setters. @Keep stops code shrinking from removing or renaming it.
 */
package com.veldavio.man.project.Modelm;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class DataApp implements Serializable {
    private int time_ads;
    private int version_code;

    public final int getTime_ads() {
        return time_ads;
    }

    public final void setTime_ads(int time_ads) {
        this.time_ads = time_ads;
    }

    public final int getVersion_code() {
        return version_code;
    }

    public final void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
