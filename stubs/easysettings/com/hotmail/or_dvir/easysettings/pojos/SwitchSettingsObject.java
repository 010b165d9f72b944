// Stand-in for com.hotmail.or_dvir.easysettings.pojos.SwitchSettingsObject (EasySettings 2.x): only the members the
// app calls.
package com.hotmail.or_dvir.easysettings.pojos;

/**
 * An on/off setting stored as a boolean under its key.
 */
public class SwitchSettingsObject extends SettingsObject<Boolean> {

    private SwitchSettingsObject(Builder builder) {
        super(builder.key, builder.title, builder.defaultValue, builder.useDivider);
    }

    public static class Builder {
        private final String key;
        private final String title;
        private final boolean defaultValue;
        private boolean useDivider;

        public Builder(String key, String title, boolean defaultValue) {
            this.key = key;
            this.title = title;
            this.defaultValue = defaultValue;
        }

        public Builder addDivider() {
            useDivider = true;
            return this;
        }

        public SwitchSettingsObject build() {
            return new SwitchSettingsObject(this);
        }
    }
}
