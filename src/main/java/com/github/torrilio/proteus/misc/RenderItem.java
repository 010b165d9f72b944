package com.github.torrilio.proteus.misc;

/**
 * Base of every item shown by a ProteusRecyclerView. The selection flag is the only state the list
 * keeps on an item; renderers read it to draw the selected look. Kotlin callers see it both as the
 * property isSelected and through isSelected()/setSelected().
 */
public abstract class RenderItem {
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
