package app.intro;

/** The intro screen as its view model sees it. */
public interface IntroView {
}
