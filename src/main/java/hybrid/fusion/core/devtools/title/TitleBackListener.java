package hybrid.fusion.core.devtools.title;

/** The back button of the engine's debug title bar was tapped. */
public interface TitleBackListener {
    void onBackClick();
}
