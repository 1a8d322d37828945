/*
 * Base of the popup themes; each subclass passes its four colour resource ids once, and the
 * getters hand them back unchanged.
 */
package theme;

/**
 * Colours of the theme popup for one theme, as colour resource ids.
 */
public abstract class ThemeStyle {
    /**
     * Each field is a resource id, not a colour; resolve it through Resources before drawing.
     */
    public final int titleColor;
    public final int titleBg;
    public final int doneTextColor;
    public final int contentBg;

    protected ThemeStyle(int titleColor, int titleBg, int doneTextColor, int contentBg) {
        this.titleColor = titleColor;
        this.titleBg = titleBg;
        this.doneTextColor = doneTextColor;
        this.contentBg = contentBg;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final int getTitleBg() {
        return titleBg;
    }

    public final int getDoneTextColor() {
        return doneTextColor;
    }

    public final int getContentBg() {
        return contentBg;
    }
}
