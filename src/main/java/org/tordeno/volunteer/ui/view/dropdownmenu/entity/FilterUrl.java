package org.tordeno.volunteer.ui.view.dropdownmenu.entity;

/**
 * The choices made in a drop-down filter menu, shared between the menu adapter that fills it and
 * the screen that reads it in onFilterDone. The "...Position" fields hold the chosen label.
 */
public class FilterUrl {

    private static FilterUrl sInstance;

    /** Column of the last choice and the text its tab now shows. */
    public int position;
    public String positionTitle;

    public String singleListCityPosition;
    public String singleListTypePosition;
    public String singleListHotOrgPosition;
    public String singleListActivePosition;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }

    public void clear() {
        position = 0;
        positionTitle = null;
        singleListCityPosition = null;
        singleListTypePosition = null;
        singleListHotOrgPosition = null;
        singleListActivePosition = null;
    }
}
