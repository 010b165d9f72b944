// Stand-in for com.hotmail.or_dvir.easysettings_dialogs.pojos.ListSettingsObject (EasySettings dialogs 2.x): only
// what the app's ListSettingsValueChangedEvent subscriber reads.
package com.hotmail.or_dvir.easysettings_dialogs.pojos;

import com.hotmail.or_dvir.easysettings.pojos.SettingsObject;

/**
 * A setting whose value is one entry of a list, stored as a string under its key.
 */
public class ListSettingsObject extends SettingsObject<String> {

    public ListSettingsObject(String key, String title, String defaultValue) {
        super(key, title, defaultValue, false);
    }
}
