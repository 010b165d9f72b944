// Stand-in for com.hotmail.or_dvir.easysettings.pojos.SettingsObject (EasySettings 2.x): only the members the app calls.
package com.hotmail.or_dvir.easysettings.pojos;

/**
 * One row of a settings screen: a key under which its value is stored, a title, a default value
 * and the value as it stands, and whether a divider follows the row.
 */
public abstract class SettingsObject<V> {
    private final String key;
    private final String title;
    private final V defaultValue;
    private V value;
    private final boolean useDivider;

    protected SettingsObject(String key, String title, V defaultValue, boolean useDivider) {
        this.key = key;
        this.title = title;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.useDivider = useDivider;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public V getDefaultValue() {
        return defaultValue;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public boolean hasDivider() {
        return useDivider;
    }
}
