// Stand-in for com.hotmail.or_dvir.easysettings_dialogs.events.ListSettingsValueChangedEvent (EasySettings dialogs
// 2.x): only the members the app calls.
package com.hotmail.or_dvir.easysettings_dialogs.events;

import com.hotmail.or_dvir.easysettings_dialogs.pojos.ListSettingsObject;

/**
 * Posted on the default EventBus after a list setting got a new value, carrying the value as
 * stored.
 */
public class ListSettingsValueChangedEvent {
    private final ListSettingsObject listSettingsObj;
    private final String newValueAsSaved;

    public ListSettingsValueChangedEvent(ListSettingsObject listSettingsObj, String newValueAsSaved) {
        this.listSettingsObj = listSettingsObj;
        this.newValueAsSaved = newValueAsSaved;
    }

    public ListSettingsObject getListSettingsObj() {
        return listSettingsObj;
    }

    public String getNewValueAsSaved() {
        return newValueAsSaved;
    }
}
