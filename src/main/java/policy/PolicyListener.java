package policy;

/**
 * What the privacy policy dialog reports its answer to.
 */
public interface PolicyListener {
}
