/*
 * Text and picture are fixed at construction; the two colour resource ids are set afterwards.
 */
package intro;

/**
 * One page of the tutorial: its text, its picture and the colours they are shown in.
 */
public final class TutorialPage {
    public final String text;
    public final int imageRes;
    public int backgroundColorRes;
    public int textColorRes;

    public TutorialPage(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
