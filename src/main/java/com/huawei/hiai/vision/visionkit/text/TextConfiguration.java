/*
 * Narrows the base configuration to one engine type: the constructor presets it, and the
 * overriding setter rejects every other value without logging.
 */
package com.huawei.hiai.vision.visionkit.text;

public class TextConfiguration extends BaseTextConfiguration {
    private static final String TAG = "TextConfiguration";

    public TextConfiguration() {
        this.mEngineType = 196611;
    }

    @Override
    public boolean setEngineType(int engineType) {
        if (engineType != 196611) {
            return false;
        }
        this.mEngineType = engineType;
        return true;
    }
}
