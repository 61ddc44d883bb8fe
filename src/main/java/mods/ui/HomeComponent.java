package mods.ui;

/**
 * The mod list's subcomponent: it holds the list's view.
 */
public interface HomeComponent {
}
