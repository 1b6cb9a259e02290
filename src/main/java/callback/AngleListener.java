package callback;

/**
 * Type of LevelView's angle listener; LevelView reads the listener's target itself.
 */
public interface AngleListener {
}
