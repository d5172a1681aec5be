package hotline;

/**
 * View of the hotline screen. The presenter shows or hides the hotline content through its
 * repository, so the view has nothing to receive.
 */
public interface HotlineView {
}
