package systembar;

/**
 * The settings a SystemBar applies to its window's status and navigation bars.
 */
public class BarParams implements Cloneable {
    public int statusBarColor;
    public int navigationBarColor;
    public float statusBarAlpha;
    public float navigationBarAlpha;
    public boolean statusBarDarkFont;
    public boolean navigationBarDarkIcon;
    public int statusBarFontColor;
    public int statusBarTempFontColor;
    public boolean navigationBarEnabled;
    public boolean navigationBarCompatEnabled;
    public boolean navigationBarRomEnabled;
    public boolean keyboardEnabled;
    public int keyboardMode;
    public boolean fullScreen;
    public boolean fitsSystemWindows;

    @Override
    public BarParams clone() {
        try {
            return (BarParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
