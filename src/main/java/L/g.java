package L;

/** One entry of a group built from several of them. */
public class g {
}
