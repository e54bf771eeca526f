package app.module.main.match.state;

/** The video blur ("ambiguity") of a match call: 0 is clear, MAX_AMBIGUITY fully blurred. */
public class AmbiguityUtils {
    public static final float DEFAULT_AMBIGUITY = 0.8f;
    public static final float MAX_AMBIGUITY = 1.0f;

    /** A server value limited to 0..MAX_AMBIGUITY. */
    public static float toAmbiguity(float value) {
        return Math.max(0f, Math.min(MAX_AMBIGUITY, value));
    }
}
