// Stand-in for com.hotmail.or_dvir.easysettings.pojos.HeaderSettingsObject (EasySettings 2.x): only the members the
// app calls.
package com.hotmail.or_dvir.easysettings.pojos;

/**
 * A section title; it stores nothing.
 */
public class HeaderSettingsObject extends SettingsObject<Void> {

    private HeaderSettingsObject(Builder builder) {
        super(null, builder.title, null, false);
    }

    public static class Builder {
        private final String title;

        public Builder(String title) {
            this.title = title;
        }

        public HeaderSettingsObject build() {
            return new HeaderSettingsObject(this);
        }
    }
}
