// Stand-in for com.hotmail.or_dvir.easysettings.events.SwitchSettingsClickEvent (EasySettings 2.x): only the members
// the app calls.
package com.hotmail.or_dvir.easysettings.events;

import com.hotmail.or_dvir.easysettings.pojos.SwitchSettingsObject;

/**
 * Posted on the default EventBus after a switch row was toggled and its new value stored.
 */
public class SwitchSettingsClickEvent {
    private final SwitchSettingsObject clickedSettingsObj;

    public SwitchSettingsClickEvent(SwitchSettingsObject clickedSettingsObj) {
        this.clickedSettingsObj = clickedSettingsObj;
    }

    public SwitchSettingsObject getClickedSettingsObj() {
        return clickedSettingsObj;
    }
}
